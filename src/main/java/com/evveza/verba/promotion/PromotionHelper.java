/*
 * Writes progress and learning data through the app's managers, then broadcasts update actions so
 * the screens refresh. awardBoosters advances the first three of today's goals. seedRandomCurrency
 * records one random item as played and learnt in every game. unlockLevels marks numbered items as
 * learnt across today's games, up to a quantity. markConceptsPlayed stores the full word list
 * under ten played-list preference keys. The class keeps no mutable state of its own, and its
 * effects persist through the managers and Prefs.
 */
package com.evveza.verba.promotion;

import android.content.Context;

import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.reward.Badge;
import app.reward.QuestStep;

/**
 * Static helper methods used for promotions.
 */

public class PromotionHelper {

    private static final int SEED_MIN_CURRENCY = 215;
    private static final int PROMO_ACTION_COUNT = 123;
    private static final int LEVEL_STEP_A = 75;
    private static final int LEVEL_STEP_B = 41;
    private static final int LEVEL_STEP_C = 65;
    private static final int LEVEL_STEP_D = 23;
    private static final int LEVEL_STEP_E = 79;
    private static final int LEVEL_STEP_F = 59;
    private static final int LEVEL_STEP_G = 21;
    private static final int LEVEL_STEP_H = 75;
    /**
     * Lies 20% of the way from level 32's threshold to level 33's. If those thresholds were 1000
     * and 1500, it would be 1500 - 500 * 0.8 = 1100. It is computed once, when the class loads.
     */
    private static final int DEFAULT_LEVEL_LIMIT = (int) (ProgressTracker.getLevelThreshold(33) - (ProgressTracker.getLevelThreshold(33) - ProgressTracker.getLevelThreshold(32)) * 0.8);
    private static final int resetPromoStart = 33;

    public static void resetPromoStart(final Context context) {

    }

    /**
     * Needs at least three goals for today; with fewer, get throws IndexOutOfBoundsException.
     */
    public static void awardBoosters(final Context context) {
        ArrayList<QuestStep> todaysGoals = ExtendedGoalManager.getTodaysGoals();
        // Advance today's first three goals.
        todaysGoals.get(0).advance(context);
        todaysGoals.get(1).advance(context);
        todaysGoals.get(2).advance(context);

        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
    }

    public static void seedRandomCurrency(final Context context) {
        // Mark a random item as played and learnt in every game.
        int occurrences = AppUtils.randomInt(1000, 50000);
        String itemId = String.valueOf(occurrences);
        // Each game gets both a played record and a learnt mark for the same item id.
        for (Badge game : GameManager.GAMES) {
            WordsManager.getInstance().recordMiniGamePlayed(context, game.key, itemId);
            LearningManager.markItemLearnt(context, game.key, itemId);
        }
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
    }

    private static void broadcastAllUpdates(final Context context) {
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_HOME");
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
    }

    /**
     * Marks item ids "1" up to each game's goal target as learnt, with one counter shared across
     * games so quantity caps the total. For example, a quantity of 5 with targets of 3 and 4 marks
     * items 1 to 3 in the first game visited and items 1 and 2 in the next. The visiting order
     * follows the returned set.
     */
    private static void unlockLevels(final Context context, int quantity) {
        Set<String> gameNames = LearningManager.getGamesToLearnToday(context);
        int itemsUnlocked = 0;
        for (String game : gameNames) {
            int itemTarget = LearningManager.getGoalTarget(context, game);
            for (int i = 1; i <= itemTarget; i++) {
                if (itemsUnlocked < quantity) {
                    LearningManager.markItemLearnt(context, game, String.valueOf(i));
                    itemsUnlocked++;
                }
            }
        }
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_HOME");
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_GAMES");
        AppUtils.sendBroadcastAction(context, "com.evveza.verba.action.ACTION_UPDATE_LEARN");
    }

    public static void resetPromoEnd(final Context context) {

    }

    /**
     * Copying into a HashSet drops duplicate words, and the same set is then written under each of
     * the ten keys.
     */
    public static void markConceptsPlayed(final Context context) {
        // Set all available words as "played".
        List<String> allItems = WordsManager.getAllWords(context);
        Set<String> concepts = new HashSet<>(allItems);

        Prefs.putStringSet("pref_key_list_played_concepts", concepts, context);
        Prefs.putStringSet("pref_key_list_played_guess", concepts, context);
        Prefs.putStringSet("pref_key_list_played_intruders", concepts, context);
        Prefs.putStringSet("pref_key_list_played_skewers", concepts, context);
        Prefs.putStringSet("pref_key_list_played_pairs", concepts, context);
        Prefs.putStringSet("pref_key_list_played_matrix", concepts, context);
        Prefs.putStringSet("pref_key_list_played_positions", concepts, context);
        Prefs.putStringSet("pref_key_list_played_broken", concepts, context);
        Prefs.putStringSet("pref_key_list_played_pipes", concepts, context);
        Prefs.putStringSet("pref_key_list_played_triangles", concepts, context);
    }

    public static void resetPromoLevel(final Context context, int highestLimit) {

    }
}
