/*
 * Plays one Intruders level from the games tab. The words on the board are sorted by the first two
 * unrelated concepts of the main word: these two count as intruders and the rest do not. A first
 * check with one intruder and one non-intruder marked costs a life. The test then unmarks the
 * non-intruder and marks the second intruder, and that check passes. On the next level it checks
 * two non-intruders once for each full life to reach the retry dialog. Each check waits for the
 * check dialog to open and then to close, so lives and dialogs are read only after the result.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evveza.verba.GameIntrudersActivity;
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

/** Intruders: mark the words that do not belong to the main word, then Check; a wrong check costs a life. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IntrudersGameTest {
    /**
     * Seven word slots; some may have no text, and the helpers skip those.
     */
    private static final int[] WORDS = {R.id.text_intruder_1, R.id.text_intruder_2, R.id.text_intruder_3,
            R.id.text_intruder_4, R.id.text_intruder_5, R.id.text_intruder_6, R.id.text_intruder_7};
    private static final String KEY = "com.evveza.verba.game.INTRUDERS";

    private GameIntrudersActivity game;

    private String word() {
        return WordsManager.getInstance().getIntruder(game);
    }

    /** Waits until the board shows the current word among its words, all grown. */
    private void waitForBoard() {
        // Returns false while any slot with text is not yet at scale 1, and returns true only once
        // some slot shows the main word.
        GameSteps.until(() -> {
            boolean shown = false;
            for (int id : WORDS) {
                TextView view = game.findViewById(id);
                if (view.getText().length() > 0 && view.getScaleX() != 1f) {
                    return false;
                }
                shown |= view.getText().toString().equals(WordsManager.getMetadataFirst(game, word()));
            }
            return shown;
        }, 10);
    }

    /** Taps the board word that is (or is not) an intruder, skipping the given one. */
    private TextView mark(boolean intruder, TextView skip) {
        // Only the first two unrelated concepts are taken as the intruders.
        List<String> intruders = WordsManager.getUnrelatedConcepts(game, word()).subList(0, 2);
        for (int id : WORDS) {
            TextView view = game.findViewById(id);
            // view != skip lets a second call pick a different word from the first, and comparing
            // with intruder picks either an intruder or a non-intruder.
            if (view != skip && view.getText().length() > 0 && intruders.contains(view.getText().toString()) == intruder) {
                view.performClick();
                GameSteps.step();
                return view;
            }
        }
        throw new AssertionError("no such word");
    }

    /** Touches Check and waits for its result dialog to close. */
    private void check() {
        GameSteps.touch(game.findViewById(R.id.btn_check_answers));
        // Waits first for the dialog to appear (limit 2), then for it to go (limit 6).
        GameSteps.until(() -> Host.dialog(game, "dialog_check_answers") != null, 2);
        GameSteps.until(() -> Host.dialog(game, "dialog_check_answers") == null, 6);
    }

    @Test
    public void rightCheckPassesWrongCheckCostsALifeNoLivesLeftOffersRetry() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 7, GameIntrudersActivity.class);
        GameSteps.closeTutorial(game);
        waitForBoard();
        String word = word();
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        int fullLives = lives.getCurrentLives();

        // One intruder plus one non-intruder makes a wrong check.
        TextView first = mark(true, null);
        TextView wrong = mark(false, null);
        check();
        assertEquals(fullLives - 1, lives.getCurrentLives());
        assertEquals(null, Host.dialog(game, "dialog_level_passed"));

        // A second tap on the non-intruder unmarks it, and the second intruder is marked without
        // touching the first, so exactly the two intruders stay marked.
        wrong.performClick();
        mark(true, first);
        check();
        GameSteps.until(() -> Host.dialog(game, "dialog_level_passed") != null, 3);
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, KEY).contains(word));

        GameSteps.tap(game, "dialog_level_passed", R.id.btn_next);
        waitForBoard();
        assertNotEquals(word, word());
        String lost = word();
        // Each round marks two different non-intruders, checks and loses a life, then taps both
        // again to clear them, once for each full life.
        for (int i = 0; i < fullLives; i++) {
            TextView marked = mark(false, null);
            TextView other = mark(false, marked);
            check();
            marked.performClick();
            other.performClick();
        }
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 3);
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        waitForBoard();
        // The retry brings the meter back to full.
        assertEquals(fullLives, lives.getCurrentLives());
        assertFalse(WordsManager.getPlayedSet(game, KEY).contains(lost));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
