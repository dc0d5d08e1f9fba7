/*
 * Plays one Guess level from start to end under Robolectric. It opens the game from the games tab,
 * waits for the definition and tiles, then types a wrong word and after it the right word, and
 * checks the coins, points and played set that the pass changes. After Next it types nothing, so
 * the second word's timer runs out, and it takes the retry dialog's back button. The helpers read
 * the current word from the WordsManager singleton and the tiles through the grid's GuessAdapter,
 * so each lookup follows whichever word is on screen.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evveza.verba.GameGuessActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaGuessLayout.GuessAdapter;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Guess: type the word of the definition before the timer ends; a wrong word is cleared, the timeout offers a retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuessGameTest {
    /**
     * Key given to WordsManager.getPlayedSet to read the words this game has recorded as played.
     */
    private static final String KEY = "com.evveza.verba.game.GUESS";

    /**
     * Set by the test before any helper is called; every helper reads its views and words through
     * it.
     */
    private GameGuessActivity game;

    private String word() {
        return WordsManager.getInstance().getGuess(game);
    }

    private GridView tiles() {
        return game.findViewById(R.id.layout_grid_characters);
    }

    private GuessAdapter answer() {
        return (GuessAdapter) tiles().getAdapter();
    }

    /** Waits for the definition of the current word and the letter tiles to slide in. */
    private void waitForTiles() {
        TextView definition = game.findViewById(R.id.text_guess_definition);
        // All five conditions must hold at once. The adapter is attached, the grid has slid back
        // to translation 0, there is one child per adapter item, the hint letters are placed, and
        // the definition matches the third metadata field of the current word, so a definition
        // left over from the previous word does not count.
        GameSteps.until(() -> tiles().getAdapter() != null && tiles().getTranslationX() == 0f
                && tiles().getChildCount() == tiles().getAdapter().getCount() && !answer().hintLetters.isEmpty()
                && definition.getText().toString().equals(WordsManager.thirdField(WordsManager.getMetadata(game, word()))), 10);
        GameSteps.idle(1);
    }

    /** Taps the key of the letter on the on-screen keyboard. */
    private void key(String letter) {
        // The keyboard's first child holds the rows and each row holds the keys; a key is matched
        // by its exact text.
        ViewGroup rows = (ViewGroup) ((ViewGroup) game.findViewById(R.id.layout_keyboard)).getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                View key = row.getChildAt(k);
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(letter)) {
                    key.performClick();
                    return;
                }
            }
        }
        // Failing here keeps a missing key from passing quietly as an untyped letter.
        throw new AssertionError("no key " + letter);
    }

    /** Types a letter into every open tile: the answer's letter, or one the word lacks. */
    private void type(boolean right) {
        GuessAdapter answer = answer();
        // Uses Z as the wrong letter unless the answer contains a Z, in which case it uses X, so a
        // Z tile never gets its own letter.
        String wrong = answer.answerMap.containsValue("Z") ? "X" : "Z";
        // Positions run from 0 to the answer length minus one, and positions already filled by a
        // hint are skipped, so only open tiles get a key.
        for (int i = 0; i < answer.answerMap.size(); i++) {
            if (!answer.hintLetters.containsKey(i)) {
                key(right ? answer.answerMap.get(i) : wrong);
            }
        }
        // One step lets the last key take effect before the caller checks the board.
        GameSteps.step();
    }

    @Test
    public void rightWordPassesWrongWordIsClearedTimeoutOffersRetry() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 9, GameGuessActivity.class);
        GameSteps.closeTutorial(game);
        waitForTiles();
        String word = word();
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        type(false);
        GameSteps.idle(2);
        // After a full wrong word the written letters are cleared and neither result dialog
        // appears.
        assertTrue(answer().writtenLetters.isEmpty());
        assertNull(Host.dialog(game, "dialog_level_passed"));
        assertNull(Host.dialog(game, "dialog_level_retry"));
        type(true);
        GameSteps.until(() -> Host.dialog(game, "dialog_level_passed") != null, 3);
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, KEY).contains(word));

        GameSteps.tap(game, "dialog_level_passed", R.id.btn_next);
        waitForTiles();
        assertNotEquals(word, word());
        String lost = word();
        // No letters are typed here, so the retry dialog can only come from the timer running out;
        // 50 leaves room for the whole countdown.
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 50);
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        waitForTiles();
        // A word lost on timeout must not be recorded as played.
        assertFalse(WordsManager.getPlayedSet(game, KEY).contains(lost));
        // Host's recorded exceptions must be empty for the whole run.
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
