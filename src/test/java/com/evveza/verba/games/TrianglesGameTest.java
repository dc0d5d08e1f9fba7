/*
 * Plays the Triangles game from the games tab. Each pick first waits for the current word and the
 * options' timer to fade in. It then taps the first option whose relatedness to the word matches
 * the request and waits for the timer to fade or for an end-of-level dialog. The first test loses
 * a life with one wrong pick and passes the level with right picks. It then loads the next word
 * and loses all lives to reach a retry, which restores three lives without marking the lost word
 * as played. The second test taps a wrong option while the first options are still growing and
 * expects no life to be lost.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evveza.verba.GameTrianglesActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Triangles: pick the options related to the main word; a wrong pick costs one of 3 lives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrianglesGameTest {
    /**
     * The three option views, checked in this order when picking.
     */
    private static final int[] OPTIONS = {R.id.text_option_1, R.id.text_option_2, R.id.text_option_3};

    private GameTrianglesActivity game;

    /** Waits for the word to show, the options to grow and their timer to show. */
    private void waitForOptions() {
        TextView word = game.findViewById(R.id.text_main_word);
        // The word is ready once it and the timer are fully faded in and the text equals the name
        // of the manager's current word.
        GameSteps.until(() -> word.getAlpha() >= 1f && game.findViewById(R.id.timer_triangles).getAlpha() >= 1f
                && word.getText().toString().equals(
                        WordsManager.getMetadataFirst(game, WordsManager.getInstance().getTriangle(game))), 12);
    }

    /** Waits for the options to grow, then taps one that is (or is not) related to the word. */
    private void pick(boolean related) {
        waitForOptions();
        // The current word's related concepts decide which options count as related.
        List<String> targets = WordsManager.getRelatedConcepts(game, WordsManager.getInstance().getTriangle(game));
        for (int id : OPTIONS) {
            TextView option = game.findViewById(id);
            // The first option whose membership in the targets equals `related` is tapped. If none
            // qualifies, the AssertionError below is thrown.
            if (targets.contains(option.getText().toString()) == related) {
                option.performClick();
                // The timer fades before the next set grows, unless the pick ended the level.
                GameSteps.until(() -> game.findViewById(R.id.timer_triangles).getAlpha() < 1f
                        || Host.dialog(game, "dialog_level_passed") != null
                        || Host.dialog(game, "dialog_level_retry") != null, 5);
                return;
            }
        }
        throw new AssertionError("no option of that kind");
    }

    @Test
    public void solvePassesAWrongPickCostsALifeNoLivesLeftOffersRetry() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 6, GameTrianglesActivity.class);
        GameSteps.closeTutorial(game);
        waitForOptions();
        String word = WordsManager.getInstance().getTriangle(game);
        assertEquals(WordsManager.getMetadataFirst(game, word),
                ((TextView) game.findViewById(R.id.text_main_word)).getText().toString());
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        // One wrong pick takes the lives from three to two.
        pick(false);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        assertEquals(2, lives.getCurrentLives());
        // Right picks continue, up to six, until the level-passed dialog appears.
        for (int i = 0; i < 6 && Host.dialog(game, "dialog_level_passed") == null; i++) {
            pick(true);
        }
        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.TRIANGLES").contains(word));

        // Next closes the dialog and loads a new word, which must differ from the solved one.
        GameSteps.tap(game, "dialog_level_passed", R.id.btn_next);
        waitForOptions();
        assertNotEquals(word, WordsManager.getInstance().getTriangle(game));
        assertEquals(WordsManager.getMetadataFirst(game, WordsManager.getInstance().getTriangle(game)),
                ((TextView) game.findViewById(R.id.text_main_word)).getText().toString());

        // Kept so the test can check that losing its level does not mark it as played.
        String lost = WordsManager.getInstance().getTriangle(game);
        // Three wrong picks use up all three lives.
        for (int i = 0; i < 3; i++) {
            pick(false);
        }
        GameSteps.idle(1);
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        // Going back from the retry dialog replays the game with three lives restored.
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        waitForOptions();
        assertEquals(3, lives.getCurrentLives());
        assertTrue(!WordsManager.getPlayedSet(game, "com.evveza.verba.game.TRIANGLES").contains(lost));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void aWrongTapWhileTheFirstOptionsStillGrowCostsNoLife() {
        // Guards the first set's intro: its options took a pick (and a life) before their reveal ended.
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 6, GameTrianglesActivity.class);
        GameSteps.closeTutorial(game);
        List<String> targets = WordsManager.getRelatedConcepts(game, WordsManager.getInstance().getTriangle(game));
        TextView[] wrong = new TextView[1];
        GameSteps.until(() -> {
            for (int id : OPTIONS) {
                TextView option = game.findViewById(id);
                // A scale strictly between 0 and 1 means the option is still growing. It must also
                // show text and be unrelated to the word, so a tap on it would be a wrong pick.
                if (option.getScaleX() > 0f && option.getScaleX() < 1f && option.length() > 0
                        && !targets.contains(option.getText().toString())) {
                    wrong[0] = option;
                }
            }
            return wrong[0] != null;
        }, 12);

        wrong[0].performClick();
        GameSteps.idle(1);
        // The early tap costs no life, so the meter still shows three.
        assertEquals(3, ((VerbaLifeMeter) game.findViewById(R.id.lifeMeter)).getCurrentLives());
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
