/*
 * Tracks a learner's experience points and level as static state kept in Prefs, with in-memory
 * caches for level, points, onboarding flag and welcome day that load lazily on first read and are
 * updated by their setters. Points come in through addPoints, which caps them at the top level,
 * stores them, and then calls checkLevelUp. checkLevelUp compares the total with the fixed
 * levelThresholds table; when the total crosses a threshold it raises the level, resets per-level
 * flags, broadcasts screen updates and posts a delayed level-up dialog. initialize warms the
 * caches and can move points to 40% into the current level. Other helpers build quiz options from
 * level string resources, manage a timed bonus window and work out the welcome-day state.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.fragment.LevelUpDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

public class ProgressTracker {

    private static final String logTag = "verbaLog_UsrLvlMgr";

    public static final String actionUpdatePoints = "com.evveza.verba.action.ACTION_UPDATE_POINTS";

    public static int defaultDailyPointsCap = 20;

    public static int defaultPointsLimit = 30;

    /**
     * Points needed to leave each level, keyed 0 to 95 in ascending order. Level L spans from the
     * value at L-1 up to the value at L, so level 3 covers 150 to 400. LinkedHashMap keeps
     * insertion order, which levelForPoints relies on when it scans for the first larger value.
     */
    private static final LinkedHashMap<Integer, Integer> levelThresholds = new LinkedHashMap<Integer, Integer>() {{
        put(0, 0);
        put(1, 50);
        put(2, 150);
        put(3, 400);
        put(4, 800);
        put(5, 1300);
        put(6, 1800);
        put(7, 2400);
        put(8, 3000);
        put(9, 3700);
        put(10, 4500);
        put(11, 5300);
        put(12, 6100);
        put(13, 7000);
        put(14, 8000);
        put(15, 8900);
        put(16, 10000);
        put(17, 11100);
        put(18, 12300);
        put(19, 13500);
        put(20, 14800);
        put(21, 16200);
        put(22, 17600);
        put(23, 19100);
        put(24, 20600);
        put(25, 22200);
        put(26, 23900);
        put(27, 25600);
        put(28, 27400);
        put(29, 29200);
        put(30, 31100);
        put(31, 33100);
        put(32, 35000);
        put(33, 37300);
        put(34, 39400);
        put(35, 41700);
        put(36, 44000);
        put(37, 46400);
        put(38, 48800);
        put(39, 51400);
        put(40, 53900);
        put(41, 56600);
        put(42, 59500);
        put(43, 62200);
        put(44, 65000);
        put(45, 68100);
        put(46, 71200);
        put(47, 74400);
        put(48, 77600);
        put(49, 81000);
        put(50, 84500);
        put(51, 87600);
        put(52, 91000);
        put(53, 94300);
        put(54, 97500);
        put(55, 100000);
        put(56, 104000);
        put(57, 107600);
        put(58, 111000);
        put(59, 114300);
        put(60, 117500);
        put(61, 120900);
        put(62, 124400);
        put(63, 127500);
        put(64, 131000);
        put(65, 135000);
        put(66, 137900);
        put(67, 141600);
        put(68, 145300);
        put(69, 148900);
        put(70, 153000);
        put(71, 156300);
        put(72, 160000);
        put(73, 163500);
        put(74, 167300);
        put(75, 171000);
        put(76, 177300);
        put(77, 182300);
        put(78, 187300);
        put(79, 192300);
        put(80, 197300);
        put(81, 202200);
        put(82, 207500);
        put(83, 212300);
        put(84, 217400);
        put(85, 222000);
        put(86, 228100);
        put(87, 233900);
        put(88, 239800);
        put(89, 245600);
        put(90, 251400);
        put(91, 257300);
        put(92, 263100);
        put(93, 268900);
        put(94, 274800);
        put(95, 281000);
    }};

    /**
     * Zero means not yet loaded. getUserLevel and getPoints re-read Prefs whenever their cache is
     * 0, so a stored 0 is read again on every call.
     */
    private static int cachedLevel, cachedPoints;
    /**
     * Only a true value short-circuits isOnboardingDone; false is re-read from Prefs each time.
     */
    private static boolean cachedOnboardingDone;

    /**
     * WELCOME_DAY_UNSET marks the cache as not computed, so getWelcomeDay recomputes it. INACTIVE
     * is cached like any real day, and stored days 1 to 3 count as active.
     */
    public static final int WELCOME_DAY_UNSET = -1;
    public static final int WELCOME_DAY_INACTIVE = 0;
    public static final int WELCOME_DAY_ACTIVE = 1;

    private static int cachedWelcomeDay = WELCOME_DAY_UNSET;

    /**
     * A single worker thread runs welcome-metric increments one after another, so two increments
     * never read and write the counter at the same time.
     */
    private static final ExecutorService welcomeMetricExecutor = Executors.newSingleThreadExecutor();

    public static void openAuthorWikipedia(Context context, int level) {
        try {
            // Spaces become underscores so the title can be appended as a page path to the base
            // URL from resources.
            String levelTitle = getAuthorLevelTitle(context, level).replace(" ", "_");
            String url = context.getResources().getString(R.string.app_url_wikipedia) + levelTitle;
            AppUtils.showWebViewDialog(context, url);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Places the user 40% of the way through the current level. At level 3 the bounds are 150 and
     * 400, the gap is 250, and points become 150 + 100 = 250; at level 1 the lower bound is 0 and
     * points become 20. It then stamps the threshold version as 1, so initialize skips the version
     * branch later, and asks the home screen to refresh.
     */
    private static void migrateLegacyPoints(Context context) {
        try {
            int currentUserLevel = getUserLevel(context);
            int levelThreshold = getLevelThreshold(currentUserLevel);
            int previousLevelThreshold = getLevelThreshold(currentUserLevel - 1);
            int gap = levelThreshold - previousLevelThreshold;
            int add = (int) (previousLevelThreshold + gap * 0.4);
            // Debug message, built but not emitted
            new StringBuilder().append("Points migrated from [").append(getPoints(context)).append("] to [").append(add)
                    .append("]");
            setPoints(context, add);
            Prefs.putInt("pref_key_version_level_threshold_points", 1, context);
            AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_HOME");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Writes both cache and Prefs, so getWelcomeDay returns this value without recomputing.
     * Passing WELCOME_DAY_UNSET stores -1 and makes the next getWelcomeDay recompute from the last
     * session timestamp.
     */
    public static void setWelcomeDay(Context context, int day) {
        cachedWelcomeDay = day;
        Prefs.putInt("pref_key_app_welcome_prize_current_day", day, context);
    }

    public static void setLearningReminderEnabled(Context context, boolean enabled) {
        Prefs.putBoolean("pref_key_learning_reminder_enabled", enabled, context);
    }

    public static void setOnboardingDone(Context context, boolean done) {
        cachedOnboardingDone = done;
        Prefs.putBoolean("pref_key_is_onboarding_done", done, context);
    }

    /**
     * Prefs never receive a level below 1, but the cache keeps the raw value. Setting 0 leaves the
     * cache at 0, so the next getUserLevel re-reads Prefs and gets the stored 1.
     */
    public static void setUserLevel(Context context, int level) {
        cachedLevel = level;
        Prefs.putInt("pref_key_user_level", Math.max(1, level), context);
    }

    /**
     * Setting 0 also leaves the cache empty, so getPoints goes back to Prefs on the next call.
     */
    public static void setPoints(Context context, int points) {
        cachedPoints = points;
        Prefs.putInt("pref_key_points", points, context);
    }

    /**
     * Advances at most one level per call, and only when points reach the current level's upper
     * threshold. At level 1 a total of 50 moves the user to level 2, but a total of 500 also only
     * reaches level 2 here. At the max level nothing changes; addPoints has already capped the
     * points.
     */
    private static void checkLevelUp(Context context, int points) {
        try {
            // Check level up criteria
            int currentUserLevel = getUserLevel(context);
            int pointsRequired = getLevelThreshold(currentUserLevel);
            if (points >= pointsRequired) {
                if(!isMaxLevel(context, currentUserLevel)) {
                    int newLevel = currentUserLevel + 1;
                    // Failures in these per-level updates are recorded but do not stop the
                    // broadcasts, the dialog or the level-up log below.
                    try {
                        // Save level up
                        setUserLevel(context, newLevel);
                        // Reset the current author game completed flag
                        Prefs.putBoolean("pref_key_current_author_game_completed", false, context);
                        // Reset the daily reminder bit to display a notification card
                        Prefs.putBoolean("pref_key_home_card_show_daily_reminder", true, context);
                        // Update feedback question
                        FeedbackManager.storeFeedbackQuestion(context);
                        // Update the game suggestions
                        if (newLevel == 3) {
                            // Reaching level 3 re-selects today's games, so the suggestions change
                            // at that level.
                            LearningManager.selectGamesForToday(context);
                        }
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                    // Update home and games screens
                    AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_HOME");
                    AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
                    // The dialog is posted to the main looper 2.5 seconds after the broadcasts, so
                    // it runs on the UI thread whichever thread called addPoints. The context must
                    // be a FragmentActivity for it to appear.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Show level up dialog
                        showLevelUpDialog(newLevel, points, context);
                    }, 2500L);
                    // Log level up
                    AnalyticsLogger.logLevelUpAsync(context, newLevel);
                } else {
                    // Debug message, built but not emitted
                    new StringBuilder().append("Maximum user level achieved: [").append(currentUserLevel)
                            .append("]. Avoiding further level increasing.");
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static void extendBonusExpPoints(Context context, int minutes) {
        try {
            long currentBonusTime = Prefs.getLong("pref_key_bonus_exp_points_end_timestamp", context);
            // A stored end of 0 or less, or one already past, starts the bonus from now;
            // otherwise minutes extend the stored end.
            currentBonusTime = Math.max(currentBonusTime, System.currentTimeMillis());
            // Multiplying by 1000L makes the sum a long of epoch milliseconds; 30 minutes adds 30
            // * 60 * 1000 = 1,800,000 ms.
            long newBonusTime = currentBonusTime + (minutes * 60 * 1000L);
            Prefs.putLong("pref_key_bonus_exp_points_end_timestamp", newBonusTime, context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Adds to the stored total, checks for a level up with the new total, then adds the raw amount
     * to today's counter and chest progress. Everything sits in one try, so an exception in an
     * early step skips the later ones, such as the today counter.
     */
    public static void addPoints(Context context, int points) {
        try {
            int currentLevel;
            int overallPoints = getPoints(context) + points;
            currentLevel = getUserLevel(context);
            // If current level is maximum, set current overall points to max level value
            if(isMaxLevel(context, currentLevel)) {
                // At the max level the total is held 50 below that level's threshold. If available
                // levels were 20, the cap would be 14800 - 50 = 14750, however many points arrive.
                overallPoints = Math.min(getLevelThreshold(getAvailableLevels(context))-50, overallPoints);
            }
            setPoints(context, overallPoints);
            checkLevelUp(context, overallPoints);
            // Today's counter gets the uncapped increment, so it keeps growing even at the max
            // level.
            int currentTodayPoints = Prefs.getInt("pref_key_accumulated_today_points", context) + points;
            Prefs.putInt("pref_key_accumulated_today_points", currentTodayPoints, context);
            // Update the chest progress
            TimedEventManager.addChestProgress(context, points);
            // Debug message, built but not emitted
            new StringBuilder().append("Added [").append(points).append("] points. Overall: ").append(overallPoints)
                    .append(" - Today: ").append(currentTodayPoints);
        } catch (Exception e ) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * True only while the stored end lies in the future. An expired non-zero end is reset to 0 as
     * a side effect, so later calls skip the write, and extendBonusExpPoints starts the next bonus
     * from the current time.
     */
    public static boolean isBonusExpActive(Context context) {
        boolean result = false;
        try {
            long bonusTime = Prefs.getLong("pref_key_bonus_exp_points_end_timestamp", context);
            result = bonusTime > System.currentTimeMillis();
            if(!result && bonusTime != 0) {
                Prefs.putLong("pref_key_bonus_exp_points_end_timestamp", 0L, context);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return result;
    }

    /**
     * Looks up the string resource author_level_<level>. An id of 0 is treated as missing and
     * gives an empty string.
     */
    public static String getAuthorLevelTitle(Context context, int level) {
        String result = "";
        int resourceId = AppUtils.getResourceId("author_level_" + level, "string", context);
        if(resourceId != 0) {
            result = context.getResources().getString(resourceId);
        }
        return result;
    }

    /**
     * Involves no randomness: it returns progress through the current level as AppUtils.percentage
     * of points achieved over the level's span. At level 3 with 250 points, the span is 400 - 150
     * = 250 and 150 remain, so 100 and 250 are passed on.
     */
    public static int pickRandomPoints(int overallPoints, int currentUserLevel) {
        int upperLevelLimit, lowerLevelLimit, levelGap, result;
        upperLevelLimit = getLevelThreshold(currentUserLevel);
        lowerLevelLimit = getLevelThreshold(currentUserLevel - 1);
        // Calculate how many experience points are there between the two levels
        levelGap = upperLevelLimit - lowerLevelLimit;
        // Calculate how many experience points the user has left to unlock the next level
        int levelRemaining = upperLevelLimit - overallPoints;
        // Calculate how many points the user has currently for the current level
        int levelAchieved = levelGap - levelRemaining;
        result = AppUtils.percentage(levelAchieved, levelGap);
        return result;
    }

    /**
     * Returns 0 for any level outside 0 to 95. So at level 1, getLevelThreshold(currentUserLevel -
     * 1) looks up key 0, whose value is 0, as the lower bound.
     */
    public static int getLevelThreshold(int level) {
        int result = 0;
        try {
            if (levelThresholds.containsKey(level)) {
                result = levelThresholds.get(level);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return result;
    }

    public static int getUserLevel(Context context) {
        if(cachedLevel != 0) {
            return cachedLevel;
        }
        cachedLevel = Prefs.getInt("pref_key_user_level", context);
        return cachedLevel;
    }

    /**
     * Returns {title, year} from the level_<n>_work1 and level_<n>_work1_year resources. If either
     * getString throws, it does so before anything is stored, so both entries stay null rather
     * than half filled.
     */
    public static String[] getLevelWork1(Context context, int level) {
        String title, year;
        int titleResId, yearResId;
        String[] result = new String[2];
        yearResId = AppUtils.getResourceId("level_" + level + "_work1_year", "string", context);
        titleResId = AppUtils.getResourceId("level_" + level + "_work1", "string", context);
        try {
            title = context.getString(titleResId);
            year = context.getString(yearResId);
            result[0] = title;
            result[1] = year;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return result;
    }

    public static boolean isCurrentAuthorGameCompleted(Context context) {
        return Prefs.getBoolean("pref_key_current_author_game_completed", context);
    }

    /**
     * checkLevelUp stops raising the level once this is true, and addPoints caps points from then
     * on.
     */
    public static boolean isMaxLevel(Context context, int level) {
        return level >= getAvailableLevels(context);
    }

    public static int getAvailableLevels(Context context) {
        return context.getResources().getInteger(R.integer.available_levels_verba);
    }

    /**
     * Returns four options keyed 0 to 3, each a list of author, work title and year. Key 0 holds
     * the requested level and keys 1 to 3 hold three other distinct levels. Each option picks work
     * 1 or work 2 on its own coin flip. All puts happen at the end, so an exception yields an
     * empty map.
     */
    public static HashMap<Integer, ArrayList<String>> buildLevelOptions(Context context, int levelNumber) {
        HashMap<Integer, ArrayList<String>> result = new HashMap<>();
        try {
            String[] level1Work;
            ArrayList<String> option1 = new ArrayList<>();
            ArrayList<String> option2 = new ArrayList<>();
            ArrayList<String> option3 = new ArrayList<>();
            ArrayList<String> option4 = new ArrayList<>();
            String option1CorrectAuthor = getAuthorLevelTitle(context, levelNumber);
            String option1CorrectWork, option1CorrectYear;
            if (AppUtils.coinFlip())
                level1Work = getLevelWork1(context, levelNumber);
            else level1Work = getLevelWork2(context, levelNumber);
            option1CorrectWork = level1Work[0];
            option1CorrectYear = level1Work[1];
            int maximumLevel = getAvailableLevels(context);
            List<Integer> values = new ArrayList<>();
            values.add(levelNumber);

            // Generate different levels and assign them as options
            int candidateLevel = ThreadLocalRandom.current().nextInt(2, maximumLevel + 1);
            boolean optionsPending = true;
            while (optionsPending) {
                if (values.size() < 4) {
                    // An accepted candidate is not redrawn here. The next pass finds it already in
                    // values and draws a fresh one.
                    if (!values.contains(candidateLevel)) {
                        values.add(candidateLevel);
                    } else {
                        candidateLevel = ThreadLocalRandom.current().nextInt(2, maximumLevel + 1);
                    }
                } else {
                    optionsPending = false;
                }
            }

            String[] level2Work;
            if (AppUtils.coinFlip())
                level2Work = getLevelWork1(context, values.get(1));
            else level2Work = getLevelWork2(context, values.get(1));
            String option2Author = getAuthorLevelTitle(context, values.get(1));
            String option2Work = level2Work[0];
            String option2Year = level2Work[1];

            String[] level3Work;
            if (AppUtils.coinFlip())
                level3Work = getLevelWork1(context, values.get(2));
            else level3Work = getLevelWork2(context, values.get(2));
            String option3Author = getAuthorLevelTitle(context, values.get(2));
            String option3Work = level3Work[0];
            String option3Year = level3Work[1];

            String[] level4Work;
            if (AppUtils.coinFlip())
                level4Work = getLevelWork1(context, values.get(3));
            else level4Work = getLevelWork2(context, values.get(3));
            String option4Author = getAuthorLevelTitle(context, values.get(3));
            String option4Work = level4Work[0];
            String option4Year = level4Work[1];

            option1.add(option1CorrectAuthor);
            option1.add(option1CorrectWork);
            option1.add(option1CorrectYear);

            option2.add(option2Author);
            option2.add(option2Work);
            option2.add(option2Year);

            option3.add(option3Author);
            option3.add(option3Work);
            option3.add(option3Year);

            option4.add(option4Author);
            option4.add(option4Work);
            option4.add(option4Year);

            result.put(0, option1);
            result.put(1, option2);
            result.put(2, option3);
            result.put(3, option4);

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return result;
    }

    /**
     * Same lookup as getLevelWork1 but for the work2 resources; a failed lookup leaves both
     * entries null.
     */
    public static String[] getLevelWork2(Context context, int level) {
        String title, year;
        int titleResId, yearResId;
        String[] result = new String[2];
        yearResId = AppUtils.getResourceId("level_" + level + "_work2_year", "string", context);
        titleResId = AppUtils.getResourceId("level_" + level + "_work2", "string", context);
        try {
            title = context.getString(titleResId);
            year = context.getString(yearResId);
            result[0] = title;
            result[1] = year;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return result;
    }

    public static boolean isOnboardingDone(Context context) {
        if(cachedOnboardingDone) {
            return true;
        }
        cachedOnboardingDone = Prefs.getBoolean("pref_key_is_onboarding_done", context);
        return cachedOnboardingDone;
    }

    public static int getPoints(Context context) {
        if(cachedPoints != 0) {
            return cachedPoints;
        }
        cachedPoints = Prefs.getInt("pref_key_points", context);
        return cachedPoints;
    }

    /**
     * Scans thresholds in ascending order and returns the first level whose threshold exceeds
     * points. 100 points stops at 150 and gives level 2, and 0 points gives level 1. Points at or
     * above the last threshold of 281000 fall through to 1.
     */
    private static int levelForPoints(int points) {
        for (Map.Entry<Integer, Integer> entry : levelThresholds.entrySet()) {
            // If points are lesser than threshold, then the user is not enough level yet.
            // It means that the previous level is the right one.
            if (entry.getValue() > points) {
                return entry.getKey();
            }
        }
        // Default the user level.
        return 1;
    }

    /**
     * The base delta is 15 for score "1", 25 for "2" and 10 for anything else. A coin flip then
     * subtracts or adds AppUtils.randomInt(0, 2), so the result sits on either side of the base. A
     * null score throws NullPointerException from the String switch.
     */
    public static int getRandomizedDelta(String puzzleScore) {
        int delta;
        switch (puzzleScore) {
            case "1":
                delta = 15;
                break;
            case "2":
                delta = 25;
                break;
            default:
                delta = 10;
                break;
        }
        return AppUtils.coinFlip() ? delta - AppUtils.randomInt(0, 2) : delta + AppUtils.randomInt(0, 2);
    }

    /**
     * The welcome state is checked on the caller's thread, where getWelcomeDay may read Prefs;
     * only the counter update is queued.
     */
    public static void recordWelcomeMetricIfActive(Context context) {
        if (isWelcomeDayActive(context)) {
            // The increment runs off the calling thread on a shared single-thread executor.
            welcomeMetricExecutor.execute(() -> incrementWelcomeMetric(context));
        }
    }

    private static void incrementWelcomeMetric(Context context) {
        try {
            int counter = Prefs.getInt("pref_key_app_welcome_prize_counter_metric", context);
            Prefs.putInt("pref_key_app_welcome_prize_counter_metric", ++counter, context);
            // Debug message, built but not emitted
            new StringBuilder().append("Increased metric for welcome days to [").append(counter).append("]");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Any day other than -1 and 0 counts as active, so days 1, 2 and 3 all qualify.
     */
    public static boolean isWelcomeDayActive(Context context) {
        final int day = getWelcomeDay(context);
        return day != WELCOME_DAY_UNSET && day != WELCOME_DAY_INACTIVE;
    }

    /**
     * Computed once unless the cache is reset to WELCOME_DAY_UNSET; setWelcomeDay writes the
     * outcome back so later calls return the cache. A session within 20 days keeps a stored day of
     * 1 to 3 and otherwise turns welcome days off. No recorded session, or an older one, starts
     * them at day 1.
     */
    public static int getWelcomeDay(Context context) {
        if(cachedWelcomeDay != WELCOME_DAY_UNSET) {
            return cachedWelcomeDay;
        }
        long lastSessionTimestamp = Prefs.getLong("pref_key_app_last_session_timestamp", context);
        int currentWelcomeDay = Prefs.getInt("pref_key_app_welcome_prize_current_day", context);

        // There was a session in the last 20 days
        if (lastSessionTimestamp != 0 && System.currentTimeMillis() - lastSessionTimestamp <= 20 * 24 * 60 * 60 * 1000L) {
            if(currentWelcomeDay >= 1 && currentWelcomeDay <= 3) {
                // Debug message, built but not emitted
                new StringBuilder().append("Welcome days is ONGOING. Current welcome day is [").append(currentWelcomeDay).append("]");
                setWelcomeDay(context, currentWelcomeDay);
            } else {
                setWelcomeDay(context, WELCOME_DAY_INACTIVE);
            }
        } else {
            // Debug message, built but not emitted
            new StringBuilder().append("Welcome days are now ACTIVE. Last session was played in [")
                    .append(AppUtils.formatDateTime(lastSessionTimestamp)).append("] ");
            setWelcomeDay(context, WELCOME_DAY_ACTIVE);
        }

        return cachedWelcomeDay;
    }

    /**
     * Initialize progress tracker
     * @param context the app context
     */
    public static void initialize(Context context) {
        try {
            // Warms the onboarding and welcome-day caches first, so later reads of them can skip
            // Prefs.
            cachedOnboardingDone = isOnboardingDone(context);
            cachedWelcomeDay = getWelcomeDay(context);
            // Migration runs when the stored threshold version is below 1, or when points exceed
            // the current level's upper threshold. Either way migrateLegacyPoints moves points to
            // 40% into the current level and stamps version 1.
            int levelThresholdVersion = Prefs.getInt("pref_key_version_level_threshold_points", context);
            // Check if levels are updated, if versions are upgraded
            if(levelThresholdVersion < 1) {
                migrateLegacyPoints(context);
            } else {
                // Check if points need recalculation (if number goes beyond max expected points for next level)
                int currentUserLevel = getUserLevel(context);
                if(getPoints(context) > getLevelThreshold(currentUserLevel)) {
                    migrateLegacyPoints(context);
                }
            }
        } catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    public static boolean isLearningReminderEnabled(Context context) {
        return Prefs.getBoolean("pref_key_learning_reminder_enabled", context);
    }

    /**
     * Needs a FragmentActivity context. With any other context the cast fails, the exception is
     * caught and recorded, and no dialog appears.
     */
    private static void showLevelUpDialog(int currentUserLevel, int points, Context context) {
        try {
            LevelUpDialog dialog = LevelUpDialog.newInstance(currentUserLevel, points);
            GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), dialog, "dialog_level_up");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
