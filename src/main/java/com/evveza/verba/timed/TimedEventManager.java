/*
 * Holds the monthly schedule of timed events as a fixed map from day of month to the events
 * running that day, and answers which events are active today. getTodaysEvents reads today's day
 * from Calendar and returns that day's list; findEventById searches it, and the other two methods
 * build on that lookup. initEventPrefs resets the stored state of every event missing from today's
 * list, so an event's progress lasts only while it is scheduled. addChestProgress forwards a
 * progress delta to whichever chest is active today.
 */
package com.evveza.verba.timed;

import android.content.Context;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.Prefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class TimedEventManager {

    private static final String LOG_TAG = "verbaLog_TimedEvMgr";

    /**
     * findEventById matches these ids against TimedEvent.id; the chest ids also select each
     * ChestEvent's threshold and Prefs keys.
     */
    public static final int SEARCH_CHARACTERS_ID = 10;
    public static final int SEARCH_IMAGES_ID = 20;

    public static final int CHEST_BIG_ID = 30;
    public static final int CHEST_MID_ID = 40;
    public static final int CHEST_SMALL_ID = 50;

    // ===========================
    // Event day boundaries
    // ===========================
    private static final int PHASE1_START = 1;
    /**
     * Days 1-6, 11-16 and 21-26 hold the three character-search phases, each six days long with
     * both ends included.
     */
    private static final int PHASE1_END   = 6;

    private static final int PHASE2_START = 11;
    private static final int PHASE2_END   = 16;

    private static final int PHASE3_START = 21;
    private static final int PHASE3_END   = 26;

    private static final int CHEST_A_START = 3;
    /**
     * The big chest's first window covers days 3 to 9.
     */
    private static final int CHEST_A_END   = 9;

    private static final int CHEST_B_START = 16;
    private static final int CHEST_B_END   = 22;

    private static final int CHEST_C_START = 17;
    private static final int CHEST_C_END   = 30;

    // ===========================
    // Day -> events
    // ===========================
    private static final LinkedHashMap<Integer, ArrayList<TimedEvent>> EVENTS_BY_DAY =
            new LinkedHashMap<Integer, ArrayList<TimedEvent>>() {{

                // -----------------------
                // DAYS 1-6 (Search event 1 + small chest, then big chest)
                // -----------------------
                put(1, new ArrayList<TimedEvent>() {{
                    // Each day gets its own list and its own event objects; chest objects on
                    // different days share state only through their Prefs keys.
                    add(new EventSearchCharacters(PHASE1_START, PHASE1_END, 0));
                    // Small chest for days 1-2. From day 3 the big chest replaces it, and because
                    // the small chest is then missing, initEventPrefs clears its counter and
                    // claimed flag.
                    add(new ChestEvent(1, 2, CHEST_SMALL_ID));
                }});
                put(2, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE1_START, PHASE1_END, 0));
                    add(new ChestEvent(1, 2, CHEST_SMALL_ID));
                }});
                put(3, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE1_START, PHASE1_END, 0));
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});
                put(4, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE1_START, PHASE1_END, 0));
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});
                put(5, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE1_START, PHASE1_END, 0));
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});
                put(6, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE1_START, PHASE1_END, 0));
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});

                // -----------------------
                // DAYS 7-9 (Big chest only)
                // -----------------------
                put(7, new ArrayList<TimedEvent>() {{
                    // Days 7-9 carry only the big chest, so initEventPrefs resets the
                    // character-search revealed-cells set on these days.
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});
                put(8, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});
                put(9, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(CHEST_A_START, CHEST_A_END, CHEST_BIG_ID));
                }});

                // -----------------------
                // DAY 10 (standalone small chest)
                // -----------------------
                put(10, new ArrayList<TimedEvent>() {{
                    // From day 10 through day 15 the big chest is missing, so initEventPrefs
                    // zeroes its counter and claimed flag before the next big window.
                    add(new ChestEvent(10, 11, CHEST_SMALL_ID));
                }});

                // -----------------------
                // DAYS 11-16 (Search event 2 + small, mid and big chest)
                // -----------------------
                put(11, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE2_START, PHASE2_END, 1));
                    add(new ChestEvent(10, 11, CHEST_SMALL_ID));
                }});
                put(12, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE2_START, PHASE2_END, 1));
                    // Mid chest runs days 12-14 with the 2000 threshold; it is missing on day 15,
                    // so its state is reset then.
                    add(new ChestEvent(12, 14, CHEST_MID_ID));
                }});
                put(13, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE2_START, PHASE2_END, 1));
                    add(new ChestEvent(12, 14, CHEST_MID_ID));
                }});
                put(14, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE2_START, PHASE2_END, 1));
                    add(new ChestEvent(12, 14, CHEST_MID_ID));
                }});
                put(15, new ArrayList<TimedEvent>() {{
                    // Day 15 lists no chest at all, so addChestProgress changes nothing that day.
                    add(new EventSearchCharacters(PHASE2_START, PHASE2_END, 1));
                }});
                put(16, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE2_START, PHASE2_END, 1));
                    // The second big-chest window starts here. If initEventPrefs ran on any of
                    // days 10-15, progress from days 3-9 does not carry over.
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                }});

                // -----------------------
                // DAYS 17-20 (Big chest + Images)
                // -----------------------
                put(17, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                    // The arguments work out to 17 and min(30, days in month): 30 in most months,
                    // 28 or 29 in February.
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(18, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(19, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(20, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});

                // -----------------------
                // DAYS 21-25 (Search event 3 + Big chest until day 22 + Images)
                // -----------------------
                put(21, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE3_START, PHASE3_END, 2));
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(22, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE3_START, PHASE3_END, 2));
                    add(new ChestEvent(CHEST_B_START, CHEST_B_END, CHEST_BIG_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(23, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE3_START, PHASE3_END, 2));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(24, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE3_START, PHASE3_END, 2));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(25, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE3_START, PHASE3_END, 2));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});

                // -----------------------
                // DAYS 26-29 (Search event 3 on day 26 + Small chest + Mid chest + Images)
                // -----------------------
                put(26, new ArrayList<TimedEvent>() {{
                    add(new EventSearchCharacters(PHASE3_START, PHASE3_END, 2));
                    add(new ChestEvent(26, 27, CHEST_SMALL_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(27, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(26, 27, CHEST_SMALL_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                // Day 28 has only the image event; in a non-leap February it is also that event's
                // clamped end day.
                put(28, new ArrayList<TimedEvent>() {{
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                put(29, new ArrayList<TimedEvent>() {{
                    // The end day is min(31, month length): 31 in long months, 30 in 30-day
                    // months, and 29 in a leap February.
                    add(new ChestEvent(29, clampToMonthLength(31), CHEST_MID_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});

                // -----------------------
                // DAYS 30-31 (Mid chest + Images on day 30)
                // -----------------------
                put(30, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(29, clampToMonthLength(31), CHEST_MID_ID));
                    add(new EventSearchImages(SEARCH_IMAGES_ID - 3, clampToMonthLength(SEARCH_IMAGES_ID + 10)));
                }});
                // Key 31 is only looked up in 31-day months, since Calendar never reports a day
                // beyond the month's length.
                put(31, new ArrayList<TimedEvent>() {{
                    add(new ChestEvent(29, clampToMonthLength(31), CHEST_MID_ID));
                }});
            }};

    /**
     * The map entries call this once, during class initialization. For example,
     * clampToMonthLength(30) gives 28 when run in a non-leap February and 30 in a 30-day month.
     */
    private static int clampToMonthLength(int day) {
        int maxDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        return Math.min(day, maxDay);
    }

    /**
     * Scans today's list and returns the first event whose id matches. It returns null when
     * nothing matches or the lookup throws; for example, CHEST_BIG_ID on day 15 yields null.
     */
    public static TimedEvent findEventById(int searchId) {

        TimedEvent result = null;

        try {
            for (TimedEvent event : getTodaysEvents()) {

                if (event.id == searchId) {
                    result = event;
                    break;
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        return result;
    }

    /**
     * The empty list is only the fallback for the exception path. Normally the caller receives the
     * list stored in the map itself, so changing it changes that day's schedule for every later
     * call.
     */
    public static ArrayList<TimedEvent> getTodaysEvents() {
        ArrayList<TimedEvent> events = new ArrayList<>();

        try {
            final Calendar instance = Calendar.getInstance();
            final int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);

            events = EVENTS_BY_DAY.get(dayOfMonth);

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

        return events;
    }

    // ================================
    // Prefs init
    // ================================
    public static void initEventPrefs(Context context) {

        // Each block writes defaults only when its event is not running today, leaving live
        // progress alone. On day 12, for instance, the big and small chest states are reset while
        // the mid chest counter is kept.
        try {
            // Search characters persistent set
            if (findEventById(SEARCH_CHARACTERS_ID) == null) {
                Prefs.putStringSet("pref_key_event_search_characters_revealed_cells", new HashSet<String>(), context);
            }

            // Search images persistent state
            if (findEventById(SEARCH_IMAGES_ID) == null) {
                // The image search restarts at level 1 with no revealed cells.
                Prefs.putInt("pref_key_event_search_images_current_level", 1, context);
                Prefs.putStringSet("pref_key_event_search_images_revealed_cells", new HashSet<String>(), context);
            }

            // Big chest persistent state
            if (findEventById(CHEST_BIG_ID) == null) {
                // These key names match the ones ChestEvent builds from each chest id, so the
                // reset reaches the same counter and claimed flag.
                Prefs.putInt("pref_key_event_chest_big_metric_counter", 0, context);
                Prefs.putBoolean("pref_key_event_chest_big_is_claimed", false, context);
            }

            // Mid chest persistent state
            if (findEventById(CHEST_MID_ID) == null) {
                Prefs.putInt("pref_key_event_chest_mid_metric_counter", 0, context);
                Prefs.putBoolean("pref_key_event_chest_mid_is_claimed", false, context);
            }

            // Small chest persistent state
            if (findEventById(CHEST_SMALL_ID) == null) {
                Prefs.putInt("pref_key_event_chest_small_metric_counter", 0, context);
                Prefs.putBoolean("pref_key_event_chest_small_is_claimed", false, context);
            }

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public static void addChestProgress(Context context, int delta) {

        try {

            // All three lookups and casts run before any update, so an exception here is recorded
            // and no chest receives the delta.
            final ChestEvent bigEvent   = (ChestEvent) findEventById(CHEST_BIG_ID);
            final ChestEvent midEvent   = (ChestEvent) findEventById(CHEST_MID_ID);
            final ChestEvent smallEvent = (ChestEvent) findEventById(CHEST_SMALL_ID);

            // On every scheduled day at most one chest is listed, so at most one counter moves.
            // For example, a delta of 10 on day 13 adds 10 to the mid counter only.
            if (bigEvent != null) {
                bigEvent.addProgress(context, delta);
            }

            if (midEvent != null) {
                midEvent.addProgress(context, delta);
            }

            if (smallEvent != null) {
                smallEvent.addProgress(context, delta);
            }

        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }

    }

}
