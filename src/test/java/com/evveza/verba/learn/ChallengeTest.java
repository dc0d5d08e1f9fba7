/*
 * Drives the daily challenge end to end under Robolectric. goalsDone brings a fresh main screen to
 * level 7 with today's goal games all learned. openChallenge taps the Learn tab's challenge button
 * and dismisses the tutorial if one appears, and solve answers whichever of the four challenge
 * dialogs is showing, round by round, until it closes. The tests check the reward claim and the
 * once-a-day lock, the level and goals gates, failure by leaving or by waiting, and each dialog
 * variant shown directly, using Prefs flags and coin and booster counts read before and after each
 * action.
 */
package com.evveza.verba.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.challenge.BrokenWordsChallengeDialog;
import com.evveza.verba.challenge.ChallengeActivity;
import com.evveza.verba.challenge.ImageLettersChallengeDialog;
import com.evveza.verba.challenge.PositionsChallengeDialog;
import com.evveza.verba.challenge.SingleChoiceChallengeDialog;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaSingleChoiceLayout;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The daily challenge from the Learn tab (level 7, all goals done, once a day). */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /**
     * Fragment tags of the four challenge dialogs. shownChallenge probes them in this order and
     * solve branches on the tag it finds, so a new dialog type needs both its tag here and its own
     * branch in solve.
     */
    static final String[] TAGS = {"dialog_challenge_single_choice", "dialog_challenge_positions",
            "dialog_challenge_image_letters", "dialog_challenge_broken_words"};

    /** Level 7 with today's goals all done: the Learn tab's challenge button opens the challenge. */
    private static MainActivity goalsDone() {
        MainActivity main = Learn.startAt(7);
        // The last argument of Learn.learned is how many items are left unlearned, as
        // DailyGoalsTest shows: there 1 leaves a goal bar one short of its target. Passing 0 here
        // finishes every goal, which the challenge button requires on top of level 7.
        for (String game : LearningManager.getGamesToLearnToday(main)) {
            Learn.learned(main, game, 0);
        }
        // Refreshes the Learn tab so it reads the new goal progress before its button is tapped.
        Learn.refresh(main);
        return main;
    }

    private static ChallengeActivity openChallenge(MainActivity main) {
        main.findViewById(R.id.btn_learn_play_challenge).performClick();
        // Host.open builds the ChallengeActivity that the click asked for, and get returns that
        // instance.
        ChallengeActivity challenge = Host.open(main, ChallengeActivity.class).get();
        Learn.idle(2);
        // The short tutorial may be absent, so null is allowed; dismissing it leaves the start
        // button free to tap.
        DialogFragment tutorial = Host.dialog(challenge, "dialog_short_tutorial_challenges");
        if (tutorial != null) {
            tutorial.dismiss(); // shown the first time only
            Learn.idle(1);
        }
        return challenge;
    }

    private static DialogFragment shownChallenge(ChallengeActivity challenge) {
        // Returns the first dialog found among TAGS, or null when none is shown. Callers use null
        // as the sign that the challenge has closed.
        for (String tag : TAGS) {
            DialogFragment dialog = Host.dialog(challenge, tag);
            if (dialog != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Solves today's challenge dialog as its player does, round after round, until it closes. */
    private static void solve(ChallengeActivity challenge) {
        DialogFragment dialog = shownChallenge(challenge);
        String tag = dialog.getTag();
        // A one-element array lets the lambdas below read the previous round's adapter. A new
        // adapter instance marks a new round, and waiting for one keeps a round from being
        // answered twice.
        ListAdapter[] last = {null};
        // At most 8 rounds, and the loop stops early once the dialog is no longer added. A
        // challenge needing more rounds would leave the dialog open, and the callers' null checks
        // would then fail.
        for (int round = 0; round < 8 && dialog.isAdded(); round++) {
            if (tag.equals("dialog_challenge_single_choice")) {
                GridView grid = dialog.getDialog().findViewById(R.id.layout_grid_answers);
                // Waits up to 5 for a new adapter and a fully opaque grid, the state in which a
                // player can tap.
                Learn.until(() -> grid.getAdapter() != last[0] && grid.getAlpha() == 1f, 5);
                VerbaSingleChoiceLayout.ChoiceAdapter answers = (VerbaSingleChoiceLayout.ChoiceAdapter) grid.getAdapter();
                last[0] = answers;
                // The first four items are compared with correctAnswer to find its cell. For
                // example, if the correct word is the third item, indexOf gives 2 and that cell is
                // tapped; if no item matches, it gives -1.
                Learn.tapCell(grid, Arrays.asList(answers.getItem(0), answers.getItem(1), answers.getItem(2), answers.getItem(3)).indexOf(answers.correctAnswer));
            } else if (tag.equals("dialog_challenge_broken_words")) {
                GridView grid = dialog.getDialog().findViewById(R.id.grid_broken_options);
                // A broken-words round counts as ready once a new adapter has laid out at least
                // one child view.
                Learn.until(() -> grid.getAdapter() != last[0] && grid.getChildCount() > 0, 5);
                last[0] = grid.getAdapter();
                Learn.solveBroken(dialog.getDialog().findViewById(R.id.layout_challenge_broken_words), grid);
            } else {
                // Positions and image-letters share one flow, an answer grid filled from an
                // options grid; only their view ids differ.
                boolean positions = tag.equals("dialog_challenge_positions");
                GridView answer = dialog.getDialog().findViewById(positions ? R.id.grid_positions_answer : R.id.grid_image_letters_answer);
                GridView options = dialog.getDialog().findViewById(positions ? R.id.grid_positions_options : R.id.grid_image_letters_options);
                // The answer grid's adapter marks the round, and both grids must show items before
                // Learn.spell taps them.
                Learn.until(() -> answer.getAdapter() != last[0] && Learn.showsItems(options) && Learn.showsItems(answer), 5);
                last[0] = answer.getAdapter();
                Learn.spell(answer, options);
            }
            // Idles before the next isAdded check so the dialog can move to its next round or
            // close.
            Learn.idle(1.5);
        }
    }

    @Test
    public void aPassedChallengeGrantsItsRewardOnceADay() {
        MainActivity main = goalsDone();
        ChallengeActivity challenge = openChallenge(main);
        // Starting the challenge clears the day's availability flag at once, before any answer is
        // given.
        challenge.findViewById(R.id.btn_start_challenge).performClick();
        Learn.idle(3);
        assertFalse(Prefs.getBoolean("pref_key_challenge_is_available_today", main));

        solve(challenge);
        assertNull(shownChallenge(challenge));
        // A pass sets the day's passed flag, adds one to the overall record (1 on a fresh start)
        // and shows the post-challenge layout.
        assertTrue(Prefs.getBoolean("pref_key_challenge_is_superated_today", main));
        assertEquals(1, Prefs.getInt("pref_key_challenge_overall_record", main));
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.layout_post_challenge).getVisibility());

        // Counts are read after solving, so only what the claim grants is measured.
        int coins = CoinsManager.getCoins(main);
        int boosters = boosters(main);
        challenge.findViewById(R.id.btn_end_challenge).performClick();
        Learn.idle(1);
        Learn.claim(Learn.shown(challenge, "dialog_claim_reward"));
        int gainedCoins = CoinsManager.getCoins(main) - coins;
        int gainedBoosters = boosters(main) - boosters;
        // Either exactly one booster and no coins, or no booster and 3 or 4 coins. For example, 0
        // boosters and 4 coins passes, while 1 booster and 3 coins fails.
        assertTrue("one booster or 3-4 feathers: " + gainedBoosters + " " + gainedCoins,
                (gainedBoosters == 1 && gainedCoins == 0) || (gainedBoosters == 0 && (gainedCoins == 3 || gainedCoins == 4)));
        assertTrue(challenge.isFinishing());

        Learn.refresh(main);
        assertFalse("not offered twice a day", main.findViewById(R.id.btn_learn_play_challenge).isEnabled());
        Learn.assertNoExceptions();
    }

    private static int boosters(MainActivity main) {
        int count = 0;
        // Sums the owned counts of booster ids 1000 to 1004 inclusive, five ids; a booster outside
        // this range would go unseen in the reward check.
        for (int id = 1000; id <= 1004; id++) {
            count += BoosterManager.findBoosterById(id).getCount(main);
        }
        return count;
    }

    @Test
    public void theChallengeIsGatedByLevelAndGoals() {
        // Level 6 is one below the gate: the tap starts no activity, and the message ends with the
        // required level, 7.
        MainActivity main = Learn.startAt(6);
        main.findViewById(R.id.btn_learn_play_challenge).performClick();
        Learn.idle(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.message_challenge_disabled_by_level) + " 7"));

        // At level 7 with no goals done, the level gate passes but the goals gate does not, so the
        // message changes.
        ProgressTracker.setUserLevel(main, 7);
        Learn.refresh(main);
        main.findViewById(R.id.btn_learn_play_challenge).performClick();
        Learn.idle(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.message_challenge_disabled_by_goals)));
    }

    @Test
    public void leavingTheChallengeFailsItWithoutReward() {
        MainActivity main = goalsDone();
        ChallengeActivity challenge = openChallenge(main);
        challenge.findViewById(R.id.btn_start_challenge).performClick();
        Learn.idle(3);
        DialogFragment dialog = shownChallenge(challenge);
        // Back does not close the dialog by itself; it brings up a snackbar whose action is tapped
        // next to leave.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Learn.idle(1);
        View exit = dialog.getDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        exit.performClick();
        Learn.idle(2);
        assertNull(shownChallenge(challenge));
        assertFalse(Prefs.getBoolean("pref_key_challenge_is_superated_today", main));
        assertEquals(main.getString(R.string.label_challenge_failed), ((TextView) challenge.findViewById(R.id.text_challenge_post_message)).getText().toString());
        int coins = CoinsManager.getCoins(main);
        challenge.findViewById(R.id.btn_end_challenge).performClick();
        Learn.idle(1);
        // A failed challenge offers no reward dialog, and the coin count stays the same after the
        // end button.
        assertNull(Host.dialog(challenge, "dialog_claim_reward"));
        assertTrue(challenge.isFinishing());
        assertEquals(coins, CoinsManager.getCoins(main));
        Learn.assertNoExceptions();
    }

    @Test
    public void runningOutOfTimeFailsTheChallenge() {
        MainActivity main = goalsDone();
        ChallengeActivity challenge = openChallenge(main);
        challenge.findViewById(R.id.btn_start_challenge).performClick();
        // Starts, then idles 65 without answering; the dialog must be gone and the challenge
        // marked failed.
        Learn.idle(65);
        assertNull(shownChallenge(challenge));
        assertFalse(Prefs.getBoolean("pref_key_challenge_is_superated_today", main));
        assertEquals(main.getString(R.string.label_challenge_failed), ((TextView) challenge.findViewById(R.id.text_challenge_post_message)).getText().toString());
    }

    /** Each weekday's challenge dialog, shown as the start button shows it on its day, is passed by its solves. */
    @Test
    public void eachChallengeDialogPassesWithItsSolves() {
        MainActivity main = goalsDone();
        // Five dialogs for four tags: single choice is built with true and with false to cover
        // both of its modes. The tags array lines up with dialogs index by index.
        DialogFragment[] dialogs = {SingleChoiceChallengeDialog.newInstance(true), SingleChoiceChallengeDialog.newInstance(false),
                PositionsChallengeDialog.newInstance(), ImageLettersChallengeDialog.newInstance(), BrokenWordsChallengeDialog.newInstance()};
        String[] tags = {TAGS[0], TAGS[0], TAGS[1], TAGS[2], TAGS[3]};
        for (int i = 0; i < dialogs.length; i++) {
            // Resetting the passed flag on each pass keeps an earlier dialog's success from
            // satisfying the next assertion.
            Prefs.putBoolean("pref_key_challenge_is_superated_today", false, main);
            // Each dialog gets a freshly set-up ChallengeActivity and is shown directly, without
            // the start button.
            ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
            GraphicUtils.showDialogSafely(challenge.getSupportFragmentManager(), dialogs[i], tags[i]);
            Learn.idle(3);
            solve(challenge);
            assertTrue(tags[i], Prefs.getBoolean("pref_key_challenge_is_superated_today", main));
            assertEquals(View.VISIBLE, challenge.findViewById(R.id.layout_post_challenge).getVisibility());
            // Finishing closes this activity before the next dialog gets its own.
            challenge.finish();
        }
        Learn.assertNoExceptions();
    }
}
