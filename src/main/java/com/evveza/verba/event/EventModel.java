/*
 * Describes one monthly event by an id and by start and end day strings. The user's progress lives
 * in preferences as a set of solved day ids under a key built from the event id. The progress
 * getters reread that set through getSolvedDates and compare its size with four thresholds (2, 7,
 * 14, 20). From that they decide which of four images are unlocked, which count labels and stage
 * index to show, and whether the event is complete. Resource names are built from the id, as in
 * event_<id>_title, while year and month are parsed from its underscore-separated parts.
 * addSolvedDate writes the set, capping it at 20 entries and posting an achievement dialog when a
 * threshold is reached, and most methods record any exception and return a default.
 */
package com.evveza.verba.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.AchievedImageDialog;
import com.evveza.verba.fragment.AlbumEventCardsFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// (Monthly) event model item (day-based)
public class EventModel implements Serializable {

    // LOG
    private static final String LOG_TAG = "verbaLog_ItemEvent";

    // PREFERENCE KEYS
    // >> Event items (basic information)
    private static final String SOLVED_DATES_PREF_PREFIX = "pref_key_list_event_solved_dates_";

    // SETTINGS
    // >> Stages
    public final static int STAGE_2_THRESHOLD = 2;
    /**
     * Solved-date counts that unlock images 1 to 4. STAGE_5_THRESHOLD is also the cap on stored
     * dates and the count at which isCompleted turns true. EventFragment.updateImages passes these
     * same numbers as literal milestones, so a change here must also be made there.
     */
    public final static int STAGE_3_THRESHOLD = 7;
    public final static int STAGE_4_THRESHOLD = 14;
    public final static int STAGE_5_THRESHOLD = 20;

    // DATA
    // >> Information
    public final String eventId;
    /**
     * Days of the month kept as strings and parsed with Integer.parseInt on every comparison. Both
     * ends are inclusive in isDateSolved and isCurrentDayInRange.
     */
    public final String startDay;
    public final String endDay;

    public EventModel(String event_id, String event_start_date, String event_end_date) {
        /*
         * Constructor
         */
        eventId = event_id;
        startDay = event_start_date;
        endDay = event_end_date;
    }

    /**
     * Accepts only a day id whose text, minus its last three characters, equals eventId; for
     * example 2023_02_15 belongs to event 2023_02. A day id shorter than three characters makes
     * substring throw, and the exception is caught and recorded. While fewer than 20 dates are
     * stored, the date is added and saved. When the new size equals a threshold, an achievement
     * dialog is scheduled. At 20 dates the new date is skipped.
     */
    public void addSolvedDate(Context context, String day_id) {
        /*
         * Add a solved date
         */
        try {
            // CHECK
            if (!eventId.equals(day_id.substring(0, day_id.length()-3))) {
                new StringBuilder().append("Omitted added date [").append(day_id).append("] because it does not belong to event [").append(eventId).append("]");
                return;
            }

            // SOLVED DATES
            Set<String> solved_dates = getSolvedDates(context);
            boolean should_add_achiever_dialog = true;
            int dialog_stage = 0;

            // UPDATE
            // >> High criteria
            if (solved_dates.size() < STAGE_5_THRESHOLD) {
                // UPDATE
                solved_dates.add(day_id);
                // Register solved dates
                Prefs.putStringSet(SOLVED_DATES_PREF_PREFIX + eventId, solved_dates, context);
                // LOG
                new StringBuilder().append("Added solved date [").append(day_id).append("] to event [").append(eventId).append("]");


                // CHECK IF USER REACHED ANY GOALS
                switch (solved_dates.size()) {

                    // Stage -> 2
                    case STAGE_2_THRESHOLD:
                        // A size of exactly 2, 7, 14 or 20 maps to stage 0 to 3, which indexes the
                        // list from getAllImageIds; any other size shows no dialog. Example:
                        // saving the seventh date gives stage 1, so the dialog shows image 2.
                        should_add_achiever_dialog = true;
                        dialog_stage = 0;
                        break;

                    // Stage -> 3
                    case STAGE_3_THRESHOLD:
                        should_add_achiever_dialog = true;
                        dialog_stage = 1;
                        break;

                    // Stage -> 4
                    case STAGE_4_THRESHOLD:
                        should_add_achiever_dialog = true;
                        dialog_stage = 2;
                        break;

                    // Stage -> 5
                    case STAGE_5_THRESHOLD:
                        should_add_achiever_dialog = true;
                        dialog_stage = 3;
                        break;

                    // No update
                    default:
                        should_add_achiever_dialog = false;
                        break;
                }

                // DIALOG
                if (should_add_achiever_dialog) {

                    // Copied into an effectively final local so the lambda below can capture it.
                    int final_dialog_stage = dialog_stage;
                    // Image ids are resolved now, while the context is at hand. The dialog itself
                    // is posted to the main looper and appears 2.5 seconds later.
                    ArrayList<Integer> image_ids = getAllImageIds(context);

                    // Post dialog, with delay
                    new Handler(Looper.getMainLooper()).postDelayed(() -> showAchievedDialog(image_ids, final_dialog_stage, context), 2500L);
                }
            } else {
                new StringBuilder().append("Omitted addition of  date [").append(day_id).append("] because the event has reached the maximum solved dates");
            }

            // UPDATE RETRIEVED DATES
            Set<String> retrieved_dates = Prefs.getStringSet("pref_key_list_event_missed_dates_retrieved", context);
            // Removes the day from the shared set of retrieved missed dates, both when it was
            // added and when it was skipped at the cap. A day rejected by the event check above
            // returns early and never reaches this step.
            retrieved_dates.remove(day_id);
            Prefs.putStringSet("pref_key_list_event_missed_dates_retrieved", retrieved_dates, context);


        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The context must be a FragmentActivity; any other Context throws ClassCastException, which
     * is recorded, and no dialog appears. A dialog_stage of 0 to 3 selects image 1 to 4.
     */
    private static void showAchievedDialog(ArrayList<Integer> image_ids, int dialog_stage, Context context) {
        try {
            // DIALOG
            AchievedImageDialog dialog = AchievedImageDialog.newInstance(image_ids.get(dialog_stage));
            // SHOW
            GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dialog, "dialog_achieved_image");

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public void logSolvedDates(Context context) {
        /*
         * Log solved dates
         */
        try {
            // SOLVED DATES
            Set<String> solved_dates = getSolvedDates(context);
            // LOG
            new StringBuilder().append("Event [").append(eventId).append("] with [").append(solved_dates.size()).append("] solved dates: ").append(solved_dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one flag per image, true meaning unlocked. The branches go from the highest
     * threshold down, so the first match wins. Example: 10 solved dates pass 7 but not 14, giving
     * true, true, false, false. Below 2 dates, or if anything throws, all four flags stay false.
     */
    public boolean[] getGoals(Context context) {
        /*
         * Recover event item goals
         */

        // DEFAULT (boolean array)
        boolean[] goals = new boolean[]{false, false, false, false};
        // SOLVED DATES
        try {

            // SOLVED DATES
            Set<String> solved_dates = getSolvedDates(context);
            int solved_dates_length = solved_dates.size();

            // GOALS UPDATE
            // >> Option -> All goals
            if (solved_dates_length >= STAGE_5_THRESHOLD) {
                goals = new boolean[]{true, true, true, true};
            }

            // >> Option -> All except image 4
            else if (solved_dates_length >= STAGE_4_THRESHOLD) {
                goals = new boolean[]{true, true, true, false};
            }

            // >> Option -> All except images 3 and 4
            else if (solved_dates_length >= STAGE_3_THRESHOLD) {
                goals = new boolean[]{true, true, false, false};
            }

            // >> Option -> All except images 2, 3 and 4
            else if (solved_dates_length >= STAGE_2_THRESHOLD) {
                goals = new boolean[]{true, false, false, false};
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // RETURN
        return goals;
    }

    /**
     * Returns four drawable ids in image order: the event's own image for each unlocked slot,
     * event_image_blocked_focus for the first locked slot and event_image_blocked for the rest.
     * Example: 5 solved dates give image 1, the focus placeholder, then two blocked placeholders.
     * If a lookup throws partway, the list comes back with fewer than four entries.
     */
    public ArrayList<Integer> getImageIds(Context context) {
        /*
         * Recover event item (resource) images IDs, based on status
         */

        // IMAGES (Resource id)
        ArrayList<Integer> image_ids = new ArrayList<>();
        try {

            // # SOLVED WORDS
            Set<String> solved_dates = getSolvedDates(context);
            int solved_dates_length = solved_dates.size();

            // >> Level -> 5
            if (solved_dates_length >= STAGE_5_THRESHOLD) {
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_1", "drawable", context));
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_2", "drawable", context));
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_3", "drawable", context));
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_4", "drawable", context));
            }

            // >> Level -> 4
            else if (solved_dates_length >= STAGE_4_THRESHOLD) {
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_1", "drawable", context));
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_2", "drawable", context));
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_3", "drawable", context));
                image_ids.add(R.drawable.event_image_blocked_focus);
            }

            // >> Level -> 3
            else if (solved_dates_length >= STAGE_3_THRESHOLD) {
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_1", "drawable", context));
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_2", "drawable", context));
                image_ids.add(R.drawable.event_image_blocked_focus);
                image_ids.add(R.drawable.event_image_blocked);
            }

            // >> Level -> 2
            else if (solved_dates_length >= STAGE_2_THRESHOLD) {
                image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_1", "drawable", context));
                image_ids.add(R.drawable.event_image_blocked_focus);
                image_ids.add(R.drawable.event_image_blocked);
                image_ids.add(R.drawable.event_image_blocked);
            }

            // >> Level -> 1
            else {
                image_ids.add(R.drawable.event_image_blocked_focus);
                image_ids.add(R.drawable.event_image_blocked);
                image_ids.add(R.drawable.event_image_blocked);
                image_ids.add(R.drawable.event_image_blocked);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // RETURN
        return image_ids;
    }

    /**
     * Always asks for all four event images, whatever the progress; addSolvedDate uses this list
     * to pick the achievement image by stage.
     */
    public ArrayList<Integer> getAllImageIds(Context context) {
        /*
         * Recover all event item (resource) images IDs
         */

        // IMAGES (Resource id)
        ArrayList<Integer> image_ids = new ArrayList<>();
        try {
            image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_1", "drawable", context));
            image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_2", "drawable", context));
            image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_3", "drawable", context));
            image_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_4", "drawable", context));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return image_ids;
    }

    /**
     * Prefers today when it is an event date that is not yet solved. Otherwise it takes the first
     * date, in the map's iteration order, that EventManager.isDatePast accepts and that is
     * unsolved. Returns an empty string when no date qualifies or when anything throws.
     */
    public String getCurrentAvailableDate(Context context) {
        /*
         * Recover 'current' available date (from event period)
         */

        // CURRENT DATE (if in date range)
        String current_date = "";
        try {

            // CURRENT DATE
            String today = EventManager.getTodayKey();
            // EVENT DATES
            HashMap<String, LinkedHashMap<String, String>> event_dates = EventManager.loadEventWords(eventId);
            // SOLVED DATES
            Set<String> solved_dates = getSolvedDates(context);

            // CHECK IF TODAY IS AN UNSOLVED EVENT DATE
            if (event_dates.containsKey(today) && !solved_dates.contains(today)) {
                current_date = today;
            } else {
                // SEARCH FOR AVAILABLE EVENT DATE (Not solved and currently available / revealed)
                for (Map.Entry<String, LinkedHashMap<String, String>> entry : event_dates.entrySet()) {
                    String candidate_day_key = entry.getKey();
                    if (EventManager.isDatePast(candidate_day_key) && !solved_dates.contains(candidate_day_key)) {
                        current_date = candidate_day_key;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // RETURN
        return current_date;
    }

    /**
     * Result ranges from 0 to 4: 0 below two dates, then one step for each threshold passed.
     * Example: 14 dates give 3 and 20 or more give 4.
     */
    public int getStageIndex(Context context) {
        /*
         * Recover event level (based on solved date count)
         */

        // LEVEL (default)
        int level = 0;
        try {
            // SOLVED DATES
            int solved_dates_length = getSolvedDates(context).size();

            // >> Level -> 5
            if (solved_dates_length >= STAGE_5_THRESHOLD) {
                level = 4;
            }
            // >> Level -> 4
            else if (solved_dates_length >= STAGE_4_THRESHOLD) {
                level = 3;
            }
            // >> Level -> 3
            else if (solved_dates_length >= STAGE_3_THRESHOLD) {
                level = 2;
            }
            // >> Level -> 2
            else if (solved_dates_length >= STAGE_2_THRESHOLD) {
                level = 1;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // RETURN
        return level;
    }

    /**
     * Resolves the string resource event_<id>_description by name. If the lookup or getString
     * throws, an empty string is returned.
     */
    public String getDescription(Context context) {
        /*
         * Recover Event description
         */

        // DESCRIPTION (resource id)
        String description = "";
        try {
            description = context.getString(AppUtils.getResourceId("event_" + eventId + "_description", "string", context));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return description;
    }

    /**
     * A lookup result of 0 is replaced by the fallback icon. If the lookup throws, 0 is returned.
     */
    public int getIconResId(Context context) {
        /*
         * Recover event icon image
         */

        // ICON (resource id)
        int resource_id = 0;
        try {
            resource_id = AppUtils.getResourceId("event_" + eventId + "_icon", "drawable", context);

            // Fallback icon
            if (resource_id == 0) {
                resource_id = R.drawable.event_2023_02_icon;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return resource_id;
    }

    /**
     * Builds four labels that line up with getImageIds: an empty string for each unlocked image,
     * and current/threshold for each locked one. Example: 9 solved dates give "", "", "9/14",
     * "9/20".
     */
    public ArrayList<String> getImageCounts(Context context) {
        /*
         * Recover event item image counts (based on status)
         */

        // COUNTS
        ArrayList<String> event_item_image_counts = new ArrayList<>();
        try {
            // SOLVED DATES
            int solved_dates_length = getSolvedDates(context).size();

            // >> LOAD LOCKED STATUS
            // >> Level -> ALL UNLOCKED
            if (solved_dates_length >= STAGE_5_THRESHOLD) {
                event_item_image_counts.add("");
                event_item_image_counts.add("");
                event_item_image_counts.add("");
                event_item_image_counts.add("");
            }
            // >> Level -> 3 UNLOCKED
            else if (solved_dates_length >= STAGE_4_THRESHOLD) {
                event_item_image_counts.add("");
                event_item_image_counts.add("");
                event_item_image_counts.add("");
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_5_THRESHOLD);
            }
            // >> Level -> 2 UNLOCKED
            else if (solved_dates_length >= STAGE_3_THRESHOLD) {
                event_item_image_counts.add("");
                event_item_image_counts.add("");
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_4_THRESHOLD);
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_5_THRESHOLD);
            }
            // >> Level -> 1 UNLOCKED
            else if (solved_dates_length >= STAGE_2_THRESHOLD) {
                event_item_image_counts.add("");
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_3_THRESHOLD);
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_4_THRESHOLD);
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_5_THRESHOLD);
            }
            // >> Level -> NO UNLOCKED
            else {
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_2_THRESHOLD);
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_3_THRESHOLD);
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_4_THRESHOLD);
                event_item_image_counts.add(solved_dates_length + "/" + STAGE_5_THRESHOLD);
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return event_item_image_counts;
    }

    /**
     * Returns string resource ids, not the text itself, for event_<id>_image_content_1 to 4.
     * EventFragment passes them to ExpandableImageView.loadImage alongside the drawables.
     */
    public ArrayList<Integer> getImageContentIds(Context context) {
        /*
         * Recover event item image CONTENT
         */

        // RESOURCE IDS (resource id, keys to content strings)
        ArrayList<Integer> event_item_image_resource_ids = new ArrayList<>();
        try {
            event_item_image_resource_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_content_1", "string", context));
            event_item_image_resource_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_content_2", "string", context));
            event_item_image_resource_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_content_3", "string", context));
            event_item_image_resource_ids.add(AppUtils.getResourceId("event_" + eventId + "_image_content_4", "string", context));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return event_item_image_resource_ids;
    }

    /**
     * Starts from the default link string, so a failed event-specific lookup still returns that
     * default. The default getString runs outside the try, so a failure there reaches the caller.
     */
    public String getLink(Context context) {
        /*
         * Recover event link
         */

        // LINK
        String link = context.getString(R.string.event_2023_02_link);
        try {
            link = context.getString(AppUtils.getResourceId("event_" + eventId + "_link", "string", context));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return link;
    }

    /**
     * Passes the second underscore-separated part of the id (02 for 2023_02) to
     * AppUtils.getMonthName. Returns an empty string on error.
     */
    public String getMonthName(Context context) {
        /*
         * Recover month as String
         */
        String month="";
        try {
            month = AppUtils.getMonthName(context, eventId.split("_")[1]);
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
        return month;
    }

    /**
     * Parses that same part as a number, giving 2 for 2023_02. Returns 1 if parsing fails.
     */
    public int getMonth() {
        /*
         * Recover month as Number
         */

        int month = 1;
        try {
            month = Integer.parseInt(eventId.split("_")[1]);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return month;
    }

    /**
     * Creates one item per event date, in the map's iteration order. A solved date gets the first
     * two entries of EventManager.getLongestOption for that day and is marked solved. An unsolved
     * date shows "?" with an empty second field. An exception ends the loop and returns the items
     * built so far.
     */
    public ArrayList<AlbumEventCardsFragment.EventWordItem> getWordItems(Context context) {
        /*
         * Recover list of verba words from a (monthly) event item
         */

        // RETURN RESULT
        ArrayList<AlbumEventCardsFragment.EventWordItem> word_items = new ArrayList<>();
        try {

            // EVENT DATES
            LinkedHashMap<String, LinkedHashMap<String, String>> event_dates = EventManager.loadEventWords(eventId);
            // SOLVED DATES
            Set<String> solved_dates = getSolvedDates(context);

            // LOOP
            for (Map.Entry<String, LinkedHashMap<String, String>> entry : event_dates.entrySet()) {
                String day_id = entry.getKey();
                // >> SOLVED
                if (solved_dates.contains(day_id)) {
                    // DAY WORD
                    ArrayList<String> day_id_split = EventManager.getLongestOption(day_id);
                    // ITEM
                    word_items.add(new AlbumEventCardsFragment.EventWordItem(this, day_id_split.get(0), day_id_split.get(1), day_id, true));
                }
                // >> NOT SOLVED YET
                else {
                    word_items.add(new AlbumEventCardsFragment.EventWordItem(this, "?", "", day_id, false));
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN RESULT
        return word_items;
    }

    /**
     * Starts from an empty set, so a read that throws yields an empty result instead of an
     * exception. Each progress method calls this, so every call reads preferences again.
     */
    public Set<String> getSolvedDates(Context context) {
        /*
         * Recover solved dates from SharedPrefs
         */

        // SOLVED DATES
        Set<String> solved_dates = new HashSet<>();
        try {
            solved_dates = Prefs.getStringSet(SOLVED_DATES_PREF_PREFIX + eventId, context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return solved_dates;
    }

    /**
     * Joins the month name and the raw first part of the id with a space, giving the month name
     * for 02 followed by 2023 for id 2023_02.
     */
    public String getMonthYear(Context context) {
        /*
         * Recover month and year as String
         */
        String word="";
        try {
            String year = eventId.split("_")[0];
            String month = getMonthName(context);
            word = month +" "+ year;
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
        return word;

    }

    /**
     * Same lookup pattern as getDescription, with the suffix _title.
     */
    public String getTitle(Context context) {
        /*
         * Recover Event title
         */

        // TITLE (resource id)
        String title = "";
        try {
            title = context.getString(AppUtils.getResourceId("event_" + eventId + "_title", "string", context));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return title;
    }

    /**
     * Parses the first underscore-separated part of the id. Returns 2023 if parsing fails.
     */
    public int getYear() {
        /*
         * Recover year as number
         */

        int year = 2023;
        try {
            year = Integer.parseInt(eventId.split("_")[0]);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return year;
    }

    /**
     * True from 20 stored dates on, the same count at which getGoals unlocks all four images.
     */
    public boolean isCompleted(Context context) {
        /*
         * Check if the event is completed (given the solved dates reach the last threshold)
         */

        // RESULT
        boolean completed = false;
        try {
            // SOLVED DATES
            Set<String> solved_dates = getSolvedDates(context);
            completed = solved_dates.size() >= STAGE_5_THRESHOLD;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return completed;
    }

    /**
     * Splits EventManager.getTodayKey on underscores in the same way as the event id, and compares
     * its year and month with getYear and getMonth. Both must match for the result to be true.
     */
    public boolean isActive() {
        /*
         * Check if the event is active
         * @return True if the current year and month are the event's year and month
         */
        boolean is_event_active = false;
        try {
            String[] current_date_split = EventManager.getTodayKey().split("_");
            int current_year = Integer.parseInt(current_date_split[0]);
            int current_month = Integer.parseInt(current_date_split[1]);

            // CHECK IF IS PRESENT (current) YEAR
            if (getYear() == current_year) {
                // CHECK IF IS PRESENT (current) MONTH
                if (current_month == getMonth()) {
                    is_event_active = true;
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // RETURN
        return is_event_active;
    }

    /**
     * The third underscore-separated part of day_id is read as the day of the month. Only days
     * within startDay to endDay, inclusive, are checked against the solved set; days outside that
     * range, and any parse error, leave the result true. Example: with days 1 to 28, 2023_02_30
     * returns true without a lookup.
     */
    public boolean isDateSolved(Context context, String day_id) {
        /*
         * Verify the given day has been solved (days outside the event range count as solved)
         */

        // RESULT
        boolean solved = true;
        try {
            // DAY OF THE DAY ITEM
            int day = Integer.parseInt(day_id.split("_")[2]);
            // VALIDATE DAY - EVENT START DAY + EVENT END DAY
            if (day >= Integer.parseInt(startDay) && day <= Integer.parseInt(endDay)) {
                solved = getSolvedDates(context).contains(day_id);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return solved;
    }

    /**
     * Returns false when the event's year and month are not the current ones. Otherwise it returns
     * whether today's day lies inside the inclusive day range. An exception, such as a non-numeric
     * day, leaves the initial true.
     */
    public boolean isCurrentDayInRange() {
        /*
         * Check if the event is active and the current day is within the event day range
         */

        boolean is_event_item_active = true;
        try {
            if (isActive()) {
                int current_day = Integer.parseInt(EventManager.getTodayDay());

                // DAY RANGE CHECK
                return current_day >= Integer.parseInt(startDay) &&
                        current_day <= Integer.parseInt(endDay);
            } else {
                is_event_item_active = false;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return is_event_item_active;
    }

    /**
     * Compares only today's day of the month with startDay; month and year are not checked.
     * Returns false on a parse error.
     */
    public boolean isBeforeStart() {
        /*
         * Checks if the current day is before the event starting day
         */

        boolean is_before = false;
        try {
            // TODAY
            int current_day = Integer.parseInt(EventManager.getTodayDay());
            // EVENT START DAY
            int current_start_date = Integer.parseInt(startDay);

            // CHECK
            if (current_day < current_start_date) {
                is_before = true;
            }

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // RETURN
        return is_before;
    }
}
