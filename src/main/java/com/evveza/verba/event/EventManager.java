/*
 * Keeps a fixed list of monthly puzzle events and answers questions about them: which event a
 * yyyy_MM_dd day key belongs to, which events have begun, and how far the player has progressed.
 * Each event's first and last day come from that month's puzzle map, taken from one of two stores
 * chosen by year. loadEventWords makes the same year split to fetch a month's puzzles for callers
 * such as getLongestOption. Progress figures come from each EventModel's solved dates and stage,
 * read through a Context, while ticket counts and retrieved missed days live in Prefs under fixed
 * keys. Many methods catch exceptions, report them to AnalyticsLogger and return a default instead
 * of throwing.
 */
package com.evveza.verba.event;

import android.content.Context;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;

public class EventManager {
    /**
     * Key inside a day's puzzle map that holds the answer choices rather than a word, so
     * getLongestOption skips it.
     */
    public static final String wordOptionsKey = "event_word_options";
    private static final String logTag = "verbaLog_EventMgr";
    /**
     * Static fields initialise in textual order, so both stores must be declared above events; its
     * initialiser reads them, and moving them below would leave them null at that point.
     */
    private static final WordPuzzleData store2023 = WordPuzzleData.getInstance();
    private static final PuzzleCatalog store2024 = PuzzleCatalog.getInstance();
    /**
     * The list is built once at class load, reading day bounds from the stores then. 2023 ids use
     * WordPuzzleData and 2024 ids use PuzzleCatalog. Entry order is not by date, and callers that
     * index the list depend on it.
     */
    public static final ArrayList<EventModel> events = new ArrayList<EventModel>() {{
        // Each entry passes the same month map to firstDay and lastDay; a month with no puzzles
        // gets the fallback bounds "01" and "20" instead of failing class loading.
        add(new EventModel("2024_09",
                firstDay(store2024.getPuzzlesByMonth("2024_09")),
                lastDay(store2024.getPuzzlesByMonth("2024_09"))
        ));
        add(new EventModel("2024_05",
                firstDay(store2024.getPuzzlesByMonth("2024_05")),
                lastDay(store2024.getPuzzlesByMonth("2024_05"))
        ));
        add(new EventModel("2024_01",
                firstDay(store2024.getPuzzlesByMonth("2024_01")),
                lastDay(store2024.getPuzzlesByMonth("2024_01"))
        ));
        add(new EventModel("2024_07",
                firstDay(store2024.getPuzzlesByMonth("2024_07")),
                lastDay(store2024.getPuzzlesByMonth("2024_07"))
        ));
        add(new EventModel("2023_11",
                firstDay(store2023.getPuzzlesByMonth("2023_11")),
                lastDay(store2023.getPuzzlesByMonth("2023_11"))
        ));
        add(new EventModel("2024_02",
                firstDay(store2024.getPuzzlesByMonth("2024_02")),
                lastDay(store2024.getPuzzlesByMonth("2024_02"))
        ));
        add(new EventModel("2024_06",
                firstDay(store2024.getPuzzlesByMonth("2024_06")),
                lastDay(store2024.getPuzzlesByMonth("2024_06"))
        ));
        add(new EventModel("2024_04",
                firstDay(store2024.getPuzzlesByMonth("2024_04")),
                lastDay(store2024.getPuzzlesByMonth("2024_04"))
        ));
        add(new EventModel("2024_08",
                firstDay(store2024.getPuzzlesByMonth("2024_08")),
                lastDay(store2024.getPuzzlesByMonth("2024_08"))
        ));
        add(new EventModel("2024_03",
                firstDay(store2024.getPuzzlesByMonth("2024_03")),
                lastDay(store2024.getPuzzlesByMonth("2024_03"))
        ));
        add(new EventModel("2023_12",
                firstDay(store2023.getPuzzlesByMonth("2023_12")),
                lastDay(store2023.getPuzzlesByMonth("2023_12"))
        ));
        add(new EventModel("2023_10",
                firstDay(store2023.getPuzzlesByMonth("2023_10")),
                lastDay(store2023.getPuzzlesByMonth("2023_10"))
        ));
        add(new EventModel("2023_06",
                firstDay(store2023.getPuzzlesByMonth("2023_06")),
                lastDay(store2023.getPuzzlesByMonth("2023_06"))
        ));
        add(new EventModel("2023_04",
                firstDay(store2023.getPuzzlesByMonth("2023_04")),
                lastDay(store2023.getPuzzlesByMonth("2023_04"))
        ));
        add(new EventModel("2023_09",
                firstDay(store2023.getPuzzlesByMonth("2023_09")),
                lastDay(store2023.getPuzzlesByMonth("2023_09"))
        ));
        add(new EventModel("2023_08",
                firstDay(store2023.getPuzzlesByMonth("2023_08")),
                lastDay(store2023.getPuzzlesByMonth("2023_08"))
        ));
        add(new EventModel("2023_07",
                firstDay(store2023.getPuzzlesByMonth("2023_07")),
                lastDay(store2023.getPuzzlesByMonth("2023_07"))
        ));
        add(new EventModel("2023_05",
                firstDay(store2023.getPuzzlesByMonth("2023_05")),
                lastDay(store2023.getPuzzlesByMonth("2023_05"))
        ));
        add(new EventModel("2023_03",
                firstDay(store2023.getPuzzlesByMonth("2023_03")),
                lastDay(store2023.getPuzzlesByMonth("2023_03"))
        ));
        add(new EventModel("2023_02",
                firstDay(store2023.getPuzzlesByMonth("2023_02")),
                lastDay(store2023.getPuzzlesByMonth("2023_02"))
        ));
    }};

    public EventManager() {

    }

    /**
     * Linear search returning the first event whose id matches exactly, or null when none does;
     * null input simply matches nothing.
     */
    public static EventModel findEvent(String eventId) {
        for (EventModel event : events) {
            if (event.eventId.equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    // Date keys look like yyyy_MM_dd; the event id is the yyyy_MM prefix.
    public static EventModel findEventForDate(String date) {
        EventModel targetEvent = null;
        try {
            for (EventModel event : events) {
                // Dropping the last three characters turns a 10-character day key into its
                // 7-character yyyy_MM prefix. A key shorter than 3 characters or a null key throws
                // here, and the catch turns that into a null result.
                if (event.eventId.equals(date.substring(0, date.length() - 3))) {
                    targetEvent = event;
                    break;
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return targetEvent;
    }

    /**
     * An event counts as past if its year is earlier than now, or the same year with a month up to
     * and including the current one, so the month in progress is included. Year and month come
     * from the device clock and EventModel's own accessors.
     */
    public static ArrayList<EventModel> getPastEvents(boolean descendingOrder) {
        ArrayList<EventModel> eventsList = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
        int currentYear = Integer.parseInt(yearFormatter.format(date));
        SimpleDateFormat monthFormatter = new SimpleDateFormat("MM");
        int currentMonth = Integer.parseInt(monthFormatter.format(date));

        for (EventModel event : events) {
            if (event.getYear() < currentYear) {
                eventsList.add(event);
            } else if (event.getYear() == currentYear && event.getMonth() <= currentMonth) {
                eventsList.add(event);
            }
        }

        // With false, results keep the declaration order of events, which getEventRange relies on.
        if (descendingOrder) {
            // Event ids are yyyy_MM, so comparing them sorts by date, latest first.
            Collections.sort(eventsList, (first, second) -> second.eventId.compareTo(first.eventId));
        }

        return eventsList;
    }

    /**
     * Returns whatever Prefs.getInt yields for the ticket key, including its default when nothing
     * has been stored yet.
     */
    public static int getTickets(Context context) {
        String prefKey = "pref_key_event_cultural_tickets";
        return Prefs.getInt(prefKey, context);
    }

    /**
     * Read-then-write with no lower bound, so a negative ticketsToAdd can push the stored count
     * below zero.
     */
    public static void addTickets(Context context, int ticketsToAdd) {
        String prefKey = "pref_key_event_cultural_tickets";
        int currentTickets = getTickets(context);
        Prefs.putInt(prefKey, currentTickets + ticketsToAdd, context);
        String logMessage = "Added [" + ticketsToAdd + "] event tickets. Current overall are [" + (currentTickets + ticketsToAdd) + "]";
    }

    public static void consumeTicket(Context context) {
        String prefKey = "pref_key_event_cultural_tickets";
        int currentTickets = getTickets(context);
        // Clamped at zero: 3 tickets become 2, but 0 stays 0 rather than -1.
        int remainingTickets = Math.max(0, currentTickets - 1);
        Prefs.putInt(prefKey, remainingTickets, context);
        String logMessage = "Consumed event ticket. [" + remainingTickets + "] tickets remaining.";
    }

    public static String getTodayKey() {
        Date date = new Date();
        // Same yyyy_MM_dd format as the puzzle map keys, so the result can be looked up directly
        // in an event's words.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        return sdf.format(date);
    }

    public static String getTodayDay() {
        Date date = new Date();
        // Two-digit day of the month, e.g. "07", matching the day part of a key.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(date);
    }

    public static EventModel getTodayEvent() {
        EventModel event = null;
        try {
            event = findEventForDate(getTodayKey());
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return event;
    }

    public static boolean isDatePast(String date) {
        boolean isPast = false;
        try {
            // Parsing yields midnight at the start of that day in the default time zone, so today
            // itself counts as past once the day has begun. An unparseable string returns false.
            SimpleDateFormat objSDF = new SimpleDateFormat("yyyy_MM_dd");
            Date dateObj = objSDF.parse(date);
            if (System.currentTimeMillis() > dateObj.getTime()) {
                isPast = true;
            }
        } catch (ParseException e) {
            AnalyticsLogger.recordException(e);
        }
        return isPast;
    }

    public static LinkedHashMap<String, LinkedHashMap<String, String>> loadEventWords(String eventId) {
        LinkedHashMap<String, LinkedHashMap<String, String>> wordsMap = new LinkedHashMap<>();
        try {
            // Only the part before the first underscore is used. 2023 selects WordPuzzleData, 2024
            // selects PuzzleCatalog, any other year returns the empty map, and a non-numeric year
            // is caught and likewise gives the empty map.
            String eventYear = eventId.split("_")[0];
            if (Integer.parseInt(eventYear) == 2023) {
                wordsMap = WordPuzzleData.getInstance().getPuzzlesByMonth(eventId);
            } else if (Integer.parseInt(eventYear) == 2024) {
                wordsMap = PuzzleCatalog.getInstance().getPuzzlesByMonth(eventId);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return wordsMap;
    }

    private static String firstDay(LinkedHashMap<String, LinkedHashMap<String, String>> puzzleData) {
        String firstDay = "01";
        try {
            // Takes the first key in insertion order and returns its third underscore-separated
            // part, the day. An empty map, a null map or a key without three parts falls back to
            // "01".
            firstDay = puzzleData.keySet().toArray()[0].toString().split("_")[2];
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return firstDay;
    }

    private static String lastDay(LinkedHashMap<String, LinkedHashMap<String, String>> puzzleData) {
        String lastDay = "20";
        try {
            Object[] keyList = puzzleData.keySet().toArray();
            // Same as firstDay but for the last key in insertion order; the fallback is "20".
            lastDay = keyList[keyList.length - 1].toString().split("_")[2];
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return lastDay;
    }

    public static int countCompletedEvents(Context context) {
        int totalEvents = 0;
        for (EventModel event : events) {
            // An event counts as completed once at least 20 of its dates are solved, whatever the
            // month's actual length.
            if (event.getSolvedDates(context).size() >= 20) {
                ++totalEvents;
            }
        }
        return totalEvents;
    }

    /**
     * Result is [word, value] for the given day. The list is empty if the day has no event or no
     * puzzle, since the thrown exception skips both adds.
     */
    public static ArrayList<String> getLongestOption(String dateId) {
        ArrayList<String> resultList = new ArrayList<>();
        try {
            EventModel event = findEventForDate(dateId);
            LinkedHashMap<String, LinkedHashMap<String, String>> puzzleData = EventManager.loadEventWords(event.eventId);
            LinkedHashMap<String, String> puzzleContent = puzzleData.get(dateId);
            String longestKey = "";
            for (String key : puzzleContent.keySet()) {
                // Because the comparison is >=, ties go to the later key: with keys "cat", "tree",
                // "road" the result is "road". If only wordOptionsKey is present, the empty key is
                // kept and its value is null.
                if (!wordOptionsKey.equals(key) && key.length() >= longestKey.length()) {
                    longestKey = key;
                }
            }
            resultList.add(longestKey);
            resultList.add(puzzleContent.get(longestKey));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return resultList;
    }

    public static ArrayList<String> getEventRange() {
        ArrayList<String> rangeList = new ArrayList<>();
        try {
            ArrayList<EventModel> pastEvents = getPastEvents(false);
            // Index 0 is treated as latest and the last index as earliest, using declaration order
            // rather than dates. With every event past, that gives 2023_02 as earliest and 2024_09
            // as latest. With no past events, get throws and an empty list is returned.
            EventModel earliestEvent = pastEvents.get(pastEvents.size() - 1);
            EventModel latestEvent = pastEvents.get(0);
            rangeList.add(earliestEvent.eventId);
            rangeList.add(latestEvent.eventId);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return rangeList;
    }

    public static ArrayList<EventModel> sortEventsByStatus(Context context) {
        ArrayList<EventModel> fullCompletedEvents = new ArrayList<>();
        ArrayList<EventModel> notStartedEvents = new ArrayList<>();
        ArrayList<EventModel> otherEvents = new ArrayList<>();

        for (EventModel event : events) {
            int eventStage = event.getStageIndex(context);
            // Stage 4 is treated as fully completed and stage 0 as not started; every other value
            // lands in the in-progress group. Each group keeps the declaration order of events.
            if (eventStage == 4) {
                fullCompletedEvents.add(event);
            } else if (eventStage == 0) {
                notStartedEvents.add(event);
            } else {
                otherEvents.add(event);
            }
        }

        // In-progress events first, then not started, then completed.
        ArrayList<EventModel> sortedEvents = new ArrayList<>();
        sortedEvents.addAll(otherEvents);
        sortedEvents.addAll(notStartedEvents);
        sortedEvents.addAll(fullCompletedEvents);

        return sortedEvents;
    }

    public static int sumEventStatus(Context context) {
        int totalProgress = 0;
        try {
            for (EventModel event : events) {
                int eventStage = event.getStageIndex(context);
                // Adds raw stage indices, so the total weights each event by its stage number
                // rather than counting completed events. An exception ends the loop and returns
                // the partial sum.
                totalProgress += eventStage;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return totalProgress;
    }

    public static int countSolvedDates(Context context) {
        int totalSolved = 0;
        try {
            for (EventModel event : events) {
                Set<String> solvedDates = event.getSolvedDates(context);
                // Adds set sizes, so a date solved in two events would be counted twice. A failure
                // partway returns the count so far.
                totalSolved += solvedDates.size();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return totalSolved;
    }

    public static void addRetrievedMissedDate(Context context, String dateId) {
        try {
            if (dateId != null && !dateId.isEmpty()) {
                String prefKey = "pref_key_list_event_missed_dates_retrieved";
                // The stored set is modified and written back; adding a date already present
                // leaves it unchanged. Null or empty ids are ignored.
                Set<String> missedDates = Prefs.getStringSet(prefKey, context);
                missedDates.add(dateId);
                Prefs.putStringSet(prefKey, missedDates, context);
                String logMessage = "Date [" + dateId + "] successfully retrieved. It can be played until solved!";
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static boolean isDateMissedRetrieved(Context context, String dateId) {
        boolean isRetrieved = false;
        try {
            String prefKey = "pref_key_list_event_missed_dates_retrieved";
            Set<String> retrievedDates = Prefs.getStringSet(prefKey, context);
            // Any failure reading the set reports false, so the day is treated as not retrieved.
            isRetrieved = retrievedDates.contains(dateId);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return isRetrieved;
    }

    public static boolean canPlayToday(Context context) {
        boolean canPlay = true;
        try {
            String todayKey = getTodayKey();
            EventModel event = getTodayEvent();
            // Returns the solved state of today's date. If no event covers today, event is null,
            // the call throws, and the initial true is returned.
            canPlay = event.isDateSolved(context, todayKey);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return canPlay;
    }

    /**
     * Reads every event's solved dates through the Context and builds one message per event
     * containing the count and the set.
     */
    public void logSolvedDates(Context context) {
        for (EventModel event : events) {
            Set<String> solvedDates = event.getSolvedDates(context);
            String logMessage = "Event [" + event.eventId + "] with [" + solvedDates.size() + "] solved dates: " + solvedDates;
        }
    }
}
