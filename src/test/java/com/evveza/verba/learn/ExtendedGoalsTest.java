/*
 * Checks the extended goals, the daily quests on the Learn tab opened at levels 5, 12 and 20. A
 * Concepts level solved through DailyGoalsTest.playConceptsGoal must move the first quest by what
 * expectedAdvance derives from the solved word. A quest whose progress key reaches its target
 * shows the claim button, which grants a reward once and marks the quest done; rewards sums coins,
 * points and boosters so any kind of prize shows as an increase. The second test covers the locked
 * tutorial, an unlocked quest opening a game, and claims that take one quest per press.
 */
package com.evveza.verba.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GameActivity;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ExtendedGoalManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.reward.QuestStep;

/** The extended goals (daily quests) of levels 5, 12 and 20: progress from solved levels, and a claim once. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedGoalsTest {
    /**
     * The three quest rows in order; row i shows today's quest i.
     */
    static final int[] GOALS = {R.id.layout_learn_extended_goal_1, R.id.layout_learn_extended_goal_2, R.id.layout_learn_extended_goal_3};

    private static String description(MainActivity main, int goal) {
        return ((TextView) main.findViewById(GOALS[goal]).findViewById(R.id.text_extended_goal_description)).getText().toString();
    }

    /** What a solved word with no booster and no life lost adds to a quest, as the day's quest says. */
    private static int expectedAdvance(MainActivity main, QuestStep quest, String word) {
        // The word is upper-cased before matching, so quest texts are compared as they stand
        // against upper case. For example, a contains quest of "AR" gives 1 for "garden", since
        // "GARDEN" contains it.
        String solved = word.toUpperCase();
        switch (quest.questId) {
            case ExtendedGoalManager.TYPE_CONTAINS: return solved.contains(quest.displayName) ? 1 : 0;
            case ExtendedGoalManager.TYPE_NOT_CONTAINS: return solved.contains(quest.displayName) ? 0 : 1;
            case ExtendedGoalManager.TYPE_STARTS_WITH: return solved.startsWith(quest.displayName) ? 1 : 0;
            case ExtendedGoalManager.TYPE_NOT_STARTS_WITH: return solved.startsWith(quest.displayName) ? 0 : 1;
            case ExtendedGoalManager.TYPE_ENDS_WITH: return solved.endsWith(quest.displayName) ? 1 : 0;
            // Length quests keep their length in rewardAmount, and both bounds are inclusive. For
            // example, with 5, the word "HOUSE" counts for equal, longer and shorter alike.
            case ExtendedGoalManager.TYPE_LENGTH_EQUAL: return solved.length() == quest.rewardAmount ? 1 : 0;
            case ExtendedGoalManager.TYPE_LENGTH_LONGER: return solved.length() >= quest.rewardAmount ? 1 : 0;
            case ExtendedGoalManager.TYPE_LENGTH_SHORTER: return solved.length() <= quest.rewardAmount ? 1 : 0;
            // The accumulate quests move by the day's running total read from Prefs, not by this
            // one word.
            case ExtendedGoalManager.TYPE_ACCUMULATE_POINTS: return Prefs.getInt("pref_key_accumulated_today_points", main);
            case ExtendedGoalManager.TYPE_ACCUMULATE_FEATHERS: return Prefs.getInt("pref_key_accumulated_today_coins", main);
            // A level solved without losing a life adds 1.
            case ExtendedGoalManager.TYPE_FULL_LIVES: return 1;
            default: return 0; // the booster quests: no booster was used
        }
    }

    private static int rewards(MainActivity main) {
        // Coins, points and the counts of booster ids 1000 to 1004 are summed into one number.
        int count = CoinsManager.getCoins(main) + ProgressTracker.getPoints(main);
        for (int id = 1000; id <= 1004; id++) {
            count += BoosterManager.findBoosterById(id).getCount(main);
        }
        return count;
    }

    @Test
    public void aSolvedLevelAdvancesTheQuestAndItsRewardIsClaimedOnce() {
        MainActivity main = Learn.startAt(5);
        List<QuestStep> quests = ExtendedGoalManager.getTodaysGoals();
        QuestStep quest = quests.get(0);
        assertEquals(ExtendedGoalManager.describeGoal(main, quest), description(main, 0));
        // A row above the user's level shows its level label instead of the quest; at level 5 the
        // third row stays hidden and the claim button is gone.
        assertEquals(View.VISIBLE, main.findViewById(GOALS[1]).getVisibility()); // shown locked until level 12
        assertEquals(quests.get(1).getLevelLabel(main), description(main, 1));
        assertEquals(View.GONE, main.findViewById(GOALS[2]).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_claim_quest).getVisibility());

        Set<String> before = new HashSet<>(LearningManager.getLearnedItems(main, DailyGoalsTest.CONCEPTS));
        GameConceptsActivity game = DailyGoalsTest.playConceptsGoal(main);
        Set<String> solved = new HashSet<>(LearningManager.getLearnedItems(main, DailyGoalsTest.CONCEPTS));
        solved.removeAll(before);
        // Diffing the learned sets from before and after isolates the one word the level added.
        assertEquals(1, solved.size());
        String word = WordsManager.getMetadataFirst(main, solved.iterator().next());
        assertEquals(word + " for " + ExtendedGoalManager.describeGoal(main, quest),
                expectedAdvance(main, quest, word), quest.getProgress(main));
        assertEquals(0, quests.get(1).getProgress(main)); // locked below level 12

        // Sets the target directly instead of playing more levels.
        Prefs.putInt(quest.progressKey, quest.target, main); // the rest of the day's solves
        game.finish(); // leaves the game (its settings' exit ends in finish())
        Learn.idle(2);
        View claim = main.findViewById(R.id.btn_claim_quest);
        assertEquals(View.VISIBLE, claim.getVisibility());
        int owned = rewards(main);
        claim.performClick();
        Learn.idle(1);
        Learn.claim(Learn.shown(main, "dialog_claim_reward"));
        assertTrue(quest.isDone(main));
        // Only an increase is checked, since the quest's reward may be coins, points or a booster.
        assertTrue("the quest's reward was granted", rewards(main) > owned);
        Learn.refresh(main);
        assertEquals(View.GONE, claim.getVisibility());
        Learn.assertNoExceptions();
    }

    @Test
    public void questsOpenByLevelAndAreClaimedOneAtATime() {
        MainActivity main = Learn.startAt(4);
        main.findViewById(GOALS[0]).findViewById(R.id.layout_extended_goal_parent).performClick();
        Learn.idle(1);
        // Below level 5, a tap on the first quest opens its tutorial rather than a game.
        assertNotNull(Learn.shown(main, "dialog_tutorial_extended_goals")); // locked: the tutorial

        ProgressTracker.setUserLevel(main, 20);
        Learn.refresh(main);
        List<QuestStep> quests = ExtendedGoalManager.getTodaysGoals();
        for (int i = 0; i < 3; i++) {
            assertEquals(ExtendedGoalManager.describeGoal(main, quests.get(i)), description(main, i));
        }
        main.findViewById(GOALS[2]).findViewById(R.id.layout_extended_goal_parent).performClick();
        Learn.idle(1);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertTrue("an unlocked quest opens a game", GameActivity.class.isAssignableFrom(classOf(game)));

        // Quests 1 and 2 are both complete. One press claims only quest 1, and quest 2 still
        // unclaimed keeps the button visible.
        Prefs.putInt(quests.get(1).progressKey, quests.get(1).target, main);
        Prefs.putInt(quests.get(2).progressKey, quests.get(2).target, main);
        Learn.refresh(main);
        main.findViewById(R.id.btn_claim_quest).performClick();
        Learn.idle(1);
        Learn.claim(Learn.shown(main, "dialog_claim_reward"));
        assertTrue(quests.get(1).isDone(main));
        assertFalse(quests.get(2).isDone(main));
        Learn.refresh(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_claim_quest).getVisibility());
    }

    private static Class<?> classOf(Intent intent) {
        // Loads the started activity's class by its component name so isAssignableFrom can test
        // it; a name that does not load fails as an AssertionError.
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
