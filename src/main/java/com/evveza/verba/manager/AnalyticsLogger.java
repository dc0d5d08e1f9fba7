/*
 * Sends app usage events to Firebase Analytics and error details to Firebase Crashlytics. Most
 * public methods end in Async: each starts a new thread that calls a private method on the same
 * topic. That private method builds a Bundle from its arguments, or from values read through other
 * managers, and logs it under a name from the nested constant classes. Every private log method
 * wraps its work in a catch that drops any exception, so a failed read or send loses only that one
 * event and never reaches the caller. Because each call gets its own thread, events fired close
 * together have no set order, and no field holds mutable state.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AnalyticsLogger {

    private static final String LOG_TAG = "verbaLog" +"_FirebaseMgr";

    public static final String SHARE_FEATURING = "share_featuring";
    public static final String SHARE_MINI_GAME = "share_mini_game";
    public static final String SHARE_LEVEL_UP = "share_level_up";
    public static final String SHARE_ASK_HELP = "share_ask_help";


    /**
     * Every member is static, so an instance holds no state and none is needed to log anything.
     */
    public AnalyticsLogger() {
    }

    /**
     * Like the other Async wrappers, this starts a fresh, unpooled thread per call and returns at
     * once. The lambda captures the arguments, and the helper takes gameId first, so the argument
     * order differs from this signature. With no executor or queue, two quick calls may reach
     * Firebase in either order.
     */
    public static void logExtraLifeUsedAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logExtraLifeUsed(gameId, wordNumber, context);
        });
        thread.start();
    }

    /**
     * The question and answer are joined into one parameter inside logFeedback, so the caller's
     * thread does none of that work.
     */
    public static void logFeedbackAsync(Context context, String question, String answer) {
        Thread thread = new Thread(() -> {
            logFeedback(question, answer, context);
        });
        thread.start();
    }

    public static void logHintUsedImageAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logHintUsedImage(gameId, wordNumber, context);
        });
        thread.start();
    }

    /**
     * Only the event name differs from the other hint wrappers, and the same swap to gameId first
     * happens in the lambda.
     */
    public static void logHintUsedCoinsAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logHintUsedCoins(gameId, wordNumber, context);
        });
        thread.start();
    }

    public static void logHintUsedSkipAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logHintUsedSkip(gameId, wordNumber, context);
        });
        thread.start();
    }

    public static void logHintUsedSpecialAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logHintUsedSpecial(gameId, wordNumber, context);
        });
        thread.start();
    }

    public static void logHintUsedTimeAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logHintUsedTime(gameId, wordNumber, context);
        });
        thread.start();
    }

    public static void logHintUsedVideoAsync(Context context, String wordNumber, String gameId) {
        Thread thread = new Thread(() -> {
            logHintUsedVideo(gameId, wordNumber, context);
        });
        thread.start();
    }

    /**
     * This runs on the caller's thread, unlike the Async methods. Any exception raised while
     * reaching Crashlytics is dropped, so reporting an error cannot raise a second one inside the
     * caller's catch block.
     */
    public static void recordException(Throwable e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
        }
    }

    /**
     * The values sent with the level (coins, mini games, trophies) are read inside logLevelUp on
     * the new thread. They reflect what is stored when that thread runs, not what was stored at
     * the moment of this call.
     */
    public static void logLevelUpAsync(Context context, int newLevel) {
        Thread thread = new Thread(() -> {
            logLevelUp(context, newLevel);
        });
        thread.start();
    }

    /**
     * Turns epoch milliseconds into a year-month-day string in the device's default time zone. For
     * example, 86400000 gives 1970-01-02 in a UTC zone but 1970-01-01 in a zone west of UTC. A new
     * SimpleDateFormat is built on each call because that class keeps internal state and its
     * callers run on separate threads.
     */
    private static String formatDate(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * Only the first entry of getProducts() is reported. If that list is empty, get(0) throws, the catch
     * swallows it and no purchase event is sent at all. A null purchase ends the same way.
     */
    public static void logPurchaseAsync(Context context, Purchase purchase) {
        // The Purchase reference is captured as given; all reading of its fields happens later, on
        // the new thread, inside logPurchase.
        Thread thread = new Thread(() -> {
            logPurchase(purchase, context);
        });
        thread.start();
    }

    /**
     * Looks up the Firebase instance on every call instead of caching it, so no field holds a
     * Context. Each logger calls this just before logEvent, as its last step.
     */
    public static FirebaseAnalytics getAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    //*****************************************************************************************************
    // Event names
    //
    public static class EventNames {

        /**
         * These constants are private, yet the outer class's methods can still read them, because
         * Java lets a top-level class use private members of its nested classes. Code outside this
         * file cannot name them.
         */
        public static class ActionEventNames {

            private final static String WORD_PROPOSAL_EVENT = "ev_word_proposal";
            private final static String WORD_LIKE_EVENT = "ev_word_like";
            private final static String WORD_DISLIKE_EVENT = "ev_word_dislike";
            private final static String SHARED_FAVORITE_EVENT = "ev_shared_favorite";
            private final static String TODAY_GOALS_COMPLETED_EVENT = "ev_today_goals_completed";
            private final static String CHALLENGE_COMPLETED_EVENT = "ev_challenge_completed";
            private final static String WORDS_PLAYED_TODAY_EVENT = "ev_words_played_today";
            private static final String GET_FEEDBACK_EVENT = "ev_get_feedback";
            private static final String BUY_PROTECTOR_EVENT = "ev_buy_protector";
            private static final String BUY_MISSED_STREAK_EVENT = "ev_buy_missed_streak";
            private static final String BUY_MISSED_EVENT_EVENT = "ev_buy_missed_event";
            private static final String BUY_BOOSTER_SINGLE_EVENT = "ev_buy_booster_single";
            private static final String BUY_BOOSTER_GROUP_EVENT = "ev_buy_booster_group";
            private static final String BUY_BOOSTER_COMBO_EVENT = "ev_buy_booster_combo";
            private static final String SOLVED_DATE_EVENT = "ev_solved_date";
            private static final String SHARE_DATE_EVENT = "ev_share_date";
            private static final String SOLVED_QUEST_EVENT = "ev_solved_quest";
            private static final String TIMED_COMPLETED_EVENT = "ev_timed_completed";
            private static final String TIMED_BUY_COINS_EVENT = "ev_timed_buy_coins";
            private static final String TIMED_BUY_REWARDED_EVENT = "ev_timed_buy_rewarded";


        }

        /**
         * This string is used as a parameter key, not an event name: logWordsPlayedToday pairs it
         * with WORDS_PLAYED_TODAY_EVENT.
         */
        public static class CounterEventNames {
            private final static String NUM_WORDS_PLAYED_TODAY_PARAM = "num_words_played_today";
        }

    }

    /**
     * This is synchronous: the bundle is built and logged on the caller's thread. It uses
     * Firebase's standard screen-view event and screen-name key rather than custom names.
     */
    public static void logScreenView(Context context, String screenName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            getAnalytics(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * The network and the content go under two custom keys, while the event name is Firebase's
     * standard share event.
     */
    private static void logShare(String socialNetwork, String shareContent, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.SOCIAL_NETWORK_PARAM, socialNetwork);
            bundle.putString(ParamKeys.EventParamKeys.SHARED_CONTENT_PARAM, shareContent);
            getAnalytics(context).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * The public method takes shareContent before socialNetwork, but the private helper takes them
     * the other way round. The lambda passes them in the helper's order, so each value lands under
     * its own key.
     */
    public static void logShareAsync(Context context, String shareContent, String socialNetwork) {
        Thread thread = new Thread(() -> {
            logShare(socialNetwork, shareContent, context);
        });
        thread.start();
    }

    /**
     * monthId is sent unchanged under the month key. logShareDate and logBuyMissedEvent use the
     * same key, so all three events can be grouped by month.
     */
    public static void logSolvedDateAsync(Context context, String monthId) {
        Thread thread = new Thread(() -> {
            logSolvedDate(monthId, context);
        });
        thread.start();
    }

    private static void logSolvedDate(String monthId, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.EVENT_MONTH_ID_PARAM, monthId);
            getAnalytics(context).logEvent(EventNames.ActionEventNames.SOLVED_DATE_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logShareDateAsync(Context context, String monthId) {
        Thread thread = new Thread(() -> {
            logShareDate(monthId, context);
        });
        thread.start();
    }

    private static void logShareDate(String monthId, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.EVENT_MONTH_ID_PARAM, monthId);
            getAnalytics(context).logEvent(EventNames.ActionEventNames.SHARE_DATE_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the action event names, which start with ev_, these event names carry no prefix.
     */
    public static class GameplayEvents {
        public static class HintEvents {
            private static final String GAME_COMPLETED_EVENT = "game_completed";
            private static final String HINT_USED_SKIP_EVENT = "hint_used_skip";
            private static final String HINT_USED_COINS_EVENT = "hint_used_coins";
            private static final String HINT_USED_VIDEO_EVENT = "hint_used_video";
            private static final String HINT_USED_TIME_EVENT = "hint_used_time";
            private static final String HINT_USED_IMAGE_EVENT = "hint_used_image";
            private static final String HINT_USED_SPECIAL_EVENT = "hint_used_special";
            private static final String EXTRA_LIFE_USED_EVENT = "extra_life_used";
        }

    }

    /**
     * All seven hint and extra-life loggers build the same two-string bundle of game id and word
     * number; they differ only in the event name.
     */
    private static void logExtraLifeUsed(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.EXTRA_LIFE_USED_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    private static void logHintUsedSpecial(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.HINT_USED_SPECIAL_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    private static void logHintUsedImage(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.HINT_USED_IMAGE_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    private static void logHintUsedCoins(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.HINT_USED_COINS_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    private static void logHintUsedSkip(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.HINT_USED_SKIP_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    private static void logHintUsedTime(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.HINT_USED_TIME_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    private static void logHintUsedVideo(String gameId, String wordNumber, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.GAME_ID_PARAM, gameId);
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            getAnalytics(context).logEvent(GameplayEvents.HintEvents.HINT_USED_VIDEO_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * Each of the three reads from other managers can throw. Since logEvent is the last step, the
     * shared catch then drops the whole level-up event rather than sending a partial bundle.
     */
    private static void logLevelUp(Context context, int newLevel) {
        try {
            Bundle bundle = new Bundle();
            // The coin balance from CoinsManager is reported under the feathers key.
            bundle.putInt(ParamKeys.EventParamKeys.USER_FEATHERS_PARAM,
                    CoinsManager.getCoins(context));

            // Reads a stored counter by its preference key. This string must match the key under
            // which that count is saved, or a different value is read.
            bundle.putInt(ParamKeys.EventParamKeys.MINIGAMES_PLAYED_OVERALL_PARAM,
                    Prefs.getInt(
                            "pref_key_overall_completed_mini_games",
                            context));

            bundle.putInt(ParamKeys.EventParamKeys.ACHIEVED_TROPHIES_PARAM,
                    TrophyManager.getTotalTrophyCount(context));

            // newLevel comes from the caller rather than from ProgressTracker, so it is the level
            // the caller has just reached.
            bundle.putInt(ParamKeys.EventParamKeys.USER_LEVEL_PARAM, newLevel);

            getAnalytics(context).logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * Uses Firebase's standard purchase event and parameter keys. getQuantity returns an int,
     * which putLong widens to long. The purchase time passes through formatDate, so only the day
     * is kept, not the hour.
     */
    private static void logPurchase(Purchase purchase, Context context) {
        try {
            String firstItem = purchase.getProducts().get(0);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, firstItem);

            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.getOrderId());
            bundle.putString(FirebaseAnalytics.Param.START_DATE, formatDate(purchase.getPurchaseTime()));
            bundle.putLong(FirebaseAnalytics.Param.QUANTITY, purchase.getQuantity());

            getAnalytics(context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logChallengeCompletedAsync(Context context) {
        Thread thread = new Thread(() -> {
            logChallengeCompleted(context);
        });
        thread.start();
    }

    /**
     * The overall record is read from storage when the thread runs, so the event carries whatever
     * total was saved before that read.
     */
    private static void logChallengeCompleted(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKeys.EventParamKeys.CHALLENGES_OVERALL_PARAM,
                    Prefs.getInt(
                            "pref_key_challenge_overall_record",
                            context));

            getAnalytics(context).logEvent(EventNames.ActionEventNames.CHALLENGE_COMPLETED_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logTodayGoalsCompletedAsync(Context context) {
        Thread thread = new Thread(() -> {
            logTodayGoalsCompleted(context);
        });
        thread.start();
    }

    /**
     * Sends two numbers: the stored overall goals counter and the current streak length from
     * LearningManager. A throw from either read drops the event.
     */
    private static void logTodayGoalsCompleted(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(ParamKeys.EventParamKeys.LEARNING_GOALS_OVERALL_PARAM,
                    Prefs.getInt(
                            "pref_key_overall_learnt_goals_achieved",
                            context));
            bundle.putInt(ParamKeys.EventParamKeys.DAYS_IN_ROW_PARAM,
                            LearningManager.getDaysInRowCurrent(context));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.TODAY_GOALS_COMPLETED_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * Runs on the caller's thread with an empty bundle, so the event carries no custom parameters,
     * only its name.
     */
    public static void logRewardedFail(Context context) {
        try {
            Bundle bundle = new Bundle();
            getAnalytics(context).logEvent(RewardedEvents.FailureEventNames.REWARDED_FAIL_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * isLike picks between two separate event names instead of sending a true or false flag.
     */
    public static void logWordVoteAsync(Context context, String word, boolean isLike) {
        Thread thread = new Thread(() -> {
            logWordVote(word, isLike, context);
        });
        thread.start();
    }

    private static void logWordVote(String word, boolean isLike, Context context) {
        try {
            Bundle bundle = new Bundle();
            // The word itself is stored under the word_number key, reusing the game parameter key.
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, word);
            // getLanguage gives the device's language code, for example en on an English device.
            // This is not a place, even though it is sent under Firebase's location key.
            bundle.putString(FirebaseAnalytics.Param.LOCATION, Locale.getDefault().getLanguage());
            if (isLike) {
                getAnalytics(context)
                        .logEvent(EventNames.ActionEventNames.WORD_LIKE_EVENT, bundle);
            } else {
                getAnalytics(context)
                        .logEvent(EventNames.ActionEventNames.WORD_DISLIKE_EVENT, bundle);
            }
        } catch (Exception ex) {
        }
    }

    public static void logWordProposalAsync(
            Context context,
            String proposal1, String proposal2, String proposal3, String proposal4, String proposal5) {
        Thread thread = new Thread(() -> {
            logWordProposal(proposal1, proposal2, proposal3, proposal4, proposal5, context);
        });
        thread.start();
    }

    private static void logWordProposal(
            String proposal1, String proposal2, String proposal3, String proposal4, String proposal5, Context context) {
        // String concatenation turns a null proposal into the text null, so proposals a, b, null,
        // d, e produce a;b;null;d;e.
        try {
            Bundle bundle = new Bundle();
            // All proposals are sent as one semicolon-separated value
            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME,
                    proposal1 + ";" + proposal2 +
                            ";" + proposal3 + ";" + proposal4 +
                            ";" + proposal5);
            bundle.putString(FirebaseAnalytics.Param.LOCATION, Locale.getDefault().getLanguage());
            getAnalytics(context).logEvent(EventNames.ActionEventNames.WORD_PROPOSAL_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logSharedFavoriteAsync(Context context, String wordNumber, String socialNetwork) {
        Thread thread = new Thread(() -> {
            logSharedFavorite(wordNumber, socialNetwork, context);
        });
        thread.start();
    }

    /**
     * A shared favorite carries the word number and the network under the same keys used by the
     * game and share events.
     */
    private static void logSharedFavorite(String wordNumber, String socialNetwork, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.GameParamKeys.WORD_NUMBER_PARAM, wordNumber);
            bundle.putString(ParamKeys.EventParamKeys.SOCIAL_NETWORK_PARAM, socialNetwork);
            getAnalytics(context)
                    .logEvent(EventNames.ActionEventNames.SHARED_FAVORITE_EVENT, bundle);

        } catch (Exception ex) {
        }
    }

    public static void logWordsPlayedTodayAsync(Context context, int wordTotalCount) {
        Thread thread = new Thread(() -> {
            logWordsPlayedToday(wordTotalCount, context);
        });
        thread.start();
    }

    /**
     * wordTotalCount is the caller's figure, sent unchanged as an int.
     */
    private static void logWordsPlayedToday(int wordTotalCount, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(EventNames.CounterEventNames.NUM_WORDS_PLAYED_TODAY_PARAM, wordTotalCount);
            getAnalytics(context)
                    .logEvent(EventNames.ActionEventNames.WORDS_PLAYED_TODAY_EVENT, bundle);

        } catch (Exception ex) {
        }
    }

    /**
     * Throws on the caller's thread and has no try block, so, unlike every other method here, the
     * exception propagates to whoever called this.
     */
    public static void triggerTestCrash() {
        throw new RuntimeException("This is a Test exception generated by Sampleworks.");
    }

    /**
     * Adds a line to the Crashlytics log that accompanies later reports; any exception from
     * Crashlytics is dropped.
     */
    public static void logCrashlyticsMessage(String message) {
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception ex) {
        }
    }

    /**
     * The class is private, but logRewardedFail and the two interstitial loggers in this file
     * still read its nested constants.
     */
    private static class RewardedEvents {
        public static class FailureEventNames {
            private final static String REWARDED_FAIL_EVENT = "ev_rewarded_fail";
            private final static String INTERSTITIAL_GAME_FAIL_EVENT = "ev_interstitial_game_fail";
            private final static String INTERSTITIAL_FAIL_EVENT = "ev_interstitial_fail";
        }
    }

    public static void logInterstitialGameFailAsync(Context context) {
        Thread thread = new Thread(() -> {
            logInterstitialGameFail(context);
        });
        thread.start();
    }

    /**
     * Sends no parameters; only the event name tells this failure apart from the plain
     * interstitial failure.
     */
    private static void logInterstitialGameFail(Context context) {
        try {
            Bundle bundle = new Bundle();
            getAnalytics(context).logEvent(RewardedEvents.FailureEventNames.INTERSTITIAL_GAME_FAIL_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logInterstitialFailAsync(Context context) {
        Thread thread = new Thread(() -> {
            logInterstitialFail(context);
        });
        thread.start();
    }

    private static void logInterstitialFail(Context context) {
        try {
            Bundle bundle = new Bundle();
            getAnalytics(context).logEvent(RewardedEvents.FailureEventNames.INTERSTITIAL_FAIL_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    //*****************************************************************************************************
    // Event param keys
    //
    public static class ParamKeys {
        /**
         * ParamKeys and its members are public, unlike the event name classes, so code outside
         * this class can use the same keys.
         */
        public static class GameParamKeys {
            public final static String WORD_NUMBER_PARAM = "word_number";
            public final static String GAME_ID_PARAM = "game_id";
        }

        public static class EventParamKeys {
            public final static String USER_LEVEL_PARAM = "user_level";
            public final static String USER_FEATHERS_PARAM = "user_feathers";
            public final static String MINIGAMES_PLAYED_OVERALL_PARAM = "minigames_played_overall";
            public final static String ACHIEVED_TROPHIES_PARAM = "achieved_trophies";
            public final static String LEARNING_GOALS_OVERALL_PARAM = "learning_goals_overall";
            public final static String CHALLENGES_OVERALL_PARAM = "challenges_overall";
            public final static String DAYS_IN_ROW_PARAM = "days_in_row";
            public static final String FEEDBACK_QUESTION_ANSWER_PARAM = "feedback_question_answer";
            public static final String SOCIAL_NETWORK_PARAM = "social_network";
            public static final String SHARED_CONTENT_PARAM = "shared_content";
            public static final String CURRENT_PROTECTORS_PARAM = "current_protectors";
            public static final String EVENT_MONTH_ID_PARAM = "event_month_id";
            public static final String BOOSTER_ID_PARAM = "booster_id";
            public static final String BOOSTER_COMBO_PARAM = "booster_combo";
            public static final String DAILY_QUEST_ID_PARAM = "daily_quest_id";
            public static final String TIMED_EVENT_ID_PARAM = "timed_event_id";
        }
    }

    /**
     * Joins question and answer with three underscores into one value, so Q and A give Q___A. A
     * null part becomes the text null.
     */
    private static void logFeedback(String question, String answer, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.FEEDBACK_QUESTION_ANSWER_PARAM, question + "___" + answer);
            getAnalytics(context).logEvent(EventNames.ActionEventNames.GET_FEEDBACK_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logBuyProtectorAsync(Context context) {
        Thread thread = new Thread(() -> {
            logBuyProtector(context);
        });
        thread.start();
    }

    /**
     * Sends a snapshot of the user's level, coins, current streak and protector count, each read
     * when the thread runs. logBuyMissedStreak sends the same four values under its own event
     * name.
     */
    private static void logBuyProtector(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(
                    ParamKeys.EventParamKeys.USER_LEVEL_PARAM, ProgressTracker.getUserLevel(context));
            bundle.putInt(
                    ParamKeys.EventParamKeys.USER_FEATHERS_PARAM, CoinsManager.getCoins(context));
            bundle.putInt(
                    ParamKeys.EventParamKeys.DAYS_IN_ROW_PARAM, LearningManager.getDaysInRowCurrent(context));
            bundle.putInt(
                    ParamKeys.EventParamKeys.CURRENT_PROTECTORS_PARAM, LearningManager.getAvailableProtectors(context));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.BUY_PROTECTOR_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logBuyMissedStreakAsync(Context context) {
        Thread thread = new Thread(() -> {
            logBuyMissedStreak(context);
        });
        thread.start();
    }

    private static void logBuyMissedStreak(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(
                    ParamKeys.EventParamKeys.USER_LEVEL_PARAM, ProgressTracker.getUserLevel(context));
            bundle.putInt(
                    ParamKeys.EventParamKeys.USER_FEATHERS_PARAM, CoinsManager.getCoins(context));
            bundle.putInt(
                    ParamKeys.EventParamKeys.DAYS_IN_ROW_PARAM, LearningManager.getDaysInRowCurrent(context));
            bundle.putInt(
                    ParamKeys.EventParamKeys.CURRENT_PROTECTORS_PARAM, LearningManager.getAvailableProtectors(context));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.BUY_MISSED_STREAK_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * logBuyMissedEvent sends both monthId and the current coin balance, and the coin read happens
     * on the new thread.
     */
    public static void logBuyMissedEventAsync(Context context, String monthId) {
        Thread thread = new Thread(() -> {
            logBuyMissedEvent(monthId, context);
        });
        thread.start();
    }

    public static void logBuyBoosterSingleAsync(Context context, int boosterId) {
        Thread thread = new Thread(() -> {
            logBuyBoosterSingle(boosterId, context);
        });
        thread.start();
    }

    /**
     * The int id is turned into a string, so 7 is sent as "7". The group and combo loggers do the
     * same, so all three booster events share one key holding string values.
     */
    private static void logBuyBoosterSingle(int boosterId, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.BOOSTER_ID_PARAM, String.valueOf(boosterId));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.BUY_BOOSTER_SINGLE_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logBuyBoosterGroupAsync(Context context, int boosterId) {
        Thread thread = new Thread(() -> {
            logBuyBoosterGroup(boosterId, context);
        });
        thread.start();
    }

    private static void logBuyBoosterGroup(int boosterId, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.BOOSTER_ID_PARAM, String.valueOf(boosterId));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.BUY_BOOSTER_GROUP_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logBuyBoosterComboAsync(Context context, int boosterId) {
        Thread thread = new Thread(() -> {
            logBuyBoosterCombo(boosterId, context);
        });
        thread.start();
    }

    private static void logBuyBoosterCombo(int boosterId, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.BOOSTER_ID_PARAM, String.valueOf(boosterId));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.BUY_BOOSTER_COMBO_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * Sends the month id along with the current coin balance; if the coin read throws, nothing is
     * sent.
     */
    private static void logBuyMissedEvent(String monthId, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.EVENT_MONTH_ID_PARAM, monthId);
            bundle.putInt(ParamKeys.EventParamKeys.USER_FEATHERS_PARAM, CoinsManager.getCoins(context));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.BUY_MISSED_EVENT_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * As with logPurchaseAsync, the purchase is read only when the new thread runs.
     */
    public static void logPurchaseVerifFailAsync(Context context, Purchase purchase) {
        Thread thread = new Thread(() -> {
            logPurchaseVerifFail(purchase, context);
        });
        thread.start();
    }

    /**
     * This sends the same four parameters as logPurchase under a different event name, so both
     * reports can be compared field by field. As there, an empty getProducts() list or a null purchase means
     * nothing is logged.
     */
    private static void logPurchaseVerifFail(Purchase purchase, Context context) {
        try {
            Bundle bundle = new Bundle();

            String firstItem = purchase.getProducts().get(0);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, firstItem);

            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.getOrderId());
            bundle.putString(FirebaseAnalytics.Param.START_DATE, formatDate(purchase.getPurchaseTime()));
            bundle.putLong(FirebaseAnalytics.Param.QUANTITY, purchase.getQuantity());

            getAnalytics(context).logEvent(PurchaseEvents.PurchaseEventNames.PURCHASE_VERIF_FAIL_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * Holds the one event name used by logPurchaseVerifFail; because it is private, only this file
     * can reach it.
     */
    public static class PurchaseEvents {
        public static class PurchaseEventNames {
            private final static String PURCHASE_VERIF_FAIL_EVENT = "purchase_verif_fail";
        }
    }

    public static void logSolvedQuestAsync(Context context, int questId) {
        Thread thread = new Thread(() -> {
            logSolvedQuest(questId, context);
        });
        thread.start();
    }

    /**
     * The quest id is sent as a string, so 12 becomes "12".
     */
    private static void logSolvedQuest(int id, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.DAILY_QUEST_ID_PARAM, String.valueOf(id));
            getAnalytics(context).logEvent(EventNames.ActionEventNames.SOLVED_QUEST_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    /**
     * cycle is passed through unchanged; logTimedCompleted decides which values produce an id.
     */
    public static void logTimedCompletedAsync(Context context, int cycle) {
        Thread thread = new Thread(() -> {
            logTimedCompleted(cycle, context);
        });
        thread.start();
    }

    /**
     * Maps the cycle to a chest id: 30 gives chest_big, 40 chest_mid and 50 chest_small. Any other
     * value, such as 35, leaves the bundle empty, but the completed event is still logged, with no
     * id.
     */
    private static void logTimedCompleted(int cycle, Context context) {
        try {
            Bundle bundle = new Bundle();
            if(cycle == 30) {
                bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.chest_big");
            } else if (cycle == 40) {
                bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.chest_mid");
            } else if (cycle == 50) {
                bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.chest_small");
            }
            getAnalytics(context).logEvent(EventNames.ActionEventNames.TIMED_COMPLETED_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logTimedBuySearchCharsAsync(Context context, boolean isVideo) {
        Thread thread = new Thread(() -> {
            logTimedBuySearchChars(isVideo, context);
        });
        thread.start();
    }

    /**
     * isVideo picks the event: true logs the rewarded-buy event, false the coins-buy event. Both
     * carry the same search_chars id, so reports can be split by that id.
     */
    private static void logTimedBuySearchChars(boolean isVideo, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.search_chars");
            if (isVideo) {
                getAnalytics(context)
                        .logEvent(EventNames.ActionEventNames.TIMED_BUY_REWARDED_EVENT, bundle);
            } else {
                getAnalytics(context)
                        .logEvent(EventNames.ActionEventNames.TIMED_BUY_COINS_EVENT, bundle);
            }
        } catch (Exception ex) {
        }
    }

    public static void logTimedCompletedSearchCharsAsync(Context context) {
        Thread thread = new Thread(() -> {
            logTimedCompletedSearchChars(context);
        });
        thread.start();
    }

    /**
     * Uses the same completed event as logTimedCompleted; only the id value tells them apart.
     */
    private static void logTimedCompletedSearchChars(Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.search_chars");
            getAnalytics(context)
                    .logEvent(EventNames.ActionEventNames.TIMED_COMPLETED_EVENT, bundle);
        } catch (Exception ex) {
        }
    }

    public static void logTimedBuySearchImagesAsync(Context context, boolean isVideo) {
        Thread thread = new Thread(() -> {
            logTimedBuySearchImages(isVideo, context);
        });
        thread.start();
    }

    /**
     * Splits the same way as logTimedBuySearchChars, but with the search_images id.
     */
    private static void logTimedBuySearchImages(boolean isVideo, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.search_images");
            if (isVideo) {
                getAnalytics(context)
                        .logEvent(EventNames.ActionEventNames.TIMED_BUY_REWARDED_EVENT, bundle);
            } else {
                getAnalytics(context)
                        .logEvent(EventNames.ActionEventNames.TIMED_BUY_COINS_EVENT, bundle);
            }
        } catch (Exception ex) {
        }
    }

    public static void logTimedCompletedSearchImagesAsync(Context context, int level) {
        Thread thread = new Thread(() -> {
            logTimedCompletedSearchImages(level, context);
        });
        thread.start();
    }

    /**
     * The level is appended to the id, so level 3 gives com.verba.timed.search_images_3, and each
     * level becomes a separate id value.
     */
    private static void logTimedCompletedSearchImages(int level, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(ParamKeys.EventParamKeys.TIMED_EVENT_ID_PARAM, "com.verba.timed.search_images_" + level);
            getAnalytics(context).logEvent(EventNames.ActionEventNames.TIMED_COMPLETED_EVENT, bundle);
        } catch (Exception ex) {
        }
    }
}
