/*
 * Keeps the player's progress counters in preferences and turns them into trophy milestones. Each
 * public on* hook is called after a game event. It updates or reads one counter, walks the
 * matching TrophyGroup's milestone map in insertion order, and passes each tier that is reached
 * but not yet unlocked to awardTrophy. awardTrophy saves the tier in the group's unlocked set,
 * marks the group as pending to claim, broadcasts ACTION_UPDATE_TROPHIES, bumps a daily counter
 * and schedules a top card on the shared main-thread handler. TROPHIES is the registry that
 * findTrophy searches by id. buildTrophyReward draws a random prize for a claim, and
 * TrophyClickListener routes a tapped trophy to the screen that advances it.
 */
package com.evveza.verba.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.GameBrokenActivity;
import com.evveza.verba.GameChainsActivity;
import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.GameGuessActivity;
import com.evveza.verba.GameHalvesActivity;
import com.evveza.verba.GameIntrudersActivity;
import com.evveza.verba.GameMatrixActivity;
import com.evveza.verba.GamePairsActivity;
import com.evveza.verba.GamePipesActivity;
import com.evveza.verba.GamePositionsActivity;
import com.evveza.verba.GameSkewersActivity;
import com.evveza.verba.GameTrianglesActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.PurchaseService;
import com.evveza.verba.billing.RemoveAdsDialog;
import com.evveza.verba.event.EventManager;
import com.evveza.verba.event.EventsActivity;
import com.evveza.verba.fragment.MyNotebookDialogFragment;
import com.evveza.verba.fragment.ProposeWordDialog;
import com.evveza.verba.fragment.RewardClaimFragment;
import com.evveza.verba.fragment.TopCardInfoDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.playgames.PlayGamesManager;
import com.evveza.verba.util.AppUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.reward.TrophyGroup;

/**
 * All members are static. State lives only in preferences, in the milestone maps and in the queue
 * of MAIN_HANDLER, so the class holds no instance state of its own.
 */
public class TrophyManager {

    private static final String LOG_TAG = "verbaLog_TrophyMgr";
    /**
     * Sent by broadcastTrophyUnlocked once per awarded tier. Receivers read EXTRA_MILESTONE for
     * the tier key and EXTRA_GAME_ID for the group id.
     */
    public static final String ACTION_UPDATE_TROPHIES     = "com.evveza.verba.action.ACTION_UPDATE_TROPHIES";
    public static final String EXTRA_MILESTONE            = "com.evveza.verba.trophy.EXTRA_MILESTONE";
    /**
     * Despite its name, this extra carries the TrophyGroup id, such as
     * com.evveza.verba.trophy.POINTS, and not a game name such as com.evveza.verba.game.PAIRS.
     */
    public static final String EXTRA_GAME_ID              = "com.evveza.verba.trophy.EXTRA_GAME_ID";
    /**
     * Used in buildTrophyReward as a multiplier, not a probability. It turns the group's
     * unlocked-tier count into feathers by min(MAX_FEATHER_COUNT, (int)(achieved * 0.3 + 1)), so 5
     * unlocked tiers give (int)2.5 = 2 feathers.
     */
    private static final float FEATHER_CHANCE_RATIO       = .3f;
    /**
     * Cap on the feather prize. It is first reached at 10 unlocked tiers, since 10 * 0.3 + 1 =
     * 4.0, and anything above stays at 4.
     */
    private static final int MAX_FEATHER_COUNT            = 4;
    /**
     * Base of the points prize in buildTrophyReward. REWARD_MULTIPLIER adds 5 per unlocked tier of
     * the group, so 0 tiers give 45 points and 6 tiers give 45 + 30 = 75.
     */
    private static final int BASE_REWARD_COUNT            = 45;
    private static final int REWARD_MULTIPLIER            = 5;

    // Handler for main thread dispatch
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Each milestone table maps a tier key to the counter value that unlocks it. LinkedHashMap
     * keeps insertion order, so award loops visit tiers from smallest to largest. A counter that
     * jumps past several tiers gets all of them in ascending order in one pass. This table is
     * public, unlike most of its siblings, and onConceptsSolved compares it with the size of the
     * CONCEPTS played set.
     */
    public static final LinkedHashMap<String, Integer> SOLVED_CONCEPTS_MILESTONES;
    static {
        // Double-brace initialisation builds an anonymous LinkedHashMap subclass whose instance
        // initialiser runs the puts. The static block assigns the result once, at class load.
        SOLVED_CONCEPTS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Same ten tiers and same keys as the concepts table. Keys repeat across the per-game tables,
     * so a key such as solved_words_25 identifies a tier only together with its group id. That is
     * why awardTrophy, the pending set and the broadcast all carry the group id as well.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_PAIRS_MILESTONES;
    static {
        SOLVED_PAIRS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked by checkSolvedTrophies from onPositionsSolved, which passes the POSITIONS game name.
     * The compared value is the size of WordsManager's played set for that game.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_POSITIONS_MILESTONES;
    static {
        SOLVED_POSITIONS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onIntrudersSolved against the size of the INTRUDERS played set.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_INTRUDERS_MILESTONES;
    static {
        SOLVED_INTRUDERS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onBrokenSolved against the size of the BROKEN played set.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_BROKEN_MILESTONES;
    static {
        SOLVED_BROKEN_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onMatrixSolved against the size of the MATRIX played set.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_MATRIX_MILESTONES;
    static {
        SOLVED_MATRIX_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onSkewersSolved against the size of the SKEWERS played set.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_SKEWERS_MILESTONES;
    static {
        SOLVED_SKEWERS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onGuessSolved. That hook also counts quick solves, so one guess solve can
     * advance this table and QUICK_SOLVED_MILESTONES together.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_GUESS_MILESTONES;
    static {
        SOLVED_GUESS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onPipesSolved against the size of the PIPES played set.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_PIPES_MILESTONES;
    static {
        SOLVED_PIPES_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onTrianglesSolved against the size of the TRIANGLES played set.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_TRIANGLES_MILESTONES;
    static {
        SOLVED_TRIANGLES_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onChainsSolved. That hook skips checkLearnGoalsTrophies, so chains solves
     * advance this table, the played-day tiers and points only.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_CHAINS_MILESTONES;
    static {
        SOLVED_CHAINS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }
    /**
     * Checked from onHalvesSolved, which, like onChainsSolved, does not check learnt-goal tiers.
     */
    private static final LinkedHashMap<String, Integer> SOLVED_HALVES_MILESTONES;
    static {
        SOLVED_HALVES_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("solved_words_25", 25);
            put("solved_words_50", 50);
            put("solved_words_100", 100);
            put("solved_words_175", 175);
            put("solved_words_250", 250);
            put("solved_words_350", 350);
            put("solved_words_500", 500);
            put("solved_words_650", 650);
            put("solved_words_800", 800);
            put("solved_words_1000", 1000);
        }};
    }

    /**
     * Compared in checkLearnGoalsTrophies with the pref_key_overall_learnt_goals_achieved counter.
     * This class only reads that key and never increments it. The first tier opens at 7.
     */
    public static final LinkedHashMap<String, Integer> LEARN_GOALS_MILESTONES = new LinkedHashMap<String, Integer>() {{
        put("learn_goals_7", 7);
        put("learn_goals_20", 20);
        put("learn_goals_35", 35);
        put("learn_goals_50", 50);
        put("learn_goals_75", 75);
        put("learn_goals_100", 100);
        put("learn_goals_125", 125);
        put("learn_goals_150", 150);
        put("learn_goals_200", 200);
        put("learn_goals_250", 250);
        put("learn_goals_300", 300);
        put("learn_goals_350", 350);
        put("learn_goals_400", 400);
        put("learn_goals_450", 450);
        put("learn_goals_500", 500);
        put("learn_goals_550", 550);
        put("learn_goals_600", 600);
        put("learn_goals_700", 700);
        put("learn_goals_800", 800);
        put("learn_goals_900", 900);
        put("learn_goals_1000", 1000);
        put("learn_goals_1200", 1200);
        put("learn_goals_1400", 1400);
        put("learn_goals_1600", 1600);
        put("learn_goals_1800", 1800);
        put("learn_goals_2000", 2000);
    }};

    /**
     * The key suffix is the threshold in thousands: points_13 unlocks at 13000 and points_105 at
     * 105000. checkPointsTrophies compares these with ProgressTracker.getPoints after each
     * per-game solve hook.
     */
    public static final LinkedHashMap<String, Integer> POINTS_MILESTONES = new LinkedHashMap<String, Integer>() {{
        put("points_1", 1000);
        put("points_2", 2000);
        put("points_4", 4000);
        put("points_6", 6000);
        put("points_8", 8000);
        put("points_10", 10000);
        put("points_13", 13000);
        put("points_16", 16000);
        put("points_20", 20000);
        put("points_25", 25000);
        put("points_30", 30000);
        put("points_35", 35000);
        put("points_40", 40000);
        put("points_50", 50000);
        put("points_60", 60000);
        put("points_75", 75000);
        put("points_90", 90000);
        put("points_105", 105000);
        put("points_120", 120000);
        put("points_140", 140000);
        put("points_160", 160000);
        put("points_180", 180000);
        put("points_200", 200000);
        put("points_225", 225000);
        put("points_250", 250000);
        put("points_275", 275000);
        put("points_300", 300000);
    }};
    /**
     * onHintConsumed raises pref_key_overall_hints_used by one before comparing. It shows the
     * used-hints assistant message when the new total is exactly five short of a tier, for example
     * 20 for consumed_hints_25.
     */
    private static final LinkedHashMap<String, Integer> USED_HINTS_MILESTONES;
    static {
        USED_HINTS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("consumed_hints_10", 10);
            put("consumed_hints_25", 25);
            put("consumed_hints_50", 50);
            put("consumed_hints_75", 75);
            put("consumed_hints_125", 125);
            put("consumed_hints_175", 175);
            put("consumed_hints_250", 250);
            put("consumed_hints_350", 350);
            put("consumed_hints_450", 450);
            put("consumed_hints_550", 550);
            put("consumed_hints_700", 700);
            put("consumed_hints_850", 850);
            put("consumed_hints_1000", 1000);
            put("consumed_hints_1250", 1250);
            put("consumed_hints_1500", 1500);
            put("consumed_hints_1750", 1750);
            put("consumed_hints_2000", 2000);
            put("consumed_hints_2500", 2500);
            put("consumed_hints_3000", 3000);
        }};
    }
    /**
     * Compared in recordGamePlayed with LearningManager.getTotalLearnedCount, read after the
     * solved word has been passed to markItemLearnt. This class keeps no separate counter for it.
     */
    private static final LinkedHashMap<String, Integer> PLAYED_SINGLE_DAY_MILESTONES;
    static {
        PLAYED_SINGLE_DAY_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("single_day_20", 20);
            put("single_day_45", 45);
            put("single_day_70", 70);
            put("single_day_100", 100);
            put("single_day_150", 150);
            put("single_day_200", 200);
            put("single_day_275", 275);
            put("single_day_350", 350);
            put("single_day_500", 500);
        }};
    }
    /**
     * checkReflexesRecordTrophies compares the passed score directly, with no stored record. A
     * single score of 40 unlocks continuity_10, continuity_20 and continuity_35 in one call.
     */
    private static final LinkedHashMap<String, Integer> REFLEXES_RECORD_MILESTONES;
    static {
        REFLEXES_RECORD_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("continuity_10", 10);
            put("continuity_20", 20);
            put("continuity_35", 35);
            put("continuity_50", 50);
            put("continuity_70", 70);
            put("continuity_95", 95);
            put("continuity_125", 125);
            put("continuity_150", 150);
            put("continuity_200", 200);
            put("continuity_250", 250);
            put("continuity_300", 300);
            put("continuity_350", 350);
            put("continuity_400", 400);
            put("continuity_450", 450);
            put("continuity_500", 500);
        }};
    }
    /**
     * Advanced only by solves reported with 1 to 7000 elapsed seconds. The first tier, at 1,
     * unlocks on the first counted quick solve.
     */
    private static final LinkedHashMap<String, Integer> QUICK_SOLVED_MILESTONES;
    static {
        QUICK_SOLVED_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("time_quick_solved_1", 1);
            put("time_quick_solved_10", 10);
            put("time_quick_solved_25", 25);
            put("time_quick_solved_60", 60);
            put("time_quick_solved_95", 95);
            put("time_quick_solved_150", 150);
            put("time_quick_solved_215", 215);
            put("time_quick_solved_300", 300);
            put("time_quick_solved_425", 425);
            put("time_quick_solved_590", 590);
            put("time_quick_solved_750", 750);
            put("time_quick_solved_1000", 1000);
            put("time_quick_solved_1250", 1250);
            put("time_quick_solved_1500", 1500);
            put("time_quick_solved_1750", 1750);
            put("time_quick_solved_2000", 2000);
        }};
    }
    /**
     * Public table. It is compared with pref_key_overall_completed_mini_games, which
     * checkMiniGameTrophies raises by one per finished mini game and per reflexes record.
     */
    public static final LinkedHashMap<String, Integer> COMPLETED_MINI_GAMES_MILESTONES;
    static {
        COMPLETED_MINI_GAMES_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("completed_minigames_3", 3);
            put("completed_minigames_10", 10);
            put("completed_minigames_20", 20);
            put("completed_minigames_35", 35);
            put("completed_minigames_50", 50);
            put("completed_minigames_70", 70);
            put("completed_minigames_85", 85);
            put("completed_minigames_100", 100);
            put("completed_minigames_125", 125);
            put("completed_minigames_150", 150);
            put("completed_minigames_200", 200);
            put("completed_minigames_250", 250);
            put("completed_minigames_300", 300);
            put("completed_minigames_350", 350);
            put("completed_minigames_400", 400);
            put("completed_minigames_450", 450);
            put("completed_minigames_500", 500);
            put("completed_minigames_550", 550);
            put("completed_minigames_600", 600);
            put("completed_minigames_700", 700);
            put("completed_minigames_800", 800);
            put("completed_minigames_900", 900);
            put("completed_minigames_1000", 1000);
            put("completed_minigames_1250", 1250);
            put("completed_minigames_1500", 1500);
            put("completed_minigames_1750", 1750);
            put("completed_minigames_2000", 2000);
            put("completed_minigames_2250", 2250);
            put("completed_minigames_2500", 2500);
        }};
    }
    /**
     * onSkipUsed raises pref_key_overall_skip_used by one and compares it here. It shows the
     * used-skip message when the total is exactly seven short of a tier, for example 43 for
     * used_skip_50.
     */
    private static final LinkedHashMap<String, Integer> USED_SKIP_MILESTONES;
    static {
        USED_SKIP_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("used_skip_10", 10);
            put("used_skip_25", 25);
            put("used_skip_50", 50);
            put("used_skip_75", 75);
            put("used_skip_125", 125);
            put("used_skip_175", 175);
            put("used_skip_250", 250);
            put("used_skip_350", 350);
            put("used_skip_450", 450);
            put("used_skip_550", 550);
            put("used_skip_700", 700);
            put("used_skip_850", 850);
            put("used_skip_1000", 1000);
            put("used_skip_1250", 1250);
            put("used_skip_1500", 1500);
            put("used_skip_1750", 1750);
            put("used_skip_2000", 2000);
            put("used_skip_2500", 2500);
            put("used_skip_3000", 3000);
        }};
    }
    /**
     * Compared with pref_key_challenge_overall_record, which checkCompletedChallenges raises by
     * one per onChallengeCompleted call. The first completed challenge unlocks
     * completed_challenges_1.
     */
    private static final LinkedHashMap<String, Integer> COMPLETED_CHALLENGES_MILESTONES;
    static {
        COMPLETED_CHALLENGES_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("completed_challenges_1", 1);
            put("completed_challenges_5", 5);
            put("completed_challenges_10", 10);
            put("completed_challenges_15", 15);
            put("completed_challenges_20", 20);
            put("completed_challenges_25", 25);
            put("completed_challenges_30", 30);
            put("completed_challenges_40", 40);
            put("completed_challenges_50", 50);
            put("completed_challenges_60", 60);
            put("completed_challenges_75", 75);
            put("completed_challenges_100", 100);
            put("completed_challenges_125", 125);
            put("completed_challenges_150", 150);
            put("completed_challenges_175", 175);
            put("completed_challenges_200", 200);
            put("completed_challenges_250", 250);
            put("completed_challenges_300", 300);
            put("completed_challenges_350", 350);
            put("completed_challenges_400", 400);
            put("completed_challenges_500", 500);
            put("completed_challenges_600", 600);
            put("completed_challenges_700", 700);
            put("completed_challenges_800", 800);
            put("completed_challenges_900", 900);
            put("completed_challenges_1000", 1000);
        }};
    }
    /**
     * Compared with the number of distinct dates in pref_key_list_favorite_words_shared_dates, so
     * several shares on one day count once.
     */
    private static final LinkedHashMap<String, Integer> SHARED_FAVORITE_WORDS_MILESTONES;
    static {
        SHARED_FAVORITE_WORDS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("shared_favorite_words_1", 1);
            put("shared_favorite_words_5", 5);
            put("shared_favorite_words_15", 15);
            put("shared_favorite_words_25", 25);
            put("shared_favorite_words_50", 50);
            put("shared_favorite_words_75", 75);
            put("shared_favorite_words_100", 100);
            put("shared_favorite_words_150", 150);
            put("shared_favorite_words_200", 200);
            put("shared_favorite_words_300", 300);
            put("shared_favorite_words_400", 400);
            put("shared_favorite_words_500", 500);
        }};
    }
    /**
     * Compared with EventManager.countSolvedDates, which is read fresh on each
     * onEventWordCompleted call rather than counted in this class.
     */
    private static final LinkedHashMap<String, Integer> COMPLETED_EVENT_WORDS_MILESTONES;
    static {
        COMPLETED_EVENT_WORDS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("event_words_completed_3", 3);
            put("event_words_completed_5", 5);
            put("event_words_completed_10", 10);
            put("event_words_completed_15", 15);
            put("event_words_completed_20", 20);
            put("event_words_completed_25", 25);
            put("event_words_completed_30", 30);
            put("event_words_completed_35", 35);
            put("event_words_completed_50", 50);
            put("event_words_completed_60", 60);
            put("event_words_completed_75", 75);
            put("event_words_completed_90", 90);
            put("event_words_completed_100", 100);
            put("event_words_completed_125", 125);
            put("event_words_completed_150", 150);
            put("event_words_completed_250", 250);
            put("event_words_completed_300", 300);
            put("event_words_completed_350", 350);
            put("event_words_completed_400", 400);
            put("event_words_completed_450", 450);
            put("event_words_completed_500", 500);
            put("event_words_completed_600", 600);
            put("event_words_completed_700", 700);
        }};
    }
    /**
     * Compared with pref_key_days_in_row_overall_record, which this class only reads. The tiers
     * run from 3 to 800.
     */
    private static final LinkedHashMap<String, Integer> DAYS_IN_ROW_RECORD_MILESTONES;
    static {
        DAYS_IN_ROW_RECORD_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("days_in_row_record_3", 3);
            put("days_in_row_record_5", 5);
            put("days_in_row_record_7", 7);
            put("days_in_row_record_14", 14);
            put("days_in_row_record_21", 21);
            put("days_in_row_record_28", 28);
            put("days_in_row_record_35", 35);
            put("days_in_row_record_50", 50);
            put("days_in_row_record_75", 75);
            put("days_in_row_record_100", 100);
            put("days_in_row_record_130", 130);
            put("days_in_row_record_160", 160);
            put("days_in_row_record_200", 200);
            put("days_in_row_record_275", 275);
            put("days_in_row_record_365", 365);
            put("days_in_row_record_500", 500);
            put("days_in_row_record_600", 600);
            put("days_in_row_record_700", 700);
            put("days_in_row_record_800", 800);
        }};
    }
    /**
     * countProposedWords raises its counter once per onWordProposed call, so proposed_words_2
     * unlocks on the second proposal.
     */
    private static final LinkedHashMap<String, Integer> PROPOSED_WORDS_MILESTONES;
    static {
        PROPOSED_WORDS_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("proposed_words_2", 2);
            put("proposed_words_5", 5);
            put("proposed_words_15", 15);
            put("proposed_words_25", 25);
            put("proposed_words_40", 40);
            put("proposed_words_55", 55);
            put("proposed_words_75", 75);
            put("proposed_words_100", 100);
            put("proposed_words_200", 200);
            put("proposed_words_300", 300);
        }};
    }
    /**
     * checkExtendedGoalsRecord adds one to pref_key_overall_extended_goals per call and compares
     * the new value with these tiers.
     */
    private static final LinkedHashMap<String, Integer> EXTENDED_GOALS_RECORD_MILESTONES;
    static {
        EXTENDED_GOALS_RECORD_MILESTONES = new LinkedHashMap<String, Integer>() {{
            put("extended_goals_record_2", 2);
            put("extended_goals_record_5", 5);
            put("extended_goals_record_10", 10);
            put("extended_goals_record_20", 20);
            put("extended_goals_record_30", 30);
            put("extended_goals_record_40", 40);
            put("extended_goals_record_50", 50);
            put("extended_goals_record_60", 60);
            put("extended_goals_record_75", 75);
            put("extended_goals_record_100", 100);
            put("extended_goals_record_125", 125);
            put("extended_goals_record_150", 150);
            put("extended_goals_record_175", 175);
            put("extended_goals_record_200", 200);
            put("extended_goals_record_250", 250);
            put("extended_goals_record_300", 300);
            put("extended_goals_record_350", 350);
            put("extended_goals_record_400", 400);
            put("extended_goals_record_450", 450);
            put("extended_goals_record_500", 500);
            put("extended_goals_record_600", 600);
            put("extended_goals_record_700", 700);
            put("extended_goals_record_800", 800);
            put("extended_goals_record_1000", 1000);
        }};
    }
    /**
     * Registry of every trophy group. findTrophy scans it linearly by id, and the reset, total and
     * refresh methods iterate it in list order. Arrays.asList gives a fixed-size list, so groups
     * cannot be added or removed at run time. Per the inline comments, an empty string marks a
     * group with no record key or no word list, and a non-empty record key names the preference
     * that holds the group's counter.
     */
    public static final List<TrophyGroup> TROPHIES = Arrays.asList(
            new TrophyGroup(
                    "com.evveza.verba.trophy.SHARED_FAVORITE_WORDS",
                    R.drawable.ic_trophy_shared_favorite_words,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_shared_favorite_words,
                    R.string.trophy_description_shared_favorite_words,
                    "pref_key_list_achieved_trophies_shared_favorite_words",
                    "",  // no record counter
                    "pref_key_list_favorite_words_shared_dates",    // list of share dates
                    SHARED_FAVORITE_WORDS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_CONCEPTS",
                    R.drawable.ic_trophy_solved_concepts,
                    R.drawable.ic_treasure_chest_flat_red,
                    R.string.trophy_title_played_concepts,
                    R.string.trophy_description_played_concepts,
                    "pref_key_list_achieved_trophies_concepts",
                    "",  // no record counter
                    "pref_key_list_played_concepts",    // list of words
                    SOLVED_CONCEPTS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_POSITIONS",
                    R.drawable.ic_trophy_solved_positions,
                    R.drawable.ic_treasure_chest_flat_green,
                    R.string.trophy_title_played_positions,
                    R.string.trophy_description_played_positions,
                    "pref_key_list_achieved_trophies_positions",
                    "",  // no record counter
                    "pref_key_list_played_positions",    // list of words
                    SOLVED_POSITIONS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_PAIRS",
                    R.drawable.ic_trophy_solved_pairs,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_played_pairs,
                    R.string.trophy_description_played_pairs,
                    "pref_key_list_achieved_trophies_pairs",
                    "",  // no record counter
                    "pref_key_list_played_pairs",    // list of words
                    SOLVED_PAIRS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_PIPES",
                    R.drawable.ic_trophy_solved_pipes,
                    R.drawable.ic_treasure_chest_flat_violet,
                    R.string.trophy_title_played_pipes,
                    R.string.trophy_description_played_pipes,
                    "pref_key_list_achieved_trophies_pipes",
                    "",  // no record counter
                    "pref_key_list_played_pipes",    // list of words
                    SOLVED_PIPES_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_BROKEN",
                    R.drawable.ic_trophy_solved_broken,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_played_broken,
                    R.string.trophy_description_played_broken,
                    "pref_key_list_achieved_trophies_broken",
                    "",  // no record counter
                    "pref_key_list_played_broken",    // list of words
                    SOLVED_BROKEN_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_SKEWERS",
                    R.drawable.ic_trophy_solved_skewers,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_played_skewers,
                    R.string.trophy_description_played_skewers,
                    "pref_key_list_achieved_trophies_skewers",
                    "",  // no record counter
                    "pref_key_list_played_skewers",    // list of words
                    SOLVED_SKEWERS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_TRIANGLES",
                    R.drawable.ic_trophy_solved_triangles,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_played_triangles,
                    R.string.trophy_description_played_triangles,
                    "pref_key_list_achieved_trophies_triangles",
                    "",  // no record counter
                    "pref_key_list_played_triangles",    // list of words
                    SOLVED_TRIANGLES_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_INTRUDERS",
                    R.drawable.ic_trophy_solved_intruders,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_played_intruders,
                    R.string.trophy_description_played_intruders,
                    "pref_key_list_achieved_trophies_intruders",
                    "",  // no record counter
                    "pref_key_list_played_intruders",    // list of words
                    SOLVED_INTRUDERS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_MATRIX",
                    R.drawable.ic_trophy_solved_matrix,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_played_matrix,
                    R.string.trophy_description_played_matrix,
                    "pref_key_list_achieved_trophies_matrix",
                    "",  // no record counter
                    "pref_key_list_played_matrix",    // list of words
                    SOLVED_MATRIX_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_GUESS",
                    R.drawable.ic_trophy_solved_guess,
                    R.drawable.ic_treasure_chest_flat_red,
                    R.string.trophy_title_played_guess,
                    R.string.trophy_description_played_guess,
                    "pref_key_list_achieved_trophies_guess",
                    "",  // no record counter
                    "pref_key_list_played_guess",    // list of words
                    SOLVED_GUESS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.POINTS",
                    R.drawable.ic_trophy_points,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_points,
                    R.string.trophy_description_points,
                    "pref_key_list_achieved_trophies_points",
                    "pref_key_points", // take the record value from here
                    "",
                    POINTS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_CHAINS",
                    R.drawable.ic_trophy_solved_chains,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_played_chains,
                    R.string.trophy_description_played_chains,
                    "pref_key_list_achieved_trophies_chains",
                    "",  // no record counter
                    "pref_key_list_played_chains",    // list of words
                    SOLVED_CHAINS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.SOLVED_HALVES",
                    R.drawable.ic_trophy_solved_halves,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_played_halves,
                    R.string.trophy_description_played_halves,
                    "pref_key_list_achieved_trophies_halves",
                    "",  // no record counter
                    "pref_key_list_played_halves",    // list of words
                    SOLVED_HALVES_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.PLAYED_SINGLE_DAY",
                    R.drawable.ic_trophy_played_single_day,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_played_single_day,
                    R.string.trophy_description_played_single_day,
                    "pref_key_list_achieved_trophies_played_single_day",
                    "",  // no record counter
                    "",    // no list of words
                    PLAYED_SINGLE_DAY_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.REFLEXES_RECORD",
                    R.drawable.ic_trophy_reflexes_record,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_reflexes_record,
                    R.string.trophy_description_reflexes_record,
                    "pref_key_list_achieved_trophies_reflexes",
                    "pref_key_record_reflex", // take the record value from here
                    "",
                    REFLEXES_RECORD_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.LEARN_GOALS",
                    R.drawable.ic_trophy_learn_goals,
                    R.drawable.ic_treasure_chest_flat_green,
                    R.string.trophy_title_learn_goals,
                    R.string.trophy_description_learn_goals,
                    "pref_key_list_achieved_trophies_learn_overall",
                    "pref_key_overall_learnt_goals_achieved",   // take the record here
                    "",     // There is no list of words to refer
                    LEARN_GOALS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.DAYS_IN_ROW_RECORD",
                    R.drawable.ic_trophy_record_days_in_row,
                    R.drawable.ic_treasure_chest_flat_violet,
                    R.string.trophy_title_record_days_in_row,
                    R.string.trophy_description_record_days_in_row,
                    "pref_key_list_achieved_trophies_record_days_in_row",
                    "pref_key_days_in_row_overall_record",  // take the record value from here
                    "",     // There is no list of words to refer
                    DAYS_IN_ROW_RECORD_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.USED_HINTS",
                    R.drawable.ic_trophy_used_hints,
                    R.drawable.ic_treasure_chest_flat_green,
                    R.string.trophy_title_used_hints,
                    R.string.trophy_description_used_hints,
                    "pref_key_list_achieved_trophies_used_hints",
                    "pref_key_overall_hints_used",   // take the record here
                    "",     // There is no list of words to refer
                    USED_HINTS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.COMPLETED_EVENT_WORDS",
                    R.drawable.ic_trophy_completed_event_words,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_completed_event_words,
                    R.string.trophy_description_completed_event_words,
                    "pref_key_list_achieved_trophies_completed_event_words",
                    "",  // There is no record value
                    "",    // There is no list of words to refer
                    COMPLETED_EVENT_WORDS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.QUICK_SOLVED",
                    R.drawable.ic_trophy_quick_solved,
                    R.drawable.ic_treasure_chest_flat_red,
                    R.string.trophy_title_quick_solve,
                    R.string.trophy_description_quick_solve,
                    "pref_key_list_achieved_trophies_quick_solved",
                    "pref_key_overall_quick_solved_words", // take the record from here
                    "",
                    QUICK_SOLVED_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.COMPLETED_MINI_GAMES",
                    R.drawable.ic_trophy_completed_minigames,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_completed_minigames,
                    R.string.trophy_description_completed_minigames,
                    "pref_key_list_achieved_trophies_completed_minigames",
                    "pref_key_overall_completed_mini_games",  // take the record from here
                    "",
                    COMPLETED_MINI_GAMES_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.COMPLETED_CHALLENGES",
                    R.drawable.ic_trophy_completed_challenges,
                    R.drawable.ic_treasure_chest_flat_red,
                    R.string.trophy_title_completed_challenges,
                    R.string.trophy_description_completed_challenges,
                    "pref_key_list_achieved_trophies_completed_challenges",
                    "pref_key_challenge_overall_record",  // take the record from here
                    "",
                    COMPLETED_CHALLENGES_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.PROPOSED_WORDS",
                    R.drawable.ic_trophy_proposed_words,
                    R.drawable.ic_treasure_chest_flat_violet,
                    R.string.trophy_title_proposed_words,
                    R.string.trophy_description_proposed_words,
                    "pref_key_list_achieved_trophies_proposed_words",
                    "pref_key_overall_proposed_words",  // take the record from here
                    "",
                    PROPOSED_WORDS_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.USED_SKIP",
                    R.drawable.ic_trophy_used_skip,
                    R.drawable.ic_treasure_chest_flat_blue,
                    R.string.trophy_title_used_skip,
                    R.string.trophy_description_used_skip,
                    "pref_key_list_achieved_trophies_used_skip",
                    "pref_key_overall_skip_used", // take the record value from here
                    "",
                    USED_SKIP_MILESTONES),
            new TrophyGroup(
                    "com.evveza.verba.trophy.EXTENDED_GOALS_RECORD",
                    R.drawable.ic_trophy_extended_goals_record,
                    R.drawable.ic_treasure_chest_flat_wood,
                    R.string.trophy_title_extended_goals_record,
                    R.string.trophy_description_extended_goals_record,
                    "pref_key_list_achieved_trophies_extended_goals_record",
                    "pref_key_overall_extended_goals", // take the record value from here
                    "",
                    EXTENDED_GOALS_RECORD_MILESTONES)
    );

    /**
     * Counts one finished mini game and checks its tiers, then submits the mini-games score. The
     * Activity cast sits outside any try. A context that is not an Activity throws
     * ClassCastException to the caller after the counter has already been saved.
     */
    public static void onMiniGameFinished(Context context) {
        checkMiniGameTrophies(context);
        PlayGamesManager.submitMiniGamesScore((Activity) context);
    }

    /**
     * Reads the learnt-goals counter without changing it, so it can only award tiers that value
     * has already reached. If findTrophy returns null, the NullPointerException from
     * getUnlockedSet is caught and recorded and nothing is awarded.
     */
    private static void checkLearnGoalsTrophies(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.LEARN_GOALS");
            // The unlocked set is fetched once for the whole loop. awardTrophy re-reads the set
            // and returns early for a tier already present, so a stale snapshot here does not
            // store a tier twice.
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = Prefs.getInt("pref_key_overall_learnt_goals_achieved", context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                // Uses >= rather than ==, so a counter that skipped tiers still gets them. A value
                // of 40 with nothing unlocked awards the 7, 20 and 35 tiers in order.
                if (value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.LEARN_GOALS", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

    }

    /**
     * Per-game solve hook. The played-set tiers are checked first, then recordGamePlayed passes
     * wordId to LearningManager, then learnt-goal and points tiers are checked. Most other
     * per-game hooks follow this order with their own game and trophy ids.
     */
    public static void onPairsSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.PAIRS", "com.evveza.verba.trophy.SOLVED_PAIRS");
        recordGamePlayed(context, "com.evveza.verba.game.PAIRS", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Same sequence as onPairsSolved with the PIPES ids. A trophy id that matches no group makes
     * findTrophy return null, and that check ends as a recorded exception without awarding
     * anything.
     */
    public static void onPipesSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.PIPES", "com.evveza.verba.trophy.SOLVED_PIPES");
        recordGamePlayed(context, "com.evveza.verba.game.PIPES", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Passes the word to LearningManager.markItemLearnt before reading the total learnt count. It
     * then awards PLAYED_SINGLE_DAY tiers from that total and triggers Play Games work on
     * multiples: a count of 40 loads the saved game (40 % 10 == 0) and increments achievements (40
     * % 8 == 0), while 30 does only the first.
     */
    private static void recordGamePlayed(Context context, String gameName, String wordId) {
        try {
            LearningManager.markItemLearnt(context, gameName, wordId);
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.PLAYED_SINGLE_DAY");
            Set<String> unlocked = group.getUnlockedSet(context);
            // This total, not a per-day figure kept here, is what the PLAYED_SINGLE_DAY tiers are
            // compared with.
            int count = LearningManager.getTotalLearnedCount(context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (count >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.PLAYED_SINGLE_DAY", entry.getKey());
                }
            }
            // Both Activity casts are inside the try. A non-Activity context is caught and
            // recorded here, after the tiers have already been awarded.
            if (count % 10 == 0)
                PlayGamesManager.loadSavedGameInBackground((Activity) context);
            if (count % 8 == 0)
                PlayGamesManager.incrementAchievements((Activity) context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Counts the played set for gameName in WordsManager and awards every tier of trophyId at or
     * below that size. The two ids are passed separately, so they must name the same game. A size
     * of 120 with nothing unlocked awards the 25, 50 and 100 tiers.
     */
    private static void checkSolvedTrophies(Context context, String gameName, String trophyId) {
        try {
            TrophyGroup group = findTrophy(trophyId);
            Set<String> unlocked = group.getUnlockedSet(context);
            int played = WordsManager.getPlayedSet(context, gameName).size();
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (played >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, trophyId, entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Points come from ProgressTracker, so this method only awards and never updates a counter.
     * 10500 points with nothing unlocked awards six tiers, points_1 through points_10.
     */
    private static void checkPointsTrophies(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.POINTS");
            Set<String> unlocked = group.getUnlockedSet(context);
            int points = ProgressTracker.getPoints(context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if(points >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.POINTS", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same as the other per-game hooks, plus checkQuickSolvedTrophies with the elapsed time. That
     * check counts a quick solve only for 1 to 7000 seconds.
     */
    public static void onPositionsSolved(Context context, int elapsedSeconds, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.POSITIONS", "com.evveza.verba.trophy.SOLVED_POSITIONS");
        recordGamePlayed(context, "com.evveza.verba.game.POSITIONS", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
        checkQuickSolvedTrophies(context, elapsedSeconds);
    }

    /**
     * Each call counts one proposal, so calling it twice for the same word counts two.
     */
    public static void onWordProposed(Context context) {
        countProposedWords(context);
    }

    /**
     * Increments the counter and saves the new value before any tier is compared. The saved total
     * and the compared total are therefore the same number, and the count is kept even when no
     * tier is reached.
     */
    private static void countProposedWords(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.PROPOSED_WORDS");
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = Prefs.getInt("pref_key_overall_proposed_words", context) + 1;
            Prefs.putInt("pref_key_overall_proposed_words", value, context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.PROPOSED_WORDS", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Checks the reflexes tiers against this score, then also counts the run as one completed mini
     * game through checkMiniGameTrophies.
     */
    public static void onReflexesRecord(Context context, int score) {
        checkReflexesRecordTrophies(context, score);
        checkMiniGameTrophies(context);
    }

    /**
     * No stored record is read. Each call compares only the given score, so a lower score than
     * before awards nothing new and never removes a tier.
     */
    private static void checkReflexesRecordTrophies(Context context, int score) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.REFLEXES_RECORD");
            Set<String> unlocked = group.getUnlockedSet(context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (score >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.REFLEXES_RECORD", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Each call records today as a share date, whatever was shared.
     */
    public static void onFavoriteWordsShared(Context context) {
        checkSharedFavoriteWordsTrophies(context);
    }

    /**
     * Adds today's date, formatted with underscores, to the stored set and saves it before
     * checking. The compared count is therefore the number of distinct share days. Three shares on
     * one day count 1, and shares on five different days count 5, unlocking
     * shared_favorite_words_1 and shared_favorite_words_5.
     */
    private static void checkSharedFavoriteWordsTrophies(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.SHARED_FAVORITE_WORDS");
            Set<String> unlocked = group.getUnlockedSet(context);
            Set<String> sharedDates = Prefs.getStringSet("pref_key_list_favorite_words_shared_dates", context);
            // Adding a date already in the set leaves its size unchanged, which is what makes
            // repeat shares on the same day free.
            sharedDates.add(AppUtils.formatDateUnderscore(System.currentTimeMillis()));
            Prefs.putStringSet("pref_key_list_favorite_words_shared_dates", sharedDates, context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (sharedDates.size() >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.SHARED_FAVORITE_WORDS", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same order as the other per-game hooks: played-set tiers, then recordGamePlayed, then learnt
     * goals and points.
     */
    public static void onSkewersSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.SKEWERS", "com.evveza.verba.trophy.SOLVED_SKEWERS");
        recordGamePlayed(context, "com.evveza.verba.game.SKEWERS", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * The bounds gate everything, including the increment. An elapsedSeconds of 0, a negative
     * value or 7001 leaves the counter and the tiers untouched, while 45 adds one.
     */
    private static void checkQuickSolvedTrophies(Context context, int elapsedSeconds) {
        if (elapsedSeconds > 0 && elapsedSeconds <= 7000) {
            try {
                TrophyGroup group = findTrophy("com.evveza.verba.trophy.QUICK_SOLVED");
                Set<String> unlocked = group.getUnlockedSet(context);
                // Read, add one, write back. Each qualifying solve adds exactly one, however fast
                // it was.
                int value = Prefs.getInt("pref_key_overall_quick_solved_words", context) + 1;
                Prefs.putInt("pref_key_overall_quick_solved_words", value, context);
                for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                    if (value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                        awardTrophy(context, "com.evveza.verba.trophy.QUICK_SOLVED", entry.getKey());
                    }
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Same per-game sequence with the TRIANGLES ids.
     */
    public static void onTrianglesSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.TRIANGLES", "com.evveza.verba.trophy.SOLVED_TRIANGLES");
        recordGamePlayed(context, "com.evveza.verba.game.TRIANGLES", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Counts one consumed hint and saves the new total. Then, per tier, it either awards the tier
     * or, when the total is exactly five short of it, shows the assistant's used-hints message.
     */
    public static void onHintConsumed(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.USED_HINTS");
            Set<String> unlocked = group.getUnlockedSet(context);
            int used = Prefs.getInt("pref_key_overall_hints_used", context) + 1;
            Prefs.putInt("pref_key_overall_hints_used", used, context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (used >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.USED_HINTS", entry.getKey());
                } else if(used == entry.getValue() - 5) {
                    AssistantMessages.showUsedHintsTrophy(context);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Mirrors onHintConsumed with its own counter, but shows the used-skip message seven short of
     * a tier instead of five.
     */
    public static void onSkipUsed(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.USED_SKIP");
            Set<String> unlocked = group.getUnlockedSet(context);
            int used = Prefs.getInt("pref_key_overall_skip_used", context) + 1;
            Prefs.putInt("pref_key_overall_skip_used", used, context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (used >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.USED_SKIP", entry.getKey());
                } else if(used == entry.getValue() - 7) {
                    AssistantMessages.showUsedSkipTrophy(context);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The single place that unlocks a tier. It returns early when the milestone is already in the
     * group's unlocked set, so duplicate calls change nothing. The steps run in order: save the
     * unlocked set, add the group id to the pending-claim set, broadcast, bump today's counter,
     * then schedule the new-trophy card.
     */
    private static void awardTrophy(Context context, String trophyId, String milestone) {
        try {
            TrophyGroup group = findTrophy(trophyId);
            Set<String> unlocked = group.getUnlockedSet(context);
            if (unlocked.contains(milestone)) return;

            unlocked.add(milestone);
            // Saved under the group's claimedKey before anything else. If a later step fails, the
            // tier stays unlocked and later checks skip it.
            Prefs.putStringSet(group.claimedKey, unlocked, context);
            // Add to pending claims list
            try {
                // Pending claims are stored per group id, not per tier. Two tiers of one group
                // leave a single entry, which removePendingClaim clears in one call.
                Set<String> pending = Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", context);
                pending.add(trophyId);
                Prefs.putStringSet("pref_key_list_trophies_pending_to_claim", pending, context);
            } catch (Exception e) {
                // This inner try only records the failure, so the broadcast, counter and card
                // still follow.
                AnalyticsLogger.recordException(e);
            }

            // The argument order matches broadcastTrophyUnlocked(context, achievement, num): the
            // milestone goes into EXTRA_MILESTONE and the group id into EXTRA_GAME_ID.
            broadcastTrophyUnlocked(context, milestone, trophyId);

            // Incremented once per awarded tier, not per group, so three tiers unlocked in one
            // loop add three.
            int todayCount = Prefs.getInt("pref_key_counter_today_achieved_trophies", context);
            Prefs.putInt("pref_key_counter_today_achieved_trophies", ++todayCount, context);

            // The card takes group.trophyIconResId and a fixed message. The value 2700 is passed to
            // newInstance unchanged.
            TopCardInfoDialog topCard = TopCardInfoDialog.newInstance(group.trophyIconResId, context.getString(R.string.message_trophy_ready_to_claim), 2700);
            // Clears every pending callback on the shared handler before posting. A burst of
            // awards within 1750 ms, such as several tiers unlocked in one loop, ends with only
            // the last scheduled card shown.
            MAIN_HANDLER.removeCallbacksAndMessages(null);
            // Posted 1750 ms later on the main looper. The lambda holds the award's context until
            // then, and showNewTrophyDialog needs that context to be a FragmentActivity.
            MAIN_HANDLER.postDelayed(() -> showNewTrophyDialog(context, topCard), 1750);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Builds an intent carrying only the action and two extras, and sends it through the given
     * context. A null context skips the broadcast. The num parameter receives the trophy group id.
     */
    private static void broadcastTrophyUnlocked(Context context, String achievement, String num) {
        if (context != null) {
            try {
                Intent action = new Intent();
                action.putExtra(EXTRA_MILESTONE, achievement);
                action.putExtra(EXTRA_GAME_ID, num);
                action.setAction(ACTION_UPDATE_TROPHIES);
                // Delivered to receivers registered for ACTION_UPDATE_TROPHIES.
                context.sendBroadcast(action);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Replaces each group's unlocked set with an empty one. Counters, share dates and the
     * pending-claim set are left as they are, so the next check of a group re-awards every tier
     * its counter already passes.
     */
    public static void resetAllTrophies(Context context) {
        try {
            for (TrophyGroup group : TROPHIES) {
                Prefs.putStringSet(group.claimedKey, new HashSet<>(), context);
            }
        } catch (Exception e) { }
    }

    /**
     * Maps a game name to its solved-words group and returns that group's getNextGoal, not a count
     * of solved words. An unknown game name or any exception yields 0.
     */
    public static int getSolvedCountForGame(Context context, String gameName) {
        try {
            TrophyGroup group = null;
            // A null gameName makes the string switch throw NullPointerException, which the catch
            // records before 0 is returned.
            switch (gameName) {
                case "com.evveza.verba.game.CONCEPTS":   group = findTrophy("com.evveza.verba.trophy.SOLVED_CONCEPTS"); break;
                case "com.evveza.verba.game.PAIRS":      group = findTrophy("com.evveza.verba.trophy.SOLVED_PAIRS"); break;
                case "com.evveza.verba.game.POSITIONS":  group = findTrophy("com.evveza.verba.trophy.SOLVED_POSITIONS"); break;
                case "com.evveza.verba.game.INTRUDERS":  group = findTrophy("com.evveza.verba.trophy.SOLVED_INTRUDERS"); break;
                case "com.evveza.verba.game.BROKEN":     group = findTrophy("com.evveza.verba.trophy.SOLVED_BROKEN"); break;
                case "com.evveza.verba.game.MATRIX":     group = findTrophy("com.evveza.verba.trophy.SOLVED_MATRIX"); break;
                case "com.evveza.verba.game.SKEWERS":    group = findTrophy("com.evveza.verba.trophy.SOLVED_SKEWERS"); break;
                case "com.evveza.verba.game.GUESS":      group = findTrophy("com.evveza.verba.trophy.SOLVED_GUESS"); break;
                case "com.evveza.verba.game.PIPES":      group = findTrophy("com.evveza.verba.trophy.SOLVED_PIPES"); break;
                case "com.evveza.verba.game.TRIANGLES":  group = findTrophy("com.evveza.verba.trophy.SOLVED_TRIANGLES"); break;
                case "com.evveza.verba.game.CHAINS":     group = findTrophy("com.evveza.verba.trophy.SOLVED_CHAINS"); break;
                case "com.evveza.verba.game.HALVES":     group = findTrophy("com.evveza.verba.trophy.SOLVED_HALVES"); break;
            }
            // Each listed case assigns a group, so group stays null only when the name matched no
            // case or findTrophy found no group.
            if (group != null) return group.getNextGoal(context);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return 0;
    }

    /**
     * Sums unlocked tiers across all groups, so two points tiers plus one hints tier give 3. If a
     * group throws, the total gathered so far is returned.
     */
    public static int getTotalTrophyCount(Context context) {
        int total = 0;
        try {
            for (TrophyGroup group : TROPHIES) {
                total += group.getUnlockedSet(context).size();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        return total;
    }

    /**
     * Picks one prize from a single Math.random draw using cumulative bands: below 0.01 (1%) type
     * 70, below 0.03 (2%) type 60, below 0.06 (3%) type 50, below 0.08 (2%) type 40, below 0.12
     * (4%) type 30, below 0.40 (28%) feathers, otherwise (60%) points. Only feathers and points
     * scale with the group's unlocked-tier count; every other type grants one.
     */
    public static RewardClaimFragment buildTrophyReward(Context context, TrophyGroup group) {
        // Counts this group's unlocked tiers only, so a group with many tiers pays larger feather
        // and point prizes than a fresh one.
        int achieved = group.getUnlockedSet(context).size();
        int rewardCount = 1;
        // Math.random returns a value in [0, 1), so the final else branch covers [0.40, 1), 60% of
        // the range.
        double rand = Math.random();
        // objectTypeId tells the reward dialog which kind of object is granted
        int objectTypeId;
        int iconResId;
        if (rand < .01) { // Special round
            objectTypeId = 70;
            iconResId = R.drawable.ic_booster_special_round;
        } else if (rand < .03) {
            objectTypeId = 60;
            iconResId = R.drawable.ic_booster_image_round;
        } else if (rand < .06) { // Time round chance
            objectTypeId = 50;
            iconResId = R.drawable.ic_booster_time_round;
        } else if (rand < .08) { // Simple round chance
            objectTypeId = 40;
            iconResId = R.drawable.ic_booster_simple_round;
        } else if (rand < .12) {
            objectTypeId = 30;
            iconResId = R.drawable.ic_booster_skip_round;
        } else if (rand < .40) { // Feather chance
            // The + 1 gives at least one feather and the int cast truncates. achieved 0 gives 1, 3
            // gives (int)1.9 = 1, 7 gives (int)3.1 = 3, and 10 or more is capped at 4.
            rewardCount = Math.min(MAX_FEATHER_COUNT, (int) (achieved * FEATHER_CHANCE_RATIO + 1));
            objectTypeId = 10;
            iconResId = R.drawable.ic_feathers_24dp;
        } else { // Points
            // Linear with no cap: achieved 0 gives 45 points, and 12 gives 45 + 60 = 105.
            rewardCount = BASE_REWARD_COUNT
                    + achieved * REWARD_MULTIPLIER;
            objectTypeId = 20;
            iconResId = R.drawable.ic_points_24dp;
        }

        // The count, type and icon come from the draw above, and the chest image comes from the
        // group being claimed.
        return RewardClaimFragment.newInstance(rewardCount, objectTypeId, iconResId, 0, group.chestIconResId, "");
    }

    // =========================================================================
    // UI LISTENER
    // =========================================================================

    public static class TrophyClickListener implements View.OnClickListener {
        /**
         * Anchor for the snackbars. It can differ from the clicked view v, which is the one locked
         * and later re-enabled.
         */
        final View view;
        /**
         * Must equal a TrophyGroup id. An id matched by no case does nothing beyond the click
         * sound and the 1500 ms click lock.
         */
        final String groupId;
        /**
         * Used for startActivity, transitions and strings, and cast to FragmentActivity in the
         * dialog cases, so it needs to be an activity for those cases to show anything.
         */
        final Context context;
        final boolean withSound;

        /**
         * Stores the four arguments as given; nothing runs until onClick.
         */
        public TrophyClickListener(View view, Context activityContext, String groupId, boolean playSound) {
            this.view = view;
            this.groupId = groupId;
            this.context = activityContext;
            this.withSound = playSound;
        }

        /**
         * Static, so the posted lambda captures only the view and not the listener.
         */
        private static void reenableClick(View v) {
            v.setClickable(true);
        }

        /**
         * Locks the clicked view for 1500 ms, optionally plays a click, then switches on groupId.
         * Most per-game groups open their game if it is unlocked, or show a locked-game snackbar.
         * CHAINS and HALVES require premium and otherwise offer the purchase dialog. Several
         * counter groups show a message snackbar, and a few open a random game, the notebook, the
         * propose dialog or the events screen.
         */
        @Override
        public void onClick(View v) {
            try {
                // Prevent fast repeated clicks
                v.setClickable(false);
                // The re-enable is posted before anything else runs, so the view comes back after
                // 1500 ms even if a later step throws.
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> reenableClick(v), 1500);

                if (withSound)
                    SoundEffectManager.playClick();

                switch (groupId) {
                    // Concepts opens its game with no unlock check, unlike the other per-game
                    // cases that consult GameManager.getUnlockedGameNames.
                    case "com.evveza.verba.trophy.SOLVED_CONCEPTS": {
                        Intent intent = new Intent(context, GameConceptsActivity.class);
                        context.startActivity(intent);
                        GraphicUtils.fadeInMediumTransition(context);
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_PAIRS": {
                        // The game name checked here is the one onPairsSolved uses. When the game
                        // is not unlocked, the snackbar text is the locked message, a space, then
                        // the game's title string.
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.PAIRS")) {
                            Intent intent = new Intent(context, GamePairsActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_pairs);
                            // Coloured with colorPrimary, resolved with a null theme, as in every
                            // locked-game case.
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_POSITIONS": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.POSITIONS")) {
                            Intent intent = new Intent(context, GamePositionsActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_positions);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_PIPES": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.PIPES")) {
                            Intent intent = new Intent(context, GamePipesActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_pipes);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_BROKEN": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.BROKEN")) {
                            Intent intent = new Intent(context, GameBrokenActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_broken);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_SKEWERS": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.SKEWERS")) {
                            Intent intent = new Intent(context, GameSkewersActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_skewers);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_TRIANGLES": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.TRIANGLES")) {
                            Intent intent = new Intent(context, GameTrianglesActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_triangles);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_INTRUDERS": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.INTRUDERS")) {
                            Intent intent = new Intent(context, GameIntrudersActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_intruders);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_MATRIX": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.MATRIX")) {
                            Intent intent = new Intent(context, GameMatrixActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_matrix);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_GUESS": {
                        if(GameManager.getUnlockedGameNames(context).contains("com.evveza.verba.game.GUESS")) {
                            Intent intent = new Intent(context, GameGuessActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            String message = context.getString(R.string.toast_trophy_game_is_locked)
                                    + " " + context.getString(R.string.activity_guess);
                            AppUtils.showColoredSnackbar(view, message,
                                    ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_CHAINS": {
                        // Gated by PurchaseService.isPremium rather than the unlock list.
                        // Non-premium users get RemoveAdsDialog under the tag
                        // dialog_purchase_premium.
                        if(PurchaseService.isPremium(context)) {
                            Intent intent = new Intent(context, GameChainsActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            RemoveAdsDialog dialogFragment = RemoveAdsDialog.newInstance(context);
                            // The FragmentActivity cast throws for a non-activity context; the
                            // outer catch records it and nothing is shown.
                            GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dialogFragment, "dialog_purchase_premium");
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.SOLVED_HALVES": {
                        if(PurchaseService.isPremium(context)) {
                            Intent intent = new Intent(context, GameHalvesActivity.class);
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            RemoveAdsDialog dialogFragment = RemoveAdsDialog.newInstance(context);
                            GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dialogFragment, "dialog_purchase_premium");
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.POINTS": {
                        // pickRandomGame(context, false) returns a game name, which
                        // GameManager.getGameActivityClass turns into the activity to start.
                        Intent intent = new Intent(context, GameManager.getGameActivityClass(GameManager.pickRandomGame(context, false)));
                        context.startActivity(intent);
                        GraphicUtils.fadeInMediumTransition(context);
                        break;
                    }
                    case "com.evveza.verba.trophy.LEARN_GOALS": {
                        // Groups with no screen to open show a green snackbar with their own
                        // message string.
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_learn_goals);
                        break;
                    }
                    case "com.evveza.verba.trophy.DAYS_IN_ROW_RECORD": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_record_days_in_row);
                        break;
                    }
                    case "com.evveza.verba.trophy.PLAYED_SINGLE_DAY": {
                        // Same random-game launch as the points case.
                        Intent intent = new Intent(context, GameManager.getGameActivityClass(GameManager.pickRandomGame(context, false)));
                        context.startActivity(intent);
                        GraphicUtils.fadeInMediumTransition(context);
                        break;
                    }
                    case "com.evveza.verba.trophy.REFLEXES_RECORD": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_reflexes_record);
                        break;
                    }
                    case "com.evveza.verba.trophy.USED_HINTS": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_used_hints);
                        break;
                    }
                    case "com.evveza.verba.trophy.SHARED_FAVORITE_WORDS": {
                        // Opens MyNotebookDialogFragment, tagged dialog_favorite_words, through
                        // GraphicUtils.showDialogSafely.
                        MyNotebookDialogFragment dialogFragment = MyNotebookDialogFragment.newInstance();
                        GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), dialogFragment, "dialog_favorite_words");
                        break;
                    }
                    case "com.evveza.verba.trophy.QUICK_SOLVED": {
                        // With true, pickRandomGame can return an empty string. In that case no
                        // game starts and the quick-solve message is shown instead.
                        String quickGameName = GameManager.pickRandomGame(context, true);
                        if (!quickGameName.isEmpty()) {
                            Intent intent = new Intent(context, GameManager.getGameActivityClass(quickGameName));
                            context.startActivity(intent);
                            GraphicUtils.fadeInMediumTransition(context);
                        } else {
                            AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_quick_solve);
                        }
                        break;
                    }
                    case "com.evveza.verba.trophy.COMPLETED_EVENT_WORDS": {
                        // The events screen opens with a pull-in-from-left transition instead of
                        // the fade used when opening games.
                        Intent intent = new Intent(context, EventsActivity.class);
                        context.startActivity(intent);
                        GraphicUtils.pullInFromLeftTransition(context);
                        break;
                    }
                    case "com.evveza.verba.trophy.COMPLETED_MINI_GAMES": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_completed_minigames);
                        break;
                    }
                    case "com.evveza.verba.trophy.COMPLETED_CHALLENGES": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_completed_challenges);
                        break;
                    }
                    case "com.evveza.verba.trophy.PROPOSED_WORDS": {
                        // Opens ProposeWordDialog, tagged dialog_propose_word.
                        ProposeWordDialog fragment = ProposeWordDialog.newInstance();
                        GraphicUtils.showDialogSafely(((FragmentActivity) context).getSupportFragmentManager(), fragment, "dialog_propose_word");
                        break;
                    }
                    case "com.evveza.verba.trophy.USED_SKIP": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_used_skip);
                        break;
                    }
                    case "com.evveza.verba.trophy.EXTENDED_GOALS_RECORD": {
                        AppUtils.showGreenSnackbar(view, context, R.string.trophy_message_extended_goals_record);
                        break;
                    }
                }

            } catch (Exception e) {
                // Any failure in the switch, such as a failed cast or activity start, is recorded
                // here, and the click lock still lifts after 1500 ms.
                AnalyticsLogger.recordException(e);
            }
        }
    }

    /**
     * Linear scan of TROPHIES by exact id, returning the first match or null. Every call in this
     * class sits inside a try, so an unknown id ends as a recorded exception or, in
     * getSolvedCountForGame, as a 0 result.
     */
    public static TrophyGroup findTrophy(String id) {
        for (TrophyGroup group : TROPHIES) {
            if (group.id.equals(id))
                return group;
        }
        return null;
    }

    /**
     * Runs on the main thread 1750 ms after the last award. The context captured at award time
     * must be a FragmentActivity, otherwise the cast fails, is recorded, and no card appears.
     */
    private static void showNewTrophyDialog(Context context, TopCardInfoDialog frag) {
        try {
            GraphicUtils.showDialogSafely(((FragmentActivity)context).getSupportFragmentManager(), frag, "dialog_info_card_new_trophy");
        } catch (Exception e) { AnalyticsLogger.recordException(e); }
    }

    /**
     * Calls refreshProgress on each group in list order. One failure stops the loop and leaves the
     * later groups unrefreshed.
     */
    public static void initAllTrophies(Context context) {
        try {
            for (TrophyGroup group : TROPHIES) {
                group.refreshProgress(context);
            }
        } catch (Exception e) { AnalyticsLogger.recordException(e); }
    }

    /**
     * Removes the whole group id from the pending-claim set. Removing an id that is not present
     * leaves the set unchanged and saves it as it was.
     */
    public static void removePendingClaim(Context context, String trophyId) {
        try {
            Set<String> pending = Prefs.getStringSet("pref_key_list_trophies_pending_to_claim", context);
            pending.remove(trophyId);
            Prefs.putStringSet("pref_key_list_trophies_pending_to_claim", pending, context);
        } catch (Exception e) { AnalyticsLogger.recordException(e); }
    }

    /**
     * Same per-game sequence with the BROKEN ids.
     */
    public static void onBrokenSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.BROKEN", "com.evveza.verba.trophy.SOLVED_BROKEN");
        recordGamePlayed(context, "com.evveza.verba.game.BROKEN", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Unlike most per-game hooks, chains does not call checkLearnGoalsTrophies, so only its
     * played-set, played-day and points tiers are checked here.
     */
    public static void onChainsSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.CHAINS", "com.evveza.verba.trophy.SOLVED_CHAINS");
        recordGamePlayed(context, "com.evveza.verba.game.CHAINS", wordId);
        checkPointsTrophies(context);
    }

    /**
     * Adds one to the challenge counter per call and saves it before comparing. The fifth
     * completed challenge unlocks completed_challenges_1 and completed_challenges_5 if they were
     * still locked.
     */
    private static void checkCompletedChallenges(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.COMPLETED_CHALLENGES");
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = Prefs.getInt("pref_key_challenge_overall_record", context) + 1;
            Prefs.putInt("pref_key_challenge_overall_record", value, context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.COMPLETED_CHALLENGES", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Counts first, then submits the challenge record score. The Activity cast is outside any try,
     * so a non-Activity context throws to the caller after the count is saved.
     */
    public static void onChallengeCompleted(Context context) {
        checkCompletedChallenges(context);
        PlayGamesManager.submitChallengeRecordScore((Activity) context);
    }

    /**
     * Same per-game sequence with the CONCEPTS ids, including the learnt-goal check.
     */
    public static void onConceptsSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.CONCEPTS", "com.evveza.verba.trophy.SOLVED_CONCEPTS");
        recordGamePlayed(context, "com.evveza.verba.game.CONCEPTS", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Reads the overall days-in-row record without changing it; this class never writes that key.
     * A record of 10 awards the 3, 5 and 7 tiers if locked.
     */
    private static void checkDaysInRowTrophies(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.DAYS_IN_ROW_RECORD");
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = Prefs.getInt("pref_key_days_in_row_overall_record", context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.DAYS_IN_ROW_RECORD", entry.getKey());
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Call after the days-in-row record has been updated, since this only reads the stored value.
     */
    public static void onDaysInRowRecord(Context context) {
        checkDaysInRowTrophies(context);
    }

    public static void onEventWordCompleted(Context context) {
        checkCompletedEventWords(context);
    }

    /**
     * Reads EventManager.countSolvedDates instead of a stored counter, so a repeated call on the
     * same state awards nothing new.
     */
    private static void checkCompletedEventWords(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.COMPLETED_EVENT_WORDS");
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = EventManager.countSolvedDates(context);
            for(Map.Entry<String, Integer> entry: group.trophies.entrySet()) {
                if(value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.COMPLETED_EVENT_WORDS", entry.getKey());
                }
            }
        } catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Public and incrementing: each call counts one extended goal, so callers must invoke it
     * exactly once per extended goal.
     */
    public static void checkExtendedGoalsRecord(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.EXTENDED_GOALS_RECORD");
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = Prefs.getInt("pref_key_overall_extended_goals", context) + 1;
            Prefs.putInt("pref_key_overall_extended_goals", value, context);
            for(Map.Entry<String, Integer> entry: group.trophies.entrySet()) {
                if(value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.EXTENDED_GOALS_RECORD", entry.getKey());
                }
            }
        } catch(Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Along with onPositionsSolved, one of the two hooks that take elapsedSeconds and check quick
     * solves after the usual per-game checks.
     */
    public static void onGuessSolved(Context context, int elapsedSeconds, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.GUESS", "com.evveza.verba.trophy.SOLVED_GUESS");
        recordGamePlayed(context, "com.evveza.verba.game.GUESS", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
        checkQuickSolvedTrophies(context, elapsedSeconds);
    }

    /**
     * Like chains, halves skips the learnt-goal check and runs only played-set, played-day and
     * points checks.
     */
    public static void onHalvesSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.HALVES", "com.evveza.verba.trophy.SOLVED_HALVES");
        recordGamePlayed(context, "com.evveza.verba.game.HALVES", wordId);
        checkPointsTrophies(context);
    }

    /**
     * Same per-game sequence with the INTRUDERS ids.
     */
    public static void onIntrudersSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.INTRUDERS", "com.evveza.verba.trophy.SOLVED_INTRUDERS");
        recordGamePlayed(context, "com.evveza.verba.game.INTRUDERS", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Same per-game sequence with the MATRIX ids.
     */
    public static void onMatrixSolved(Context context, String wordId) {
        checkSolvedTrophies(context, "com.evveza.verba.game.MATRIX", "com.evveza.verba.trophy.SOLVED_MATRIX");
        recordGamePlayed(context, "com.evveza.verba.game.MATRIX", wordId);
        checkLearnGoalsTrophies(context);
        checkPointsTrophies(context);
    }

    /**
     * Called by onMiniGameFinished and onReflexesRecord. Each call adds one to the mini-game
     * counter before comparing, so a counter at 9 becomes 10 and unlocks completed_minigames_10 if
     * it was still locked.
     */
    private static void checkMiniGameTrophies(Context context) {
        try {
            TrophyGroup group = findTrophy("com.evveza.verba.trophy.COMPLETED_MINI_GAMES");
            Set<String> unlocked = group.getUnlockedSet(context);
            int value = Prefs.getInt("pref_key_overall_completed_mini_games", context) + 1;
            Prefs.putInt("pref_key_overall_completed_mini_games", value, context);
            for (Map.Entry<String, Integer> entry : group.trophies.entrySet()) {
                if (value >= entry.getValue() && !unlocked.contains(entry.getKey())) {
                    awardTrophy(context, "com.evveza.verba.trophy.COMPLETED_MINI_GAMES", entry.getKey());
                }

            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
