/*
 * Exercises the Learn tab's three daily goal slots through the Concepts game. slotOf maps a game
 * to its slot by its position in today's list. playConceptsGoal, which ExtendedGoalsTest also
 * uses, opens Concepts from that slot's button, skips the tutorial if shown, taps every correct
 * word and presses Check, so one level is solved. The tests set goals short with Learn.learned,
 * then check the progress bars and buttons, the level-passed and day-completed dialogs, the streak
 * count and date in Prefs, a single prize claim, and the lock below level 3.
 */
package com.evveza.verba.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaConceptsLayout;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The three daily goal games, the day completed from the level-passed dialog. */
@RunWith(RobolectricTestRunner.class)
public class DailyGoalsTest {
    static final String CONCEPTS = "com.evveza.verba.game.CONCEPTS";
    /**
     * Button and bar ids in slot order, both indexed by slotOf, so the two arrays must keep the
     * same length and order.
     */
    static final int[] GOAL_BUTTONS = {R.id.btn_game_1, R.id.btn_game_2, R.id.btn_game_3};
    static final int[] GOAL_BARS = {R.id.progressBar_learn_goal_1, R.id.progressBar_learn_goal_2, R.id.progressBar_learn_goal_3};

    /** The goal slot (0..2) the Learn tab gives the game: the order of today's list. */
    static int slotOf(MainActivity main, String game) {
        // Copied into a list to use indexOf. The result is -1 when the game is not in today's
        // list, and then the GOAL_BUTTONS lookup throws.
        return new ArrayList<>(LearningManager.getGamesToLearnToday(main)).indexOf(game);
    }

    /** Opens Concepts from its goal button and solves one level as its player does: the related words, then Check. */
    static GameConceptsActivity playConceptsGoal(MainActivity main) {
        main.findViewById(GOAL_BUTTONS[slotOf(main, CONCEPTS)]).performClick();
        GameConceptsActivity game = Host.open(main, GameConceptsActivity.class).get();
        Learn.idle(1);
        DialogFragment tutorial = Host.dialog(game, "dialog_tutorial");
        if (tutorial != null) {
            tutorial.getDialog().cancel(); // Back on the first-time tutorial starts the game
        }
        // A long idle before the grid is read, so the level has its answers laid out.
        Learn.idle(10);
        GridView grid = game.findViewById(R.id.layout_grid_answers);
        VerbaConceptsLayout.ConceptAnswerAdapter answers = (VerbaConceptsLayout.ConceptAnswerAdapter) grid.getAdapter();
        for (int i = 0; i < answers.getCount(); i++) {
            // Only words in the adapter's correctWords are tapped, so every correct word is
            // selected and no wrong one.
            if (answers.correctWords.contains(answers.getItem(i))) {
                Learn.tapCell(grid, i);
            }
        }
        Learn.idle(1);
        game.findViewById(R.id.btn_check_answers).performClick();
        Learn.idle(4);
        return game;
    }

    @Test
    public void aSolvedLevelAdvancesItsGoalAndAFullGoalIsDone() {
        MainActivity main = Learn.startAt(3);
        List<String> games = new ArrayList<>(LearningManager.getGamesToLearnToday(main));
        assertEquals(3, games.size());
        int target = LearningManager.getGoalTarget(main, CONCEPTS);
        assertTrue(target >= 7);
        // One item left: with a target of 7, the bar should then show 6.
        Learn.learned(main, CONCEPTS, 1);
        Learn.refresh(main);
        int slot = slotOf(main, CONCEPTS);
        assertEquals(target - 1, ((ProgressBar) main.findViewById(GOAL_BARS[slot])).getProgress());

        GameConceptsActivity game = playConceptsGoal(main);
        // Solving one level fills the goal exactly, to target learned items, and counts one goal
        // achieved overall.
        assertEquals(target, LearningManager.getLearnedItems(main, CONCEPTS).size());
        assertEquals(1, Prefs.getInt("pref_key_overall_learnt_goals_achieved", main));
        assertNotNull(Host.dialog(game, "dialog_level_passed"));

        game.finish();
        Learn.idle(2);
        ProgressBar bar = main.findViewById(GOAL_BARS[slot]);
        assertEquals(bar.getMax(), bar.getProgress());
        assertFalse("a finished goal's button is disabled", main.findViewById(GOAL_BUTTONS[slot]).isEnabled());
        // The next slot, wrapping from 2 back to 0 through % 3, stays enabled, so only the
        // finished goal is locked.
        assertTrue(main.findViewById(GOAL_BUTTONS[(slot + 1) % 3]).isEnabled());
        Learn.assertNoExceptions();
    }

    @Test
    public void goalsAreLockedBelowLevelThree() {
        MainActivity main = Learn.startAt(2);
        main.findViewById(R.id.btn_game_1).performClick();
        Learn.idle(1);
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressBar_learn_goal_1).getVisibility());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.message_daily_goals_disabled_1)));
    }

    @Test
    public void theLastGoalOfTheDayCompletesTheDayAndItsPrizeIsClaimedOnce() {
        MainActivity main = Learn.startAt(3);
        for (String game : LearningManager.getGamesToLearnToday(main)) {
            // Every goal but Concepts is finished and Concepts is one item short, so the solved
            // level completes the whole day.
            Learn.learned(main, game, game.equals(CONCEPTS) ? 1 : 0);
        }
        GameConceptsActivity game = playConceptsGoal(main);
        Learn.idle(3);
        // The completion date is stored with the yyyy_MM_dd pattern, so today is formatted the
        // same way for the comparison.
        String today = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
        assertEquals(today, Prefs.getString("pref_key_last_date_daily_goals_completed", main));
        assertEquals(1, LearningManager.getDaysInRowCurrent(main));
        DialogFragment dayCompleted = Learn.shown(game, "dialog_streak_day_completed");
        // Read while the day-completed dialog is up, so the later gain measures only the day's
        // prize.
        int coins = CoinsManager.getCoins(main); // the level's own feather is in
        int keys = Prefs.getInt("pref_key_event_search_images_currency", main);
        int shovels = Prefs.getInt("pref_key_event_search_characters_currency", main);

        Learn.idle(5);
        View claim = dayCompleted.getDialog().findViewById(R.id.btn_daily_goals_claim);
        claim.performClick();
        Learn.idle(1);
        DialogFragment prize = Learn.shown(game, "dialog_claim_reward");
        Learn.claim(prize);
        int gained = CoinsManager.getCoins(main) - coins;
        // Day 1 pays 2 or 3 coins plus a second prize of one of three kinds, so any one of them is
        // accepted.
        assertTrue("day 1 gives 2 or 3 feathers, got " + gained, gained == 2 || gained == 3);
        assertTrue("a second reward: bonus points time, or the running event's key or shovel", ProgressTracker.isBonusExpActive(main)
                || Prefs.getInt("pref_key_event_search_images_currency", main) == keys + 1
                || Prefs.getInt("pref_key_event_search_characters_currency", main) == shovels + 1);
        // After the claim, the streak gift is no longer available.
        assertFalse(Prefs.getBoolean("pref_key_days_in_row_is_gift_available", main));

        Learn.idle(3); // the button turns into "continue" (no challenge below level 7): it only closes
        // A second press of the same button only closes the dialogs: no new reward dialog, and the
        // coin gain stays what the first claim gave.
        claim.performClick();
        Learn.idle(2);
        assertNull(Host.dialog(game, "dialog_claim_reward"));
        assertNull(Host.dialog(game, "dialog_streak_day_completed"));
        assertEquals(gained, CoinsManager.getCoins(main) - coins);
        Learn.assertNoExceptions();
    }

    @Test
    public void theDayIsRecordedOnceADay() {
        MainActivity main = Learn.startAt(3);
        for (String game : LearningManager.getGamesToLearnToday(main)) {
            Learn.learned(main, game, game.equals(CONCEPTS) ? 1 : 0);
        }
        // With today's date already recorded and a streak of 4, finishing the goals again must
        // neither show the day dialog nor change the streak.
        Prefs.putString("pref_key_last_date_daily_goals_completed", new SimpleDateFormat("yyyy_MM_dd").format(new Date()), main);
        LearningManager.setDaysInRowCurrent(main, 4);

        GameConceptsActivity game = playConceptsGoal(main);
        Learn.idle(3);
        assertNull(Host.dialog(game, "dialog_streak_day_completed"));
        assertEquals(4, LearningManager.getDaysInRowCurrent(main));
    }
}
