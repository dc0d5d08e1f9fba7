/*
 * Wraps the app's default SharedPreferences file in static typed getters and put methods, declares
 * the app's preference keys, and restores those keys from a cloud save. Each typed getter and put
 * method goes through getPrefs, catches any exception, reports it to AnalyticsLogger and falls
 * back to a zero-like default, so callers get a default value instead of an exception.
 * restoreAsync runs restoreFromCloud on a background thread, which copies values out of the
 * CloudSaveData JSON, resets per-day state and calls other managers, then posts
 * runDelayedStartupTasks to the main thread. KNOWN_PREF_KEYS is shared with removeDeprecatedKeys,
 * which deletes stored keys missing from that list.
 */
package com.evveza.verba.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.evveza.verba.BuildConfig;
import com.evveza.verba.playgames.CloudSaveData;
import com.evveza.verba.util.JsonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller works on the same preferences file through getPrefs
 * and there is no per-instance state to set up or clear.
 */
public class Prefs {

    /**
     * Each KEY_ string is the SharedPreferences key and, in restoreFromCloud, also the field name
     * looked up in the cloud JSON. Changing a value orphans data already stored under the old name
     * and stops the cloud field from being found. A new key must also be added to KNOWN_PREF_KEYS,
     * or the next removeDeprecatedKeys call deletes whatever was stored under it.
     */
    public static final String KEY_APP_LAST_SESSION_TIMESTAMP = "pref_key_app_last_session_timestamp";
    public static final String KEY_APP_WELCOME_PRIZE_CURRENT_DAY = "pref_key_app_welcome_prize_current_day";
    public static final String KEY_APP_WELCOME_PRIZE_IS_CLAIMED_TODAY = "pref_key_app_welcome_prize_is_claimed_today";
    public static final String KEY_APP_WELCOME_PRIZE_COUNTER_METRIC = "pref_key_app_welcome_prize_counter_metric";
    public static final String KEY_APP_GAME_INTERSTITIAL_COUNTER = "pref_key_app_game_interstitial_counter";
    public static final String KEY_APP_BILLING_SUBSCRIPTION_TOKEN = "pref_key_app_billing_subscription_token";
    public static final String KEY_IS_ONBOARDING_DONE = "pref_key_is_onboarding_done";
    public static final String KEY_SOUND_EFFECTS_ENABLED = "pref_key_sound_effects_enabled";
    public static final String KEY_LEARNING_REMINDER_ENABLED = "pref_key_learning_reminder_enabled";
    public static final String KEY_LEARNING_REMINDER_HH_MM = "pref_key_learning_reminder_hh_mm";
    public static final String KEY_LAST_INSTALLED_VERSION_CODE = "pref_key_last_installed_version_code";
    public static final String KEY_HOME_CARD_SHOW_DAILY_REMINDER = "pref_key_home_card_show_daily_reminder";
    public static final String KEY_HOME_CARD_SHOW_VERSION_FEATURES = "pref_key_home_card_show_version_features";
    public static final String KEY_HOME_CARD_FEEDBACK_QUESTION_ID = "pref_key_home_card_feedback_question_id";
    public static final String KEY_LANGUAGE = "pref_key_language";
    public static final String KEY_VERSION_LEVEL_THRESHOLD_POINTS = "pref_key_version_level_threshold_points";
    public static final String KEY_BONUS_EXP_POINTS_END_TIMESTAMP = "pref_key_bonus_exp_points_end_timestamp";
    public static final String KEY_IS_PREMIUM_VERSION = "pref_key_is_premium_version";
    public static final String KEY_USER_LEVEL = "pref_key_user_level";
    public static final String KEY_POINTS = "pref_key_points";
    public static final String KEY_COINS = "pref_key_coins";
    public static final String KEY_ACCUMULATED_TODAY_POINTS = "pref_key_accumulated_today_points";
    public static final String KEY_ACCUMULATED_TODAY_COINS = "pref_key_accumulated_today_coins";
    public static final String KEY_OVERALL_LEARNT_GOALS_ACHIEVED = "pref_key_overall_learnt_goals_achieved";
    public static final String KEY_OVERALL_HINTS_USED = "pref_key_overall_hints_used";
    public static final String KEY_OVERALL_SKIP_USED = "pref_key_overall_skip_used";
    public static final String KEY_OVERALL_QUICK_SOLVED_WORDS = "pref_key_overall_quick_solved_words";
    public static final String KEY_OVERALL_COMPLETED_MINI_GAMES = "pref_key_overall_completed_mini_games";
    public static final String KEY_RECORD_REFLEX = "pref_key_record_reflex";
    public static final String KEY_DAILY_FREE_HINT_IS_AVAILABLE_TODAY = "pref_key_daily_free_hint_is_available_today";
    public static final String KEY_LIST_FAVORITE_WORDS_SHARED_DATES = "pref_key_list_favorite_words_shared_dates";
    public static final String KEY_OVERALL_PROPOSED_WORDS = "pref_key_overall_proposed_words";
    public static final String KEY_OVERALL_EXTENDED_GOALS = "pref_key_overall_extended_goals";
    public static final String KEY_BOOSTER_SKIP_COUNTER = "pref_key_booster_skip_counter";
    public static final String KEY_BOOSTER_SIMPLE_COUNTER = "pref_key_booster_simple_counter";
    public static final String KEY_BOOSTER_TIME_COUNTER = "pref_key_booster_time_counter";
    public static final String KEY_BOOSTER_IMAGE_COUNTER = "pref_key_booster_image_counter";
    public static final String KEY_BOOSTER_SPECIAL_COUNTER = "pref_key_booster_special_counter";
    public static final String KEY_DAILY_REWARDED_ITEM_IS_AVAILABLE_1 = "pref_key_daily_rewarded_item_is_available_1";
    public static final String KEY_DAILY_REWARDED_ITEM_IS_AVAILABLE_2 = "pref_key_daily_rewarded_item_is_available_2";
    public static final String KEY_DAILY_REWARDED_ITEM_IS_AVAILABLE_3 = "pref_key_daily_rewarded_item_is_available_3";
    public static final String KEY_REMAINING_VIDEO_HINTS_TODAY = "pref_key_remaining_video_hints_today";
    public static final String KEY_LIST_FAVORITE_WORDS = "pref_key_list_favorite_words";
    public static final String KEY_LIST_PLAYED_CONCEPTS = "pref_key_list_played_concepts";
    public static final String KEY_LIST_PLAYED_GUESS = "pref_key_list_played_guess";
    public static final String KEY_LIST_PLAYED_INTRUDERS = "pref_key_list_played_intruders";
    public static final String KEY_LIST_PLAYED_SKEWERS = "pref_key_list_played_skewers";
    public static final String KEY_LIST_PLAYED_PAIRS = "pref_key_list_played_pairs";
    public static final String KEY_LIST_PLAYED_MATRIX = "pref_key_list_played_matrix";
    public static final String KEY_LIST_PLAYED_POSITIONS = "pref_key_list_played_positions";
    public static final String KEY_LIST_PLAYED_BROKEN = "pref_key_list_played_broken";
    public static final String KEY_LIST_PLAYED_PIPES = "pref_key_list_played_pipes";
    public static final String KEY_LIST_PLAYED_TRIANGLES = "pref_key_list_played_triangles";
    public static final String KEY_LIST_PLAYED_CHAINS = "pref_key_list_played_chains";
    public static final String KEY_LIST_PLAYED_HALVES = "pref_key_list_played_halves";
    public static final String KEY_LIST_TODAY_MINI_GAMES = "pref_key_list_today_mini_games";
    public static final String KEY_LIST_MINI_GAMES_PLAYED_TODAY = "pref_key_list_mini_games_played_today";
    public static final String KEY_LIST_MINI_GAME_PLAYED_WORDS = "pref_key_list_mini_game_played_words";
    public static final String KEY_LIST_MINI_GAME_PLAYED_IMAGE_WORDS = "pref_key_list_mini_game_played_image_words";
    public static final String KEY_CURRENT_AUTHOR_GAME_COMPLETED = "pref_key_current_author_game_completed";
    public static final String KEY_EVENT_SEARCH_CHARACTERS_CURRENCY = "pref_key_event_search_characters_currency";
    public static final String KEY_EVENT_SEARCH_CHARACTERS_REVEALED_CELLS = "pref_key_event_search_characters_revealed_cells";
    public static final String KEY_EVENT_SEARCH_IMAGES_CURRENCY = "pref_key_event_search_images_currency";
    public static final String KEY_EVENT_SEARCH_IMAGES_CURRENT_LEVEL = "pref_key_event_search_images_current_level";
    public static final String KEY_EVENT_SEARCH_IMAGES_REVEALED_CELLS = "pref_key_event_search_images_revealed_cells";
    public static final String KEY_EVENT_CHEST_BIG_METRIC_COUNTER = "pref_key_event_chest_big_metric_counter";
    public static final String KEY_EVENT_CHEST_BIG_IS_CLAIMED = "pref_key_event_chest_big_is_claimed";
    public static final String KEY_EVENT_CHEST_MID_METRIC_COUNTER = "pref_key_event_chest_mid_metric_counter";
    public static final String KEY_EVENT_CHEST_MID_IS_CLAIMED = "pref_key_event_chest_mid_is_claimed";
    public static final String KEY_EVENT_CHEST_SMALL_METRIC_COUNTER = "pref_key_event_chest_small_metric_counter";
    public static final String KEY_EVENT_CHEST_SMALL_IS_CLAIMED = "pref_key_event_chest_small_is_claimed";
    public static final String KEY_LAST_DATE_DAILY_GOALS_COMPLETED = "pref_key_last_date_daily_goals_completed";
    public static final String KEY_NEXT_CLEAN_DAILY_FEATURES = "pref_key_next_clean_daily_features";
    public static final String KEY_NEXT_CLEAN_WEEKLY_FEATURES = "pref_key_next_clean_weekly_features";
    public static final String KEY_LIST_GAMES_TO_LEARN_TODAY = "pref_key_list_games_to_learn_today";
    public static final String KEY_DAYS_IN_ROW_OVERALL_RECORD = "pref_key_days_in_row_overall_record";
    public static final String KEY_DAYS_IN_ROW_CURRENT = "pref_key_days_in_row_current";
    public static final String KEY_DAYS_IN_ROW_IS_GIFT_AVAILABLE = "pref_key_days_in_row_is_gift_available";
    public static final String KEY_DAYS_IN_ROW_AVAILABLE_PROTECTORS = "pref_key_days_in_row_available_protectors";
    public static final String KEY_DAYS_IN_ROW_IS_STREAK_LOST = "pref_key_days_in_row_is_streak_lost";
    public static final String KEY_CHALLENGE_IS_AVAILABLE_TODAY = "pref_key_challenge_is_available_today";
    public static final String KEY_CHALLENGE_IS_SUPERATED_TODAY = "pref_key_challenge_is_superated_today";
    public static final String KEY_CHALLENGE_OVERALL_RECORD = "pref_key_challenge_overall_record";
    public static final String KEY_DAILY_LEARNING_BUFFER_CONCEPTS = "pref_key_daily_learning_buffer_concepts";
    public static final String KEY_DAILY_LEARNING_BUFFER_GUESS = "pref_key_daily_learning_buffer_guess";
    public static final String KEY_DAILY_LEARNING_BUFFER_INTRUDERS = "pref_key_daily_learning_buffer_intruders";
    public static final String KEY_DAILY_LEARNING_BUFFER_SKEWERS = "pref_key_daily_learning_buffer_skewers";
    public static final String KEY_DAILY_LEARNING_BUFFER_PAIRS = "pref_key_daily_learning_buffer_pairs";
    public static final String KEY_DAILY_LEARNING_BUFFER_MATRIX = "pref_key_daily_learning_buffer_matrix";
    public static final String KEY_DAILY_LEARNING_BUFFER_POSITIONS = "pref_key_daily_learning_buffer_positions";
    public static final String KEY_DAILY_LEARNING_BUFFER_BROKEN = "pref_key_daily_learning_buffer_broken";
    public static final String KEY_DAILY_LEARNING_BUFFER_PIPES = "pref_key_daily_learning_buffer_pipes";
    public static final String KEY_DAILY_LEARNING_BUFFER_TRIANGLES = "pref_key_daily_learning_buffer_triangles";
    public static final String KEY_DAILY_GOAL_CONCEPTS = "pref_key_daily_goal_concepts";
    public static final String KEY_DAILY_GOAL_GUESS = "pref_key_daily_goal_guess";
    public static final String KEY_DAILY_GOAL_INTRUDERS = "pref_key_daily_goal_intruders";
    public static final String KEY_DAILY_GOAL_SKEWERS = "pref_key_daily_goal_skewers";
    public static final String KEY_DAILY_GOAL_PAIRS = "pref_key_daily_goal_pairs";
    public static final String KEY_DAILY_GOAL_MATRIX = "pref_key_daily_goal_matrix";
    public static final String KEY_DAILY_GOAL_POSITIONS = "pref_key_daily_goal_positions";
    public static final String KEY_DAILY_GOAL_BROKEN = "pref_key_daily_goal_broken";
    public static final String KEY_DAILY_GOAL_PIPES = "pref_key_daily_goal_pipes";
    public static final String KEY_DAILY_GOAL_TRIANGLES = "pref_key_daily_goal_triangles";
    public static final String KEY_COUNTER_TODAY_ACHIEVED_TROPHIES = "pref_key_counter_today_achieved_trophies";
    public static final String KEY_LIST_TROPHIES_PENDING_TO_CLAIM = "pref_key_list_trophies_pending_to_claim";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_CONCEPTS = "pref_key_list_achieved_trophies_concepts";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_PAIRS = "pref_key_list_achieved_trophies_pairs";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_POSITIONS = "pref_key_list_achieved_trophies_positions";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_INTRUDERS = "pref_key_list_achieved_trophies_intruders";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_BROKEN = "pref_key_list_achieved_trophies_broken";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_MATRIX = "pref_key_list_achieved_trophies_matrix";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_SKEWERS = "pref_key_list_achieved_trophies_skewers";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_GUESS = "pref_key_list_achieved_trophies_guess";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_PIPES = "pref_key_list_achieved_trophies_pipes";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_TRIANGLES = "pref_key_list_achieved_trophies_triangles";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_CHAINS = "pref_key_list_achieved_trophies_chains";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_HALVES = "pref_key_list_achieved_trophies_halves";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_LEARN_OVERALL = "pref_key_list_achieved_trophies_learn_overall";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_POINTS = "pref_key_list_achieved_trophies_points";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_USED_HINTS = "pref_key_list_achieved_trophies_used_hints";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_USED_SKIP = "pref_key_list_achieved_trophies_used_skip";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_PLAYED_SINGLE_DAY = "pref_key_list_achieved_trophies_played_single_day";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_REFLEXES = "pref_key_list_achieved_trophies_reflexes";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_QUICK_SOLVED = "pref_key_list_achieved_trophies_quick_solved";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_MINIGAMES = "pref_key_list_achieved_trophies_completed_minigames";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_CHALLENGES = "pref_key_list_achieved_trophies_completed_challenges";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_SHARED_FAVORITE_WORDS = "pref_key_list_achieved_trophies_shared_favorite_words";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_EVENT_WORDS = "pref_key_list_achieved_trophies_completed_event_words";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_RECORD_DAYS_IN_ROW = "pref_key_list_achieved_trophies_record_days_in_row";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_PROPOSED_WORDS = "pref_key_list_achieved_trophies_proposed_words";
    public static final String KEY_LIST_ACHIEVED_TROPHIES_EXTENDED_GOALS_RECORD = "pref_key_list_achieved_trophies_extended_goals_record";
    /**
     * The three counters pair up by suffix with the three claimed flags below. restoreFromCloud
     * sets all six to 0 or false instead of copying them from the cloud data.
     */
    public static final String KEY_DAILY_EXTENDED_GOAL_COUNTER_1 = "pref_key_daily_extended_goal_counter_1";
    public static final String KEY_DAILY_EXTENDED_GOAL_COUNTER_2 = "pref_key_daily_extended_goal_counter_2";
    public static final String KEY_DAILY_EXTENDED_GOAL_COUNTER_3 = "pref_key_daily_extended_goal_counter_3";
    public static final String KEY_DAILY_EXTENDED_GOAL_CLAIMED_1 = "pref_key_daily_extended_goal_claimed_1";
    public static final String KEY_DAILY_EXTENDED_GOAL_CLAIMED_2 = "pref_key_daily_extended_goal_claimed_2";
    public static final String KEY_DAILY_EXTENDED_GOAL_CLAIMED_3 = "pref_key_daily_extended_goal_claimed_3";
    public static final String KEY_EVENT_CULTURAL_TICKETS = "pref_key_event_cultural_tickets";
    public static final String KEY_LIST_EVENT_MISSED_DATES_RETRIEVED = "pref_key_list_event_missed_dates_retrieved";
    /**
     * One string set per suffix period. restoreFromCloud copies each one with its own line, so
     * adding another period needs a new constant, a KNOWN_PREF_KEYS entry and a new restore line;
     * none of these is derived from the others.
     */
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_02 = "pref_key_list_event_solved_dates_2023_02";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_03 = "pref_key_list_event_solved_dates_2023_03";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_04 = "pref_key_list_event_solved_dates_2023_04";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_05 = "pref_key_list_event_solved_dates_2023_05";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_06 = "pref_key_list_event_solved_dates_2023_06";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_07 = "pref_key_list_event_solved_dates_2023_07";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_08 = "pref_key_list_event_solved_dates_2023_08";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_09 = "pref_key_list_event_solved_dates_2023_09";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_10 = "pref_key_list_event_solved_dates_2023_10";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_11 = "pref_key_list_event_solved_dates_2023_11";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2023_12 = "pref_key_list_event_solved_dates_2023_12";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_01 = "pref_key_list_event_solved_dates_2024_01";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_02 = "pref_key_list_event_solved_dates_2024_02";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_03 = "pref_key_list_event_solved_dates_2024_03";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_04 = "pref_key_list_event_solved_dates_2024_04";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_05 = "pref_key_list_event_solved_dates_2024_05";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_06 = "pref_key_list_event_solved_dates_2024_06";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_07 = "pref_key_list_event_solved_dates_2024_07";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_08 = "pref_key_list_event_solved_dates_2024_08";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_09 = "pref_key_list_event_solved_dates_2024_09";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_10 = "pref_key_list_event_solved_dates_2024_10";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_11 = "pref_key_list_event_solved_dates_2024_11";
    public static final String KEY_LIST_EVENT_SOLVED_DATES_2024_12 = "pref_key_list_event_solved_dates_2024_12";
    
    /**
     * Allow-list read by removeDeprecatedKeys: any stored key outside it is removed unless it
     * starts with "IAB". The double-brace form builds an anonymous ArrayList subclass, filled once
     * when the class loads. Lookups use ArrayList.contains, a linear scan with equals, repeated
     * for each stored key. Order here does not matter, but exact spelling does, because a key
     * missing from this list is deleted rather than reported.
     */
    private static final ArrayList<String> KNOWN_PREF_KEYS = new ArrayList<String>() {{
        add(KEY_APP_LAST_SESSION_TIMESTAMP);
        add(KEY_APP_WELCOME_PRIZE_CURRENT_DAY);
        add(KEY_APP_WELCOME_PRIZE_IS_CLAIMED_TODAY);
        add(KEY_APP_WELCOME_PRIZE_COUNTER_METRIC);
        add(KEY_APP_GAME_INTERSTITIAL_COUNTER);
        add(KEY_APP_BILLING_SUBSCRIPTION_TOKEN);
        add(KEY_IS_ONBOARDING_DONE);
        add(KEY_SOUND_EFFECTS_ENABLED);
        add(KEY_LEARNING_REMINDER_ENABLED);
        add(KEY_LEARNING_REMINDER_HH_MM);
        add(KEY_LAST_INSTALLED_VERSION_CODE);
        add(KEY_HOME_CARD_SHOW_DAILY_REMINDER);
        add(KEY_HOME_CARD_SHOW_VERSION_FEATURES);
        add(KEY_HOME_CARD_FEEDBACK_QUESTION_ID);
        add(KEY_LANGUAGE);
        add(KEY_VERSION_LEVEL_THRESHOLD_POINTS);
        add(KEY_BONUS_EXP_POINTS_END_TIMESTAMP);
        add(KEY_IS_PREMIUM_VERSION);
        add(KEY_USER_LEVEL);
        add(KEY_POINTS);
        add(KEY_COINS);
        add(KEY_ACCUMULATED_TODAY_POINTS);
        add(KEY_ACCUMULATED_TODAY_COINS);
        add(KEY_OVERALL_LEARNT_GOALS_ACHIEVED);
        add(KEY_OVERALL_HINTS_USED);
        add(KEY_OVERALL_SKIP_USED);
        add(KEY_OVERALL_QUICK_SOLVED_WORDS);
        add(KEY_OVERALL_COMPLETED_MINI_GAMES);
        add(KEY_RECORD_REFLEX);
        add(KEY_DAILY_FREE_HINT_IS_AVAILABLE_TODAY);
        add(KEY_LIST_FAVORITE_WORDS_SHARED_DATES);
        add(KEY_OVERALL_PROPOSED_WORDS);
        add(KEY_OVERALL_EXTENDED_GOALS);
        add(KEY_BOOSTER_SKIP_COUNTER);
        add(KEY_BOOSTER_SIMPLE_COUNTER);
        add(KEY_BOOSTER_TIME_COUNTER);
        add(KEY_BOOSTER_IMAGE_COUNTER);
        add(KEY_BOOSTER_SPECIAL_COUNTER);
        add(KEY_DAILY_REWARDED_ITEM_IS_AVAILABLE_1);
        add(KEY_DAILY_REWARDED_ITEM_IS_AVAILABLE_2);
        add(KEY_DAILY_REWARDED_ITEM_IS_AVAILABLE_3);
        add(KEY_REMAINING_VIDEO_HINTS_TODAY);
        add(KEY_LIST_FAVORITE_WORDS);
        add(KEY_LIST_PLAYED_CONCEPTS);
        add(KEY_LIST_PLAYED_GUESS);
        add(KEY_LIST_PLAYED_INTRUDERS);
        add(KEY_LIST_PLAYED_SKEWERS);
        add(KEY_LIST_PLAYED_PAIRS);
        add(KEY_LIST_PLAYED_MATRIX);
        add(KEY_LIST_PLAYED_POSITIONS);
        add(KEY_LIST_PLAYED_BROKEN);
        add(KEY_LIST_PLAYED_PIPES);
        add(KEY_LIST_PLAYED_TRIANGLES);
        add(KEY_LIST_PLAYED_CHAINS);
        add(KEY_LIST_PLAYED_HALVES);
        add(KEY_LIST_TODAY_MINI_GAMES);
        add(KEY_LIST_MINI_GAMES_PLAYED_TODAY);
        add(KEY_LIST_MINI_GAME_PLAYED_WORDS);
        add(KEY_LIST_MINI_GAME_PLAYED_IMAGE_WORDS);
        add(KEY_CURRENT_AUTHOR_GAME_COMPLETED);
        add(KEY_EVENT_SEARCH_CHARACTERS_CURRENCY);
        add(KEY_EVENT_SEARCH_CHARACTERS_REVEALED_CELLS);
        add(KEY_EVENT_SEARCH_IMAGES_CURRENCY);
        add(KEY_EVENT_SEARCH_IMAGES_CURRENT_LEVEL);
        add(KEY_EVENT_SEARCH_IMAGES_REVEALED_CELLS);
        add(KEY_EVENT_CHEST_BIG_METRIC_COUNTER);
        add(KEY_EVENT_CHEST_BIG_IS_CLAIMED);
        add(KEY_EVENT_CHEST_MID_METRIC_COUNTER);
        add(KEY_EVENT_CHEST_MID_IS_CLAIMED);
        add(KEY_EVENT_CHEST_SMALL_METRIC_COUNTER);
        add(KEY_EVENT_CHEST_SMALL_IS_CLAIMED);
        add(KEY_LAST_DATE_DAILY_GOALS_COMPLETED);
        add(KEY_NEXT_CLEAN_DAILY_FEATURES);
        add(KEY_NEXT_CLEAN_WEEKLY_FEATURES);
        add(KEY_LIST_GAMES_TO_LEARN_TODAY);
        add(KEY_DAYS_IN_ROW_OVERALL_RECORD);
        add(KEY_DAYS_IN_ROW_CURRENT);
        add(KEY_DAYS_IN_ROW_IS_GIFT_AVAILABLE);
        add(KEY_DAYS_IN_ROW_AVAILABLE_PROTECTORS);
        add(KEY_DAYS_IN_ROW_IS_STREAK_LOST);
        add(KEY_CHALLENGE_IS_AVAILABLE_TODAY);
        add(KEY_CHALLENGE_IS_SUPERATED_TODAY);
        add(KEY_CHALLENGE_OVERALL_RECORD);
        add(KEY_DAILY_LEARNING_BUFFER_CONCEPTS);
        add(KEY_DAILY_LEARNING_BUFFER_GUESS);
        add(KEY_DAILY_LEARNING_BUFFER_INTRUDERS);
        add(KEY_DAILY_LEARNING_BUFFER_SKEWERS);
        add(KEY_DAILY_LEARNING_BUFFER_PAIRS);
        add(KEY_DAILY_LEARNING_BUFFER_MATRIX);
        add(KEY_DAILY_LEARNING_BUFFER_POSITIONS);
        add(KEY_DAILY_LEARNING_BUFFER_BROKEN);
        add(KEY_DAILY_LEARNING_BUFFER_PIPES);
        add(KEY_DAILY_LEARNING_BUFFER_TRIANGLES);
        add(KEY_DAILY_GOAL_CONCEPTS);
        add(KEY_DAILY_GOAL_GUESS);
        add(KEY_DAILY_GOAL_INTRUDERS);
        add(KEY_DAILY_GOAL_SKEWERS);
        add(KEY_DAILY_GOAL_PAIRS);
        add(KEY_DAILY_GOAL_MATRIX);
        add(KEY_DAILY_GOAL_POSITIONS);
        add(KEY_DAILY_GOAL_BROKEN);
        add(KEY_DAILY_GOAL_PIPES);
        add(KEY_DAILY_GOAL_TRIANGLES);
        add(KEY_DAILY_EXTENDED_GOAL_COUNTER_1);
        add(KEY_DAILY_EXTENDED_GOAL_COUNTER_2);
        add(KEY_DAILY_EXTENDED_GOAL_COUNTER_3);
        add(KEY_DAILY_EXTENDED_GOAL_CLAIMED_1);
        add(KEY_DAILY_EXTENDED_GOAL_CLAIMED_2);
        add(KEY_DAILY_EXTENDED_GOAL_CLAIMED_3);
        add(KEY_COUNTER_TODAY_ACHIEVED_TROPHIES);
        add(KEY_LIST_TROPHIES_PENDING_TO_CLAIM);
        add(KEY_LIST_ACHIEVED_TROPHIES_CONCEPTS);
        add(KEY_LIST_ACHIEVED_TROPHIES_PAIRS);
        add(KEY_LIST_ACHIEVED_TROPHIES_POSITIONS);
        add(KEY_LIST_ACHIEVED_TROPHIES_INTRUDERS);
        add(KEY_LIST_ACHIEVED_TROPHIES_BROKEN);
        add(KEY_LIST_ACHIEVED_TROPHIES_MATRIX);
        add(KEY_LIST_ACHIEVED_TROPHIES_SKEWERS);
        add(KEY_LIST_ACHIEVED_TROPHIES_GUESS);
        add(KEY_LIST_ACHIEVED_TROPHIES_PIPES);
        add(KEY_LIST_ACHIEVED_TROPHIES_TRIANGLES);
        add(KEY_LIST_ACHIEVED_TROPHIES_CHAINS);
        add(KEY_LIST_ACHIEVED_TROPHIES_HALVES);
        add(KEY_LIST_ACHIEVED_TROPHIES_LEARN_OVERALL);
        add(KEY_LIST_ACHIEVED_TROPHIES_POINTS);
        add(KEY_LIST_ACHIEVED_TROPHIES_USED_HINTS);
        add(KEY_LIST_ACHIEVED_TROPHIES_USED_SKIP);
        add(KEY_LIST_ACHIEVED_TROPHIES_PLAYED_SINGLE_DAY);
        add(KEY_LIST_ACHIEVED_TROPHIES_REFLEXES);
        add(KEY_LIST_ACHIEVED_TROPHIES_QUICK_SOLVED);
        add(KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_MINIGAMES);
        add(KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_CHALLENGES);
        add(KEY_LIST_ACHIEVED_TROPHIES_SHARED_FAVORITE_WORDS);
        add(KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_EVENT_WORDS);
        add(KEY_LIST_ACHIEVED_TROPHIES_RECORD_DAYS_IN_ROW);
        add(KEY_LIST_ACHIEVED_TROPHIES_PROPOSED_WORDS);
        add(KEY_LIST_ACHIEVED_TROPHIES_EXTENDED_GOALS_RECORD);
        add(KEY_EVENT_CULTURAL_TICKETS);
        add(KEY_LIST_EVENT_MISSED_DATES_RETRIEVED);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_02);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_03);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_04);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_05);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_06);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_07);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_08);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_09);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_10);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_11);
        add(KEY_LIST_EVENT_SOLVED_DATES_2023_12);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_01);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_02);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_03);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_04);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_05);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_06);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_07);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_08);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_09);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_10);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_11);
        add(KEY_LIST_EVENT_SOLVED_DATES_2024_12);
    }};

    private static final String LOG_TAG = "verbaLog_PrefMgr";

    /**
     * Turns a JSON array from the cloud save into the set type SharedPreferences stores. Passing
     * through a HashSet drops order and duplicates: an array of "a", "b", "a" becomes the set {a,
     * b}, so a restored set can hold fewer entries than the array it came from.
     */
    private static HashSet<String> jsonArrayToSet(JSONArray jsonArray) {
        return new HashSet<>(JsonUtils.toStringList(jsonArray));
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////       METHODS       //////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean getBoolean(String key, Context context) {
        // Default false covers a missing key and a failed read alike. SharedPreferences throws
        // ClassCastException when the key holds another type, for example an int written by
        // putInt; that exception is recorded here and false comes back, so a type mismatch looks
        // the same as an unset flag.
        boolean returnBoolean = false;
        try {
            SharedPreferences sharedPref = getPrefs(context);
            returnBoolean = sharedPref.getBoolean(key, false);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return  returnBoolean ;
    }

    public static int getInt(String key, Context context) {
        // Returns 0 for a missing key, for a key stored as another type (a long from putLong
        // throws ClassCastException and lands in the catch), and for any other failure. A caller
        // that must tell an unset counter from a real 0 has to ask containsKey first.
        int returnInt = 0;
        try {
            SharedPreferences sharedPref = getPrefs(context);
            returnInt = sharedPref.getInt(key, 0);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return  returnInt ;
    }

    public static Set<String> getStringSet(String key, Context context) {
        // Starting from an empty set means a failure still returns an empty, modifiable set rather
        // than null.
        Set<String> returnStringSet = new HashSet<>();
        try {
            SharedPreferences sharedPref = getPrefs(context);
            // The fresh empty default makes a missing key yield an empty set, so the copy below
            // works whether or not the key exists.
            Set<String> originalSet = sharedPref.getStringSet(key, new HashSet<String>());

            // Copy the set to avoid modifying the original set
            returnStringSet = new HashSet<>(originalSet);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // Changes a caller makes to the returned set stay local until that set is passed back
        // through putStringSet; adding an element alone saves nothing.
        return returnStringSet;
    }

    public static long getLong(String key, Context context) {
        // Same fallback rules as getInt, with 0 as the default. Timestamps such as
        // KEY_APP_LAST_SESSION_TIMESTAMP are written by putLong and must be read here; getInt on
        // them hits the type check and returns 0.
        long returnLong = 0;
        try {
            SharedPreferences sharedPref = getPrefs(context);
            returnLong = sharedPref.getLong(key, 0);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return returnLong;
    }

    /**
     * Every read and write in the class goes through this default preferences file of the given
     * context, so all keys share one namespace. That is why removeDeprecatedKeys sees and prunes
     * any key in the file, whoever wrote it. Unlike the typed getters, this call has no try block,
     * so a failure here reaches the caller.
     */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, Context context) {
        // The empty string stands for a missing, failed or mistyped read, so an empty value saved
        // on purpose cannot be told apart from an absent one without containsKey.
        String returnString = "";
        try {
            SharedPreferences sharedPref = getPrefs(context);
            returnString = sharedPref.getString(key, "");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return returnString;
    }

    /**
     * Parses each element with Integer.parseInt. There is no try block, so one non-numeric or null
     * element throws NumberFormatException to the caller instead of being skipped. The result is a
     * set, so strings that parse to the same number merge: {"7", "07", "12"} becomes {7, 12}. A
     * leading sign is accepted, so "-3" gives -3.
     */
    public static Set<Integer> toIntegerSet(Set<String> stringSet) {
        Set<Integer> integerSet = new HashSet<>();

        for (String stringValue : stringSet) {
            int intValue = Integer.parseInt(stringValue);
            integerSet.add(intValue);
        }
        return integerSet;
    }

    /**
     * Overwrites local progress with the cloud copy in one fixed sequence of writes. Each put uses
     * apply, which updates the in-memory preferences at once, so any later read of this file in
     * the process, including one made by a manager called in between, sees values already written.
     * The whole body shares one try block: if a step throws, earlier writes stay and every later
     * step is skipped, leaving a mix of restored and local values.
     */
    private static void restoreFromCloud(CloudSaveData cloudSaveData, Context context) {
        try {
            // The save is converted once; every field below is looked up by its KEY_ name in this
            // same object.
            JSONObject jsonData = cloudSaveData.toJson();

            // Session and welcome-prize state starts over instead of being copied: the welcome day
            // goes to 0 through ProgressTracker, the last-session time becomes now, the prize is
            // marked unclaimed and its counter is zeroed.
            ProgressTracker.setWelcomeDay(context, 0);
            putLong(KEY_APP_LAST_SESSION_TIMESTAMP, System.currentTimeMillis(), context);
            putBoolean(KEY_APP_WELCOME_PRIZE_IS_CLAIMED_TODAY, false, context);
            putInt(KEY_APP_WELCOME_PRIZE_COUNTER_METRIC, 0, context);

            // Onboarding, sound and reminder settings come from the cloud JSON, so these choices
            // carry over to the restoring device.
            putBoolean(KEY_IS_ONBOARDING_DONE, JsonUtils.getBoolean(jsonData, KEY_IS_ONBOARDING_DONE), context);
            putBoolean(KEY_SOUND_EFFECTS_ENABLED, JsonUtils.getBoolean(jsonData, KEY_SOUND_EFFECTS_ENABLED), context);
            putBoolean(KEY_LEARNING_REMINDER_ENABLED, JsonUtils.getBoolean(jsonData, KEY_LEARNING_REMINDER_ENABLED), context);
            putString(KEY_LEARNING_REMINDER_HH_MM, JsonUtils.getString(jsonData, KEY_LEARNING_REMINDER_HH_MM), context);
            // Takes the running build's version code rather than a saved one, so this key matches
            // the installed build right after a restore, whatever build produced the save. Both
            // home cards are then switched off rather than restored.
            putInt(KEY_LAST_INSTALLED_VERSION_CODE, BuildConfig.VERSION_CODE, context);
            putBoolean(KEY_HOME_CARD_SHOW_DAILY_REMINDER, false, context);
            putBoolean(KEY_HOME_CARD_SHOW_VERSION_FEATURES, false, context);
            putString(KEY_HOME_CARD_FEEDBACK_QUESTION_ID, JsonUtils.getString(jsonData, KEY_HOME_CARD_FEEDBACK_QUESTION_ID), context);
            // Language goes through LocaleManager rather than putString, with the cloud value
            // passed on as read.
            LocaleManager.setLanguage(context, JsonUtils.getString(jsonData, KEY_LANGUAGE));
            // Set to the fixed value 1 rather than copied from the save.
            putInt(KEY_VERSION_LEVEL_THRESHOLD_POINTS, 1, context);

            // Level and points are set through ProgressTracker, and coins through CoinsManager
            // below, instead of direct writes. These calls share the method's try block, so a
            // throw inside any of them stops the rest of the restore.
            ProgressTracker.setUserLevel(context, JsonUtils.getInt(jsonData, KEY_USER_LEVEL));
            ProgressTracker.setPoints(context, JsonUtils.getInt(jsonData, KEY_POINTS));

            CoinsManager.setCoins(context, JsonUtils.getInt(jsonData, KEY_COINS));
            putInt(KEY_OVERALL_LEARNT_GOALS_ACHIEVED, JsonUtils.getInt(jsonData, KEY_OVERALL_LEARNT_GOALS_ACHIEVED), context);
            putInt(KEY_OVERALL_HINTS_USED, JsonUtils.getInt(jsonData, KEY_OVERALL_HINTS_USED), context);
            putInt(KEY_OVERALL_SKIP_USED, JsonUtils.getInt(jsonData, KEY_OVERALL_SKIP_USED), context);
            putInt(KEY_OVERALL_QUICK_SOLVED_WORDS, JsonUtils.getInt(jsonData, KEY_OVERALL_QUICK_SOLVED_WORDS), context);
            putInt(KEY_OVERALL_COMPLETED_MINI_GAMES, JsonUtils.getInt(jsonData, KEY_OVERALL_COMPLETED_MINI_GAMES), context);
            putInt(KEY_RECORD_REFLEX, JsonUtils.getInt(jsonData, KEY_RECORD_REFLEX), context);
            // The daily free hint flag is set to false rather than restored.
            putBoolean(KEY_DAILY_FREE_HINT_IS_AVAILABLE_TODAY, false, context);
            // Dates on which favourite words were shared come back as a set; jsonArrayToSet merges
            // any duplicates from the JSON array.
            putStringSet(KEY_LIST_FAVORITE_WORDS_SHARED_DATES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_FAVORITE_WORDS_SHARED_DATES)), context);
            putInt(KEY_OVERALL_PROPOSED_WORDS, JsonUtils.getInt(jsonData, KEY_OVERALL_PROPOSED_WORDS), context);
            // Today's accumulated points and coins are per-day totals, so they are zeroed instead
            // of copied.
            putInt(KEY_ACCUMULATED_TODAY_POINTS, 0, context);
            putInt(KEY_ACCUMULATED_TODAY_COINS, 0, context);
            putInt(KEY_OVERALL_EXTENDED_GOALS, JsonUtils.getInt(jsonData, KEY_OVERALL_EXTENDED_GOALS), context);

            // Booster stock counts are copied exactly as saved.
            putInt(KEY_BOOSTER_SKIP_COUNTER, JsonUtils.getInt(jsonData, KEY_BOOSTER_SKIP_COUNTER), context);
            putInt(KEY_BOOSTER_SIMPLE_COUNTER, JsonUtils.getInt(jsonData, KEY_BOOSTER_SIMPLE_COUNTER), context);
            putInt(KEY_BOOSTER_TIME_COUNTER, JsonUtils.getInt(jsonData, KEY_BOOSTER_TIME_COUNTER), context);
            putInt(KEY_BOOSTER_IMAGE_COUNTER, JsonUtils.getInt(jsonData, KEY_BOOSTER_IMAGE_COUNTER), context);
            putInt(KEY_BOOSTER_SPECIAL_COUNTER, JsonUtils.getInt(jsonData, KEY_BOOSTER_SPECIAL_COUNTER), context);

            // Sits after the booster counters and before the favourite and played-item sets are
            // written. Moving it changes which restored values already exist in preferences when
            // it is called.
            ProgressTracker.initialize(context);

            // Favourite words, played items per mini game and the mini-game played-word sets are
            // replaced wholesale: each putStringSet overwrites the local set instead of merging,
            // so local entries absent from the cloud copy are lost.
            putStringSet(KEY_LIST_FAVORITE_WORDS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_FAVORITE_WORDS)), context);
            putStringSet(KEY_LIST_PLAYED_CONCEPTS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_CONCEPTS)), context);
            putStringSet(KEY_LIST_PLAYED_GUESS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_GUESS)), context);
            putStringSet(KEY_LIST_PLAYED_INTRUDERS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_INTRUDERS)), context);
            putStringSet(KEY_LIST_PLAYED_SKEWERS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_SKEWERS)), context);
            putStringSet(KEY_LIST_PLAYED_PAIRS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_PAIRS)), context);
            putStringSet(KEY_LIST_PLAYED_MATRIX, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_MATRIX)), context);
            putStringSet(KEY_LIST_PLAYED_POSITIONS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_POSITIONS)), context);
            putStringSet(KEY_LIST_PLAYED_BROKEN, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_BROKEN)), context);
            putStringSet(KEY_LIST_PLAYED_PIPES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_PIPES)), context);
            putStringSet(KEY_LIST_PLAYED_TRIANGLES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_TRIANGLES)), context);
            putStringSet(KEY_LIST_PLAYED_CHAINS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_CHAINS)), context);
            putStringSet(KEY_LIST_PLAYED_HALVES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_PLAYED_HALVES)), context);
            putStringSet(KEY_LIST_MINI_GAME_PLAYED_WORDS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_MINI_GAME_PLAYED_WORDS)), context);
            putStringSet(KEY_LIST_MINI_GAME_PLAYED_IMAGE_WORDS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_MINI_GAME_PLAYED_IMAGE_WORDS)), context);

            putBoolean(KEY_CURRENT_AUTHOR_GAME_COMPLETED, JsonUtils.getBoolean(jsonData, KEY_CURRENT_AUTHOR_GAME_COMPLETED), context);
            // The all-time days-in-row record is restored, but the current streak goes to 0 and
            // the gift and streak-lost flags to false. The protector count is not written here and
            // keeps its local value.
            putInt(KEY_DAYS_IN_ROW_OVERALL_RECORD, JsonUtils.getInt(jsonData, KEY_DAYS_IN_ROW_OVERALL_RECORD), context);
            putInt(KEY_DAYS_IN_ROW_CURRENT, 0, context);
            putBoolean(KEY_DAYS_IN_ROW_IS_GIFT_AVAILABLE, false, context);

            putBoolean(KEY_DAYS_IN_ROW_IS_STREAK_LOST, false, context);
            // Only the all-time challenge record is restored; this method does not write the
            // today-availability and beaten-today flags, so they keep their local values.
            putInt(KEY_CHALLENGE_OVERALL_RECORD, JsonUtils.getInt(jsonData, KEY_CHALLENGE_OVERALL_RECORD), context);

            // The three daily extended goals restart: counters to 0 and claimed flags to false.
            putInt(KEY_DAILY_EXTENDED_GOAL_COUNTER_1, 0, context);
            putInt(KEY_DAILY_EXTENDED_GOAL_COUNTER_2, 0, context);
            putInt(KEY_DAILY_EXTENDED_GOAL_COUNTER_3, 0, context);
            putBoolean(KEY_DAILY_EXTENDED_GOAL_CLAIMED_1, false, context);
            putBoolean(KEY_DAILY_EXTENDED_GOAL_CLAIMED_2, false, context);
            putBoolean(KEY_DAILY_EXTENDED_GOAL_CLAIMED_3, false, context);

            // Today's trophy counter is zeroed and the pending-to-claim set is replaced with an
            // empty one, so trophies waiting for a claim in the saved data are not carried over.
            putInt(KEY_COUNTER_TODAY_ACHIEVED_TROPHIES, 0, context);
            putStringSet(KEY_LIST_TROPHIES_PENDING_TO_CLAIM, new HashSet<String>(), context);

            // Achieved-trophy sets are copied one category at a time from the cloud JSON, each
            // replacing the local set.
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_CONCEPTS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_CONCEPTS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_PAIRS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_PAIRS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_POSITIONS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_POSITIONS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_INTRUDERS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_INTRUDERS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_BROKEN, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_BROKEN)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_MATRIX, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_MATRIX)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_SKEWERS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_SKEWERS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_GUESS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_GUESS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_PIPES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_PIPES)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_TRIANGLES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_TRIANGLES)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_CHAINS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_CHAINS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_HALVES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_HALVES)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_LEARN_OVERALL, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_LEARN_OVERALL)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_POINTS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_POINTS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_USED_HINTS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_USED_HINTS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_USED_SKIP, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_USED_SKIP)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_PLAYED_SINGLE_DAY, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_PLAYED_SINGLE_DAY)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_REFLEXES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_REFLEXES)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_QUICK_SOLVED, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_QUICK_SOLVED)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_MINIGAMES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_MINIGAMES)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_CHALLENGES, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_CHALLENGES)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_SHARED_FAVORITE_WORDS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_SHARED_FAVORITE_WORDS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_EVENT_WORDS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_COMPLETED_EVENT_WORDS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_RECORD_DAYS_IN_ROW, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_RECORD_DAYS_IN_ROW)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_PROPOSED_WORDS, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_PROPOSED_WORDS)), context);
            putStringSet(KEY_LIST_ACHIEVED_TROPHIES_EXTENDED_GOALS_RECORD, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_ACHIEVED_TROPHIES_EXTENDED_GOALS_RECORD)), context);

            // Called only after every achieved-trophy set above has been written; placed earlier,
            // it would run while the local sets are still in place.
            TrophyManager.initAllTrophies(context);

            // The ticket count is copied as saved. The missed-dates-retrieved set is not written
            // here and keeps its local content.
            putInt(KEY_EVENT_CULTURAL_TICKETS, JsonUtils.getInt(jsonData, KEY_EVENT_CULTURAL_TICKETS), context);

            // Each solved-dates set is replaced by its cloud copy, the same way as the trophy
            // sets.
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_02, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_02)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_03, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_03)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_04, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_04)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_05, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_05)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_06, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_06)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_07, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_07)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_08, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_08)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_09, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_09)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_10, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_10)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_11, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_11)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2023_12, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2023_12)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_01, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_01)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_02, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_02)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_03, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_03)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_04, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_04)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_05, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_05)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_06, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_06)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_07, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_07)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_08, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_08)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_09, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_09)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_10, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_10)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_11, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_11)), context);
            putStringSet(KEY_LIST_EVENT_SOLVED_DATES_2024_12, jsonArrayToSet(JsonUtils.getJsonArray(jsonData, KEY_LIST_EVENT_SOLVED_DATES_2024_12)), context);

        } catch (Exception e) {
            // Records only the first failure; nothing is rolled back and the caller is not told,
            // so restoreAsync still schedules the delayed startup tasks after a restore that
            // stopped partway.
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Runs on the main thread, posted by restoreAsync after the restore. The true argument is
     * passed unchanged to LearningManager.refreshDailyFeatures. The catch keeps an exception from
     * that call out of the main looper, where an uncaught one would end the app.
     */
    private static void runDelayedStartupTasks(Context context) {
        try {
            LearningManager.refreshDailyFeatures(context, true);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////       PUBLIC METHODS       ///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean containsKey(Context context, String key) {
        // Returns false when the lookup itself fails, so false means absent or unreadable. Unlike
        // the typed getters, this tells a stored default such as 0 or false apart from a key that
        // was never written.
        boolean containsKey = false;
        try {
            SharedPreferences sharedPref = getPrefs(context);
            containsKey = sharedPref.contains(key);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return  containsKey ;
    }

    /**
     * Keeps a stored key only if it starts with "IAB" or appears in KNOWN_PREF_KEYS; every other
     * key is removed. The check is case-sensitive: "IABfoo" stays, while "iabfoo" and
     * "pref_key_old_setting" are removed.
     */
    public static void removeDeprecatedKeys(Context context) {
        try {
            SharedPreferences sharedPrefs = getPrefs(context);
            // Loops over the key set of the map returned by getAll, while removals go through
            // separate editors rather than through this iterator.
            Map<String, ?> allPrefs = sharedPrefs.getAll();
            Set<String> keys = allPrefs.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String preference = iterator.next();
                if(!(preference.startsWith("IAB") || KNOWN_PREF_KEYS.contains(preference))){
                    // Each removal gets its own editor and apply, so keys removed before an
                    // exception stay removed even when the loop stops partway.
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.remove(preference);
                    editor.apply();
                    new StringBuilder().append("Preference [").append(preference).append("] is deprecated and has been REMOVED.");
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Returns at once. The restore runs on a new single-thread executor, which ends once its task
     * is done. The delayed startup tasks are posted to the main looper when the restore finishes.
     * The 5000 ms delay counts from the end of the restore, so runDelayedStartupTasks runs
     * against the restored data.
     */
    public static void restoreAsync(Context context, CloudSaveData cloudSaveData) {
        // A new executor per call, so two calls run on two threads at once and their writes can
        // interleave.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            restoreFromCloud(cloudSaveData, context);
            // The worker thread has no Looper of its own, so the handler is bound to the main
            // looper and the delayed task runs on the main thread.
            Handler handlerTask = new Handler(Looper.getMainLooper());
            handlerTask.postDelayed(() -> runDelayedStartupTasks(context), 5000);
        });
        // Called right after execute, it does not wait or cancel; it only refuses further tasks
        // while the restore already handed in keeps running.
        executor.shutdown();
    }




    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////       SETTERS      ///////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void putBoolean(String key, boolean value, Context context) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this call sees the new value, but a process kill before the disk write can lose it.
        // Failures are recorded, not thrown, so the caller cannot tell whether the write happened.
        try {
            SharedPreferences sharedPref = getPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same write path as putBoolean. Note that getLong on a key written here fails the type check
     * and returns 0, so readers must use getInt.
     */
    public static void putInt(String key, int value, Context context) {
        // An int replaces any earlier value of another type under the same key, after which
        // getBoolean on that key also falls back to false.
        try {
            SharedPreferences sharedPref = getPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * A null set removes the key under SharedPreferences rules, after which getStringSet returns
     * an empty set. The given set goes to the editor as passed; only reads through getStringSet
     * make a copy.
     */
    public static void putStringSet(String key, Set<String> value, Context context) {
        try {
            SharedPreferences sharedPref = getPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putStringSet(key, value);
            editor.apply();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same write path as putBoolean. Values written here must be read with getLong; getInt on
     * this key returns 0.
     */
    public static void putLong(String key, long value, Context context) {
        // The last-session timestamp written in restoreFromCloud goes through this path.
        try {
            SharedPreferences sharedPref = getPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Writes every stored preference as "key:value" lines to a file in the app's files directory
    public static void dumpPreferencesToFile(Context context) {
        // Takes every entry in the default file, including keys not in KNOWN_PREF_KEYS, in the
        // map's iteration order.
        SharedPreferences sharedPreferences = getPrefs(context);
        Map<String, ?> preferencesMap = sharedPreferences.getAll();
        // The FileWriter opens without append, so each call replaces the previous dump instead of
        // adding to it.
        File file = new File(context.getFilesDir(), "testPreferencesMapStoredFile");

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
                // Each value is written in its toString form: an int prints as digits and a string
                // set in the set's bracketed form, so a coins value of 120 gives the line
                // "pref_key_coins:120".
                writer.write(entry.getKey() + ":" + entry.getValue());
                writer.newLine();
            }
            writer.flush();
        } catch (Exception e) {
            // Unlike the rest of the class, failures here go to printStackTrace rather than
            // AnalyticsLogger.
            e.printStackTrace();
        }
    }

    /**
     * A null value removes the key under SharedPreferences rules, after which getString returns
     * "" for it. Otherwise this uses the same write path as putBoolean.
     */
    public static void putString(String key, String value, Context context) {
        // restoreFromCloud stores the reminder time and the feedback question id through here,
        // passing the JsonUtils.getString result unchanged.
        try {
            SharedPreferences sharedPref = getPrefs(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

}
