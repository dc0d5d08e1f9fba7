/*
 * Holds a fixed table of three extended goals for each day of the month (1 to 31) and the static
 * helpers that evaluate, describe, draw icons for and reset them. checkCompletedGoals takes
 * today's three goals from getTodaysGoals, unlocks the first, second and third by user level, and
 * passes each one to evaluateGoal. evaluateGoal matches the goal against the solution's metadata,
 * the booster use counts, a full-lives flag or today's accumulated totals, and advances or
 * overwrites that goal's progress in preferences. Every day reuses the same three progress keys
 * and claimed keys, and clearing them is left to resetDailyCounters. randomReward separately
 * builds a reward-claim fragment from a weighted random draw, and most methods record exceptions
 * instead of throwing them.
 */
package com.evveza.verba.manager;

import android.content.Context;

import com.evveza.verba.R;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.timed.EventSearchImages;
import com.evveza.verba.timed.TimedEventManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.reward.QuestStep;

public class ExtendedGoalManager {
    //region VARS
    private static final String LOG_TAG = "verbaLog_ExtGoalMgr";
    /**
     * A public action string that other classes can use. Nothing shown here sends it or receives
     * it.
     */
    public static final String ACTION_UPDATE_EXTENDED_GOALS = "com.evveza.verba.action.ACTION_UPDATE_EXTENDED_GOALS";
    //#region CONS
    public static final int TYPE_CONTAINS = 1;
    public static final int TYPE_NOT_CONTAINS = 2;
    public static final int TYPE_STARTS_WITH = 3;
    public static final int TYPE_NOT_STARTS_WITH = 4;
    public static final int TYPE_ENDS_WITH = 5;
    public static final int TYPE_LENGTH_EQUAL = 6;
    public static final int TYPE_LENGTH_LONGER = 7;
    public static final int TYPE_LENGTH_SHORTER = 8;
    public static final int TYPE_USE_SIMPLE_BOOSTER = 9;
    public static final int TYPE_USE_TIME_BOOSTER = 10;
    public static final int TYPE_USE_IMAGE_BOOSTER = 11;
    public static final int TYPE_USE_SPECIAL_BOOSTER = 12;
    public static final int TYPE_ACCUMULATE_POINTS = 13;
    public static final int TYPE_ACCUMULATE_FEATHERS = 14;
    public static final int TYPE_FULL_LIVES = 15;
    /**
     * No table entry uses this code. describeGoal returns an empty string for it, and
     * getGoalIconRes falls through to its default icon.
     */
    public static final int TYPE_RESERVED = 16;
    //#endregion

    private static final LinkedHashMap<Integer, ArrayList<QuestStep>> GOALS_BY_DAY = new LinkedHashMap<Integer, ArrayList<QuestStep>>() {{
        // Each day key maps to a list of exactly three steps. A step's position in the list (0, 1
        // or 2) is the slot that checkCompletedGoals gates by level, and it matches the _1, _2 or
        // _3 suffix of the keys the step is built with. The double-brace initialisers create
        // anonymous subclasses of LinkedHashMap and ArrayList, filled once when the class loads.
        put(1, new ArrayList<QuestStep>() {{
            // Letter-based steps take a one-letter String as their last argument, and length-based
            // steps take an int. Booster, accumulation and full-lives steps take neither.
            add(new QuestStep(TYPE_CONTAINS, 5, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "G"));
            add(new QuestStep(TYPE_LENGTH_LONGER, 6, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", 9));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(2, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 750, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_ENDS_WITH, 8, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "O"));
            add(new QuestStep(TYPE_LENGTH_SHORTER, 6, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", 5));
        }});
        put(3, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_USE_TIME_BOOSTER, 1, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_CONTAINS, 6, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "P"));
            add(new QuestStep(TYPE_LENGTH_EQUAL, 4, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", 8));
        }});
        put(4, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_NOT_CONTAINS, 10, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "A"));
            add(new QuestStep(TYPE_FULL_LIVES, 12, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 50, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(5, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_USE_SPECIAL_BOOSTER, 1, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_STARTS_WITH, 3, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "A"));
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 800, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(6, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_NOT_STARTS_WITH, 14, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "A"));
            add(new QuestStep(TYPE_LENGTH_LONGER, 2, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", 10));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(7, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_LENGTH_EQUAL, 4, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", 5));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 45, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_CONTAINS, 9, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "N"));
        }});
        put(8, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_FULL_LIVES, 14, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_USE_IMAGE_BOOSTER, 1, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 850, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(9, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_USE_TIME_BOOSTER, 1, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_ENDS_WITH, 5, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "A"));
            add(new QuestStep(TYPE_CONTAINS, 5, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "P"));
        }});
        put(10, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_LENGTH_SHORTER, 10, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", 6));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_STARTS_WITH, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "M"));
        }});
        put(11, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_CONTAINS, 4, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "D"));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 55, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_LENGTH_LONGER, 6, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", 9));
        }});
        put(12, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_ENDS_WITH, 3, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "E"));
            add(new QuestStep(TYPE_FULL_LIVES, 15, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_USE_SPECIAL_BOOSTER, 1, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(13, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 750, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_LENGTH_EQUAL, 6, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", 7));
            add(new QuestStep(TYPE_STARTS_WITH, 1, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "H"));
        }});
        put(14, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_NOT_CONTAINS, 10, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "E"));
            add(new QuestStep(TYPE_FULL_LIVES, 12, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(15, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_USE_IMAGE_BOOSTER, 1, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_CONTAINS, 4, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "U"));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 50, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(16, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_NOT_STARTS_WITH, 14, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "E"));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_LENGTH_LONGER, 6, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", 9));
        }});
        put(17, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_LENGTH_EQUAL, 3, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", 8));
            add(new QuestStep(TYPE_CONTAINS, 4, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "B"));
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 850, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(18, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_FULL_LIVES, 14, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_USE_TIME_BOOSTER, 1, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 50, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(19, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_USE_SPECIAL_BOOSTER, 1, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_ENDS_WITH, 5, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "A"));
            add(new QuestStep(TYPE_CONTAINS, 10, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "I"));
        }});
        put(20, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_LENGTH_SHORTER, 8, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", 6));
            add(new QuestStep(TYPE_STARTS_WITH, 3, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "C"));
            add(new QuestStep(TYPE_USE_IMAGE_BOOSTER, 1, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(21, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_CONTAINS, 6, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "T"));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 800, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(22, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_ENDS_WITH, 6, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "A"));
            add(new QuestStep(TYPE_FULL_LIVES, 15, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_USE_SPECIAL_BOOSTER, 1, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(23, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 60, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_LENGTH_EQUAL, 6, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", 6));
            add(new QuestStep(TYPE_STARTS_WITH, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "P"));
        }});
        put(24, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_NOT_CONTAINS, 10, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "E"));
            add(new QuestStep(TYPE_FULL_LIVES, 12, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(25, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_USE_IMAGE_BOOSTER, 1, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_STARTS_WITH, 1, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "I"));
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 850, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(26, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_CONTAINS, 6, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "L"));
            add(new QuestStep(TYPE_ACCUMULATE_POINTS, 750, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_LENGTH_LONGER, 4, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", 10));
        }});
        put(27, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_LENGTH_EQUAL, 5, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", 7));
            add(new QuestStep(TYPE_CONTAINS, 4, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "M"));
            add(new QuestStep(TYPE_USE_TIME_BOOSTER, 1, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(28, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_FULL_LIVES, 14, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1"));
            add(new QuestStep(TYPE_USE_IMAGE_BOOSTER, 1, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 55, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(29, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_ENDS_WITH, 5, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "O"));
            // The Ñ is compared against metadata upper-cased with Locale.ROOT. A lower-case ñ in
            // the metadata becomes Ñ and matches this entry.
            add(new QuestStep(TYPE_CONTAINS, 1, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2", "Ñ"));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
        put(30, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_LENGTH_SHORTER, 11, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", 8));
            add(new QuestStep(TYPE_USE_SPECIAL_BOOSTER, 1, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_STARTS_WITH, 1, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3", "B"));
        }});
        // Day 31 is present, so GOALS_BY_DAY.get returns a list for every value that
        // Calendar.DAY_OF_MONTH can produce.
        put(31, new ArrayList<QuestStep>() {{
            add(new QuestStep(TYPE_NOT_CONTAINS, 12, "pref_key_daily_extended_goal_counter_1", "pref_key_daily_extended_goal_claimed_1", "I"));
            add(new QuestStep(TYPE_USE_SIMPLE_BOOSTER, 2, "pref_key_daily_extended_goal_counter_2", "pref_key_daily_extended_goal_claimed_2"));
            add(new QuestStep(TYPE_ACCUMULATE_FEATHERS, 50, "pref_key_daily_extended_goal_counter_3", "pref_key_daily_extended_goal_claimed_3"));
        }});
    }};

    //#endregion

    //region GOALS

    /**
     * Checks a single goal for progress based on solution, metadata, or usage.
     * Automatically increments goal if criteria match.
     *
     * @return true if the goal counter was updated
     */
    private static boolean evaluateGoal(Context context, QuestStep goal, String solution,
                                        String currentUUID, boolean lives_full, int simple, int time, int image, int special) {
        try {

            // A goal that already reports completion is not advanced again. This check runs before
            // every type, including the accumulation types that overwrite their counter.
            if (goal.isComplete(context))
                return false;

            // Without a UUID no metadata can be looked up. The method returns before the switch,
            // so booster, lives and accumulation goals are not updated on such a call either.
            if (currentUUID == null || currentUUID.isEmpty())
                return false;

            // Upper-casing uses the root locale, whatever the device's. The table's letters are all upper
            // case, including Ñ on day 29, so they are compared against this form. If
            // getMetadataFirst returns null, this line throws, the catch below logs it, and the
            // goal reports no update.
            String solutionMetadata = WordsManager.getMetadataFirst(context, currentUUID).toUpperCase(Locale.ROOT);
            // The length counts UTF-16 characters of the upper-cased metadata. Upper-casing in the
            // root locale can change the length of some strings.
            int solutionLength = solutionMetadata.length();

            switch (goal.questId) {
                case TYPE_CONTAINS:
                    // String.contains on the upper-cased metadata. For example, metadata "GATO"
                    // with displayName "G" matches and advances the counter once for this
                    // solution, however many times the letter appears.
                    if (solutionMetadata.contains(goal.displayName)) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_NOT_CONTAINS:
                    // The negated checks advance on every solution that lacks the letter or
                    // prefix. For example, with "A", the metadata "PERRO" advances the goal and
                    // "CASA" does not.
                    if (!solutionMetadata.contains(goal.displayName)) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_STARTS_WITH:
                    if (solutionMetadata.startsWith(goal.displayName)) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_NOT_STARTS_WITH:
                    if (!solutionMetadata.startsWith(goal.displayName)) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_ENDS_WITH:
                    if (solutionMetadata.endsWith(goal.displayName)) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_LENGTH_EQUAL:
                    // The length types compare against goal.rewardAmount, not against goal.target.
                    // describeGoal prints rewardAmount for these types for the same reason.
                    if (solutionLength == goal.rewardAmount) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_LENGTH_LONGER:
                    // The comparison is inclusive. If rewardAmount is 9, a 9-letter solution
                    // advances the goal, and so does a 12-letter one, but an 8-letter one does
                    // not.
                    if (solutionLength >= goal.rewardAmount) {
                        goal.advance(context);
                        return true;
                    }
                    break;

                case TYPE_LENGTH_SHORTER:
                    // Also inclusive. If rewardAmount is 6, solutions of length 6 or less advance
                    // the goal.
                    if (solutionLength <= goal.rewardAmount) {
                        goal.advance(context);
                        return true;
                    }
                    break;
                case TYPE_USE_SIMPLE_BOOSTER:
                    // The counter advances once per booster used, so simple = 3 calls advance
                    // three times and returns true. Zero or a negative count skips the goal and
                    // returns false.
                    if (simple > 0) {
                        for (int i = 0; i < simple; i++) {
                            goal.advance(context);
                        }
                        return true;
                    }
                    break;
                case TYPE_USE_TIME_BOOSTER:
                    if (time > 0) {
                        for (int i = 0; i < time; i++) {
                            goal.advance(context);
                        }
                        return true;
                    }
                    break;
                case TYPE_USE_IMAGE_BOOSTER:
                    if (image > 0) {
                        for (int i = 0; i < image; i++) {
                            goal.advance(context);
                        }
                        return true;
                    }
                    break;
                case TYPE_USE_SPECIAL_BOOSTER:
                    if (special > 0) {
                        for (int i = 0; i < special; i++) {
                            goal.advance(context);
                        }
                        return true;
                    }
                    break;

                case TYPE_ACCUMULATE_POINTS:
                    // The counter is overwritten with today's total from preferences rather than
                    // incremented. For example, if the stored total is 600 and progress was 450,
                    // progress becomes 600. The method returns true even when the value is
                    // unchanged.
                    int todays_points = Prefs.getInt("pref_key_accumulated_today_points", context);
                    Prefs.putInt(goal.progressKey, todays_points, context);

                    return true;
                case TYPE_ACCUMULATE_FEATHERS:
                    // Same overwrite as the points case, but it reads today's accumulated coin
                    // total into this goal's progress key.
                    int todays_feathers = Prefs.getInt("pref_key_accumulated_today_coins", context);
                    Prefs.putInt(goal.progressKey, todays_feathers, context);

                    return true;
                case TYPE_FULL_LIVES:

                    // Advances once per call in which the caller reports full lives. Progress
                    // therefore counts qualifying calls, not lives.
                    if (lives_full) {
                        goal.advance(context);
                        return true;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, including a null from the metadata lookup, is recorded and ends in the
            // false return below, so the caller does not report the goal as updated.
            AnalyticsLogger.recordException(e);
        }

        return false;
    }

    /**
     * Clears all three shared slots at once. Because every day's goals use these same keys, this
     * is the only step here that clears progress and claimed flags left from another day's goals.
     * The caller decides when it runs.
     */
    public static void resetDailyCounters(Context context) {
        try {
            Prefs.putInt("pref_key_daily_extended_goal_counter_1", 0, context);
            Prefs.putInt("pref_key_daily_extended_goal_counter_2", 0, context);
            Prefs.putInt("pref_key_daily_extended_goal_counter_3", 0, context);
            // The claimed flags are reset as well as the counters. Otherwise a slot claimed on one
            // day would still read as claimed under the next day's goal.
            Prefs.putBoolean("pref_key_daily_extended_goal_claimed_1", false, context);
            Prefs.putBoolean("pref_key_daily_extended_goal_claimed_2", false, context);
            Prefs.putBoolean("pref_key_daily_extended_goal_claimed_3", false, context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Tallies how many times each goal type appears across the whole table, keyed by questId.
     * There is no try block here, so an exception from a missing day would propagate to the
     * caller.
     */
    public static void logGoalTypeCounts() {
        Map<Integer, Integer> counter = new HashMap<>();

        // Days 1 to 31 are exactly the table's keys, so dailyGoals is never null in this loop.
        for (int day = 1; day <= 31; day++) {
            ArrayList<QuestStep> dailyGoals = GOALS_BY_DAY.get(day);
            for (QuestStep goal : dailyGoals) {
                // First sighting stores 1 and later sightings add 1. For example,
                // TYPE_USE_SIMPLE_BOOSTER appears on days 1, 6, 10, 14, 16, 21, 24, 29 and 31, so
                // its count reaches 9.
                if (!counter.containsKey(goal.questId)) {
                    counter.put(goal.questId, 1);
                } else {
                    int count = counter.get(goal.questId);
                    counter.put(goal.questId, count + 1);
                }
            }
        }

        for (Map.Entry<Integer, Integer> number : counter.entrySet()) {
            String result = "[" + number.getKey() + "] " + number.getValue();
        }
    }

    /**
     * Draws one weighted random reward and wraps it in a claim fragment. A second fixed reward is
     * added when timed event 20 is found.
     */
    public static RewardClaimFragment randomReward() {
        // Math.random gives a value in [0, 1). The cascading thresholds below turn it into bands:
        // 1% type 70, 1% type 60, 1% type 50, 2% type 40, 5% type 30, 35% type 10 and the
        // remaining 55% type 20.
        double random = Math.random();

        int reward_amount_1 = 1;
        int reward_type_1;
        int reward_icon_1;

        // Each test only sets the lower bound of its band, so the order of these branches matters.
        // Moving a wider threshold above a narrower one would swallow the narrower band.
        if (random < 0.01) {
            reward_type_1 = 70;
            reward_icon_1 = R.drawable.ic_booster_special_round;
        } else if (random < 0.02) {
            reward_type_1 = 60;
            reward_icon_1 = R.drawable.ic_booster_image_round;
        } else if (random < 0.03) {
            reward_type_1 = 50;
            reward_icon_1 = R.drawable.ic_booster_time_round;
        } else if (random < 0.05) {
            reward_type_1 = 40;
            reward_icon_1 = R.drawable.ic_booster_simple_round;
        } else if (random < 0.10) {
            reward_type_1 = 30;
            reward_icon_1 = R.drawable.ic_booster_skip_round;
        } else if (random < 0.45) {
            reward_type_1 = 10;
            reward_icon_1 = R.drawable.ic_feathers_24dp;
            // Only this branch and the last one change the amount from its default of 1. Every
            // booster branch above grants exactly one.
            reward_amount_1 = AppUtils.randomInt(2, 3);
        } else {
            reward_type_1 = 20;
            reward_icon_1 = R.drawable.ic_points_24dp;
            // A base value drawn with randomInt(40, 80) is passed through roundToMultiple with
            // step 5, and the result becomes the amount.
            reward_amount_1 = AppUtils.roundToMultiple(AppUtils.randomInt(40, 80), 5);
        }

        // The cast assumes any event returned for id 20 is an EventSearchImages. If it is not, a
        // ClassCastException propagates, because this method has no try block.
        EventSearchImages event_search_images = (EventSearchImages) TimedEventManager.findEventById(20);
        if (event_search_images != null) {
            // While the event is found, the fragment carries a second reward: amount 1 of type 90
            // with the search-image currency icon, plus a different chest drawable from the
            // single-reward branch.
            return RewardClaimFragment.newInstanceWithTwoRewards(
                    reward_amount_1,
                    reward_type_1,
                    reward_icon_1,
                    1,
                    90,
                    R.drawable.ic_search_image_currency,
                    0,
                    R.drawable.ic_treasure_chest_6,
                    ""
            );
        } else {
            return RewardClaimFragment.newInstance(
                    reward_amount_1,
                    reward_type_1,
                    reward_icon_1,
                    0,
                    R.drawable.ic_treasure_chest_3,
                    ""
            );
        }

    }

    /**
     * Returns a display string describing the given goal.
     */
    public static String describeGoal(Context context, QuestStep goal) {
        // Starts empty, so an unmatched type such as TYPE_RESERVED, or a failure while loading a
        // string, yields an empty description rather than null.
        String description = "";
        try {
            // Letter types read as solve, then target, then the condition word, then the letter.
            // Booster, accumulation and full-lives types put target between a verb resource and a
            // noun resource. The parts are joined with single spaces, so resource text should not
            // carry its own padding.
            switch (goal.questId) {
                case TYPE_CONTAINS:
                    description = context.getString(R.string.label_solve) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_word_contains) + " " + goal.displayName;
                    break;
                case TYPE_NOT_CONTAINS:
                    description = context.getString(R.string.label_solve) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_word_not_contains) + " " + goal.displayName;
                    break;
                case TYPE_STARTS_WITH:
                    description = context.getString(R.string.label_solve) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_word_starts) + " " + goal.displayName;
                    break;
                case TYPE_NOT_STARTS_WITH:
                    description = context.getString(R.string.label_solve) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_word_not_starts) + " " + goal.displayName;
                    break;
                case TYPE_ENDS_WITH:
                    description = context.getString(R.string.label_solve) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_word_ends) + " " + goal.displayName;
                    break;
                case TYPE_LENGTH_EQUAL:
                    // The length types print rewardAmount between two resource halves, matching
                    // the value evaluateGoal compares against.
                    description = context.getString(R.string.extended_goal_word_length_match_1) + " " + goal.rewardAmount + " "
                            + context.getString(R.string.extended_goal_word_length_match_2);
                    break;
                case TYPE_LENGTH_LONGER:
                    description = context.getString(R.string.extended_goal_word_length_longer_1) + " " + goal.rewardAmount + " "
                            + context.getString(R.string.extended_goal_word_length_longer_2);
                    break;
                case TYPE_LENGTH_SHORTER:
                    description = context.getString(R.string.extended_goal_word_length_shorter_1) + " " + goal.rewardAmount + " "
                            + context.getString(R.string.extended_goal_word_length_shorter_2);
                    break;
                case TYPE_USE_SIMPLE_BOOSTER:
                    description = context.getString(R.string.label_use) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_booster_use_simple);
                    break;
                case TYPE_USE_TIME_BOOSTER:
                    description = context.getString(R.string.label_use) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_booster_use_time);
                    break;
                case TYPE_USE_IMAGE_BOOSTER:
                    description = context.getString(R.string.label_use) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_booster_use_image);
                    break;
                case TYPE_USE_SPECIAL_BOOSTER:
                    description = context.getString(R.string.label_use) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_booster_use_special);
                    break;
                case TYPE_ACCUMULATE_POINTS:
                    description = context.getString(R.string.label_accumulate) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_accumulate_points);
                    break;
                case TYPE_ACCUMULATE_FEATHERS:
                    description = context.getString(R.string.label_accumulate) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_accumulate_feathers);
                    break;
                case TYPE_FULL_LIVES:
                    // The label_complete phrasing is shown with target as the count.
                    description = context.getString(R.string.label_complete) + " " + goal.target + " "
                            + context.getString(R.string.extended_goal_full_lives);
                    break;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // A failure part-way through a case leaves description unchanged, so the caller gets the
        // empty string, not a partial text.
        return description;
    }

    /**
     * Maps each goal type to a drawable. Several types share a drawable: contains, starts-with and
     * ends-with use characters_1, and the two negated types use characters_2.
     */
    public static int getGoalIconRes(QuestStep goal) {
        int icon_res = 0;

        try {
            switch (goal.questId) {
                case TYPE_CONTAINS:
                    icon_res = R.drawable.ic_extended_goal_logo_characters_1;
                    break;
                case TYPE_NOT_CONTAINS:
                    icon_res = R.drawable.ic_extended_goal_logo_characters_2;
                    break;
                case TYPE_STARTS_WITH:
                    icon_res = R.drawable.ic_extended_goal_logo_characters_1;
                    break;
                case TYPE_NOT_STARTS_WITH:
                    icon_res = R.drawable.ic_extended_goal_logo_characters_2;
                    break;
                case TYPE_ENDS_WITH:
                    icon_res = R.drawable.ic_extended_goal_logo_characters_1;
                    break;
                case TYPE_LENGTH_EQUAL:
                    icon_res = R.drawable.ic_extended_goal_logo_length;
                    break;
                case TYPE_LENGTH_LONGER:
                    icon_res = R.drawable.ic_extended_goal_logo_length;
                    break;
                case TYPE_LENGTH_SHORTER:
                    icon_res = R.drawable.ic_extended_goal_logo_length;
                    break;
                case TYPE_USE_SIMPLE_BOOSTER:
                    icon_res = R.drawable.ic_extended_goal_logo_booster_simple;
                    break;
                case TYPE_USE_TIME_BOOSTER:
                    icon_res = R.drawable.ic_extended_goal_logo_booster_time;
                    break;
                case TYPE_USE_IMAGE_BOOSTER:
                    icon_res = R.drawable.ic_extended_goal_logo_booster_image;
                    break;
                case TYPE_USE_SPECIAL_BOOSTER:
                    icon_res = R.drawable.ic_extended_goal_logo_booster_special;
                    break;
                case TYPE_ACCUMULATE_POINTS:
                    icon_res = R.drawable.ic_extended_goal_logo_accumulate_points;
                    break;
                case TYPE_ACCUMULATE_FEATHERS:
                    icon_res = R.drawable.ic_extended_goal_logo_accumulate_feathers;
                    break;
                case TYPE_FULL_LIVES:
                    icon_res = R.drawable.ic_extended_goal_logo_full_lives;
                    break;
                // Unlisted codes, including TYPE_RESERVED, get the characters_1 drawable rather
                // than 0.
                default:
                    icon_res = R.drawable.ic_extended_goal_logo_characters_1;
                    break;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // Only an exception, such as a null goal, leaves the 0 set before the switch.
        return icon_res;

    }

    //#endregion

    //region DAILY GOALS

    /**
     * Returns the three extended goals assigned to the current day of the month.
     */
    public static ArrayList<QuestStep> getTodaysGoals() {
        // Day 1 is loaded first as a fallback. It stays the result if the lookup below throws.
        ArrayList<QuestStep> today_goals = GOALS_BY_DAY.get(1);
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone, so the day, and with it the
        // goal set, changes at local midnight.
        int today_day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            // HashMap.get returns null rather than throwing for a missing key. Since every day
            // from 1 to 31 is in the table, the result is always a three-element list.
            today_goals = GOALS_BY_DAY.get(today_day);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return today_goals;
    }

    /**
     * Checks today's unlocked extended goals and returns the indices of those whose progress was updated.
     */
    public static ArrayList<Integer> checkCompletedGoals(Context context, String solution,
                                                         String currentUUID, boolean lives_full, int simple, int time, int image, int special) {
        // Collects slot indices (0, 1, 2) whose goal evaluateGoal reported as updated. An index in
        // this list does not mean the goal is complete.
        ArrayList<Integer> completed = new ArrayList<>();
        try {
            // The level is read once, before any goal is evaluated, and all three gates compare
            // against this same value.
            int level = ProgressTracker.getUserLevel(context);
            ArrayList<QuestStep> today_goals = getTodaysGoals();

            // The gates are independent and cumulative. A level 4 user evaluates nothing, level 5
            // to 11 evaluates slot 0, level 12 to 19 slots 0 and 1, and level 20 or above all
            // three.
            if (level >= 5) {
                if (evaluateGoal(context, today_goals.get(0), solution, currentUUID, lives_full, simple, time, image, special))
                    completed.add(0);
            }
            // Each slot is evaluated even if an earlier one was not updated, so the same solution
            // can advance several goals in one call.
            if (level >= 12) {
                if (evaluateGoal(context, today_goals.get(1), solution, currentUUID, lives_full, simple, time, image, special))
                    completed.add(1);
            }
            // Slot 2 is reached only at level 20. Its index is added after slots 0 and 1, so the
            // returned list stays in ascending order.
            if (level >= 20) {
                if (evaluateGoal(context, today_goals.get(2), solution, currentUUID, lives_full, simple, time, image, special))
                    completed.add(2);
            }

        } catch (Exception e) {
            // If the level lookup or an evaluation throws, indices already added are kept and
            // later slots are skipped for this call.
            AnalyticsLogger.recordException(e);
        }

        // The list is empty, not null, when the user is below level 5, when no goal matched, or
        // when the failure happened before any slot was added.
        return completed;
    }

    //endregion


}
