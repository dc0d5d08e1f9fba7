/*
 * Holds only compile-time constants, grouped into nested static classes that are read statically:
 * package-style action strings for games, daily mini games and miscellaneous goals, string keys
 * for trophy counters, digit-string codes, layout kinds and sizes, thresholds, and durations in
 * milliseconds and in seconds. In this document ProgressResetter passes the GameActions strings to
 * WordsManager.markPlayed to say which game a level belongs to, and passes TimeIntervals values to
 * TrophyManager as solve times. Every field is a static final primitive or String, so Java copies
 * the value into each caller when it compiles, and changing one means recompiling every class that
 * uses it.
 */
package com.evveza.verba.util;

public class AppConstants {
    
    /**
     * Each value is distinct and shares the com.evveza.verba.game prefix. ProgressResetter hands
     * these strings, not the field names, to WordsManager.markPlayed together with a level number
     * in string form, so editing a value changes the identifier that reaches WordsManager.
     */
    public static class GameActions {
        public static final String ACTION_CONCEPTS = "com.evveza.verba.game.CONCEPTS";
        public static final String ACTION_GUESS = "com.evveza.verba.game.GUESS";
        public static final String ACTION_INTRUDERS = "com.evveza.verba.game.INTRUDERS";
        public static final String ACTION_SKEWERS = "com.evveza.verba.game.SKEWERS";
        public static final String ACTION_PAIRS = "com.evveza.verba.game.PAIRS";
        public static final String ACTION_MATRIX = "com.evveza.verba.game.MATRIX";
        public static final String ACTION_POSITIONS = "com.evveza.verba.game.POSITIONS";
        public static final String ACTION_BROKEN = "com.evveza.verba.game.BROKEN";
        public static final String ACTION_PIPES = "com.evveza.verba.game.PIPES";
        public static final String ACTION_TRIANGLES = "com.evveza.verba.game.TRIANGLES";
        public static final String ACTION_CHAINS = "com.evveza.verba.game.CHAINS";
        public static final String ACTION_HALVES = "com.evveza.verba.game.HALVES";
    }
    
    /**
     * These values use a minigame segment instead of game, so none of them can equal a GameActions
     * value, even where the endings look alike, as with GUESS and DAILY_GUESS.
     */
    public static class MiniGameActions {
        /**
         * Unlike every other string in this group, this one has no com.evveza.verba prefix.
         */
        public static final String TAG_MINI_GAME = "dialog_tag_mini_game";

        public static final String ACTION_REFLEXES = "com.evveza.verba.minigame.REFLEXES";
        public static final String ACTION_DAILY_WORD = "com.evveza.verba.minigame.DAILY_WORD";
        public static final String ACTION_DAILY_POSITIONS = "com.evveza.verba.minigame.DAILY_POSITIONS";
        public static final String ACTION_DAILY_MATRIX = "com.evveza.verba.minigame.DAILY_MATRIX";
        public static final String ACTION_DAILY_BROKEN_WORDS = "com.evveza.verba.minigame.DAILY_BROKEN_WORDS";
        public static final String ACTION_DAILY_GUESS = "com.evveza.verba.minigame.DAILY_GUESS";
        public static final String ACTION_DAILY_PIPES = "com.evveza.verba.minigame.DAILY_PIPES";
        public static final String ACTION_DAILY_TRIANGLES = "com.evveza.verba.minigame.DAILY_TRIANGLES";
        public static final String ACTION_DAILY_IMAGE_LETTERS = "com.evveza.verba.minigame.DAILY_IMAGE_LETTERS";
        public static final String ACTION_DAILY_MULTIPLE_CHOICE = "com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE";
    }
    
    /**
     * The three extended goal actions differ only in their final digit, 1 to 3, so anything that
     * matches them by value must keep that exact spelling.
     */
    public static class MiscActions {
        public static final String ACTION_DAILY_CHALLENGE = "com.evveza.verba.miscellaneous.DAILY_CHALLENGE";
        public static final String ACTION_EXTENDED_GOAL_1 = "com.evveza.verba.miscellaneous.EXTENDED_GOAL_1";
        public static final String ACTION_EXTENDED_GOAL_2 = "com.evveza.verba.miscellaneous.EXTENDED_GOAL_2";
        public static final String ACTION_EXTENDED_GOAL_3 = "com.evveza.verba.miscellaneous.EXTENDED_GOAL_3";
    }
    
    /**
     * The twelve SOLVED keys match the twelve GameActions values one to one by suffix, from
     * CONCEPTS to HALVES, so adding a game means adding a constant in both groups.
     */
    public static class TrophyActions {
        // Trofeos
        public static final String KEY_SOLVED_CONCEPTS = "com.evveza.verba.trophy.SOLVED_CONCEPTS";
        public static final String KEY_SOLVED_PAIRS = "com.evveza.verba.trophy.SOLVED_PAIRS";
        public static final String KEY_SOLVED_POSITIONS = "com.evveza.verba.trophy.SOLVED_POSITIONS";
        public static final String KEY_SOLVED_INTRUDERS = "com.evveza.verba.trophy.SOLVED_INTRUDERS";
        public static final String KEY_SOLVED_BROKEN = "com.evveza.verba.trophy.SOLVED_BROKEN";
        public static final String KEY_SOLVED_MATRIX = "com.evveza.verba.trophy.SOLVED_MATRIX";
        public static final String KEY_SOLVED_SKEWERS = "com.evveza.verba.trophy.SOLVED_SKEWERS";
        public static final String KEY_SOLVED_GUESS = "com.evveza.verba.trophy.SOLVED_GUESS";
        public static final String KEY_SOLVED_PIPES = "com.evveza.verba.trophy.SOLVED_PIPES";
        public static final String KEY_SOLVED_TRIANGLES = "com.evveza.verba.trophy.SOLVED_TRIANGLES";
        public static final String KEY_SOLVED_CHAINS = "com.evveza.verba.trophy.SOLVED_CHAINS";
        public static final String KEY_SOLVED_HALVES = "com.evveza.verba.trophy.SOLVED_HALVES";
        public static final String KEY_LEARN_GOALS = "com.evveza.verba.trophy.LEARN_GOALS";

        public static final String KEY_POINTS = "com.evveza.verba.trophy.POINTS";
        public static final String KEY_USED_HINTS = "com.evveza.verba.trophy.USED_HINTS";
        public static final String KEY_PLAYED_SINGLE_DAY = "com.evveza.verba.trophy.PLAYED_SINGLE_DAY";
        public static final String KEY_REFLEXES_RECORD = "com.evveza.verba.trophy.REFLEXES_RECORD";

        public static final String KEY_QUICK_SOLVED = "com.evveza.verba.trophy.QUICK_SOLVED";
        public static final String KEY_COMPLETED_MINI_GAMES = "com.evveza.verba.trophy.COMPLETED_MINI_GAMES";
        public static final String KEY_USED_SKIP = "com.evveza.verba.trophy.USED_SKIP";
        public static final String KEY_COMPLETED_CHALLENGES = "com.evveza.verba.trophy.COMPLETED_CHALLENGES";

        public static final String KEY_SHARED_FAVORITE_WORDS = "com.evveza.verba.trophy.SHARED_FAVORITE_WORDS";
        public static final String KEY_COMPLETED_EVENT_WORDS = "com.evveza.verba.trophy.COMPLETED_EVENT_WORDS";
        public static final String KEY_DAYS_IN_ROW_RECORD = "com.evveza.verba.trophy.DAYS_IN_ROW_RECORD";
        public static final String KEY_PROPOSED_WORDS = "com.evveza.verba.trophy.PROPOSED_WORDS";

        // Objetivos extendidos
        public static final String KEY_EXTENDED_GOALS_RECORD = "com.evveza.verba.trophy.EXTENDED_GOALS_RECORD";

    }
    
    public static class StateValues {
        /**
         * The codes are strings, not ints, so they must be compared with equals:
         * CODE_ONE.equals("1") is true, while comparing CODE_ONE with the Integer 1 through equals
         * is false.
         */
        public static class StateCodes {
            public static final String CODE_ZERO = "0";
            public static final String CODE_ONE = "1";
            public static final String CODE_TWO = "2";
        }
    }
    
    /**
     * KIND_ONE, KIND_ONE_B and KIND_ONE_C all hold 1, so no value check can tell them apart. A
     * switch can use only one of them as a case label, because Java rejects duplicate labels.
     */
    public static class Layouts {
        public static final int KIND_ONE = 1;
        public static final int KIND_ONE_B = 1;
        public static final int KIND_TWO = 2;
        public static final int KIND_THREE = 3;
        public static final int KIND_ONE_C = 1;
        
        /**
         * SIZE_A, SIZE_G and SIZE_J are separate names that all hold 200, so changing one leaves
         * the other two at 200.
         */
        public static class Dimensions {
            public static final int SIZE_A = 200;
            public static final int SIZE_B = 120;
            public static final int SIZE_C = 350;
            public static final int SIZE_D = 790;
            public static final int SIZE_E = 250;
            public static final int SIZE_F = 50;
            public static final int SIZE_G = 200;
            public static final int SIZE_H = 750;
            public static final int SIZE_I = 75;
            public static final int SIZE_J = 200;
            public static final int SIZE_K = 180;
            public static final int SIZE_L = 450;
        }
    }
    
    /**
     * Each name spells out its own value, so changing a number without renaming the field leaves a
     * name that states the old value.
     */
    public static class Thresholds {
        public static final int LIMIT_25 = 25;
        public static final int LIMIT_15 = 15;
        public static final int LIMIT_10 = 10;
    }
    
    /**
     * All values are in milliseconds. For example, DURATION_DAY_MS is 24 × 60 × 60 × 1000 =
     * 86400000 and DURATION_HOUR_MS is 60 × 60 × 1000 = 3600000. The constants from one hour up
     * are long.
     */
    public static class TimeIntervals {
        public static final long DURATION_DAY_MS = 86400000L;
        public static final long DURATION_20H_MS = 72000000L;
        public static final long DURATION_12H_MS = 43200000L;
        public static final long DURATION_10H_MS = 36000000L;
        public static final long DURATION_8H_MS = 28800000L;
        public static final long DURATION_6H_MS = 21600000L;
        public static final long DURATION_2H_MS = 7200000L;
        public static final long DURATION_HOUR_MS = 3600000L;
        /**
         * From twenty minutes down the constants are int. An int holds at most 2147483647 ms,
         * about 24.8 days, so DURATION_MINUTE_MS * 60 * 24 * 30 overflows to a negative number
         * unless one operand is widened to long first.
         */
        public static final int DURATION_20MIN_MS = 1200000;
        public static final int DURATION_15MIN_MS = 900000;
        public static final int DURATION_10MIN_MS = 600000;
        public static final int DURATION_5MIN_MS = 300000;
        public static final int DURATION_3MIN_MS = 180000;
        public static final int DURATION_2MIN_MS = 120000;
        public static final int DURATION_MINUTE_MS = 60000;
        /**
         * DURATION_35S_MS is 35 × 1000. ProgressResetter passes it, and also DURATION_5S_MS and
         * DURATION_30S_MS, as the solve time argument to TrophyManager.
         */
        public static final int DURATION_35S_MS = 35000;
        public static final int DURATION_30S_MS = 30000;
        public static final int DURATION_20S_MS = 20000;
        public static final int DURATION_10S_MS = 10000;
        public static final int DURATION_5S_MS = 5000;
    }
    
    /**
     * These limits are whole seconds, not milliseconds. SECONDS_35 equals DURATION_35S_MS only
     * after multiplying by 1000.
     */
    public static class TimeLimits {
        public static final int SECONDS_35 = 35;
        public static final int SECONDS_60 = 60;
        public static final int SECONDS_90 = 90;
        public static final int SECONDS_150 = 150;
    }
    
}
