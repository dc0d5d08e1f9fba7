/*
 * Drives the Positions game through its two grids in Robolectric. `place` fills each empty answer
 * place by tapping an option letter: either the letter the answer adapter holds for that place, or
 * a visible letter that differs from it. After a right fill, the test checks the level-passed
 * dialog, the coin and point rewards, the played set and the next word's definition. After a wrong
 * fill, it checks that wrong letters are taken back and that the timer ends in a retry dialog with
 * no coins given.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evveza.verba.GamePositionsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.R;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Positions: put the letters of the word in order against the timer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PositionsGameTest {

    /**
     * Returns the letter shown in the grid's i-th child. A hidden text reads as "", so a used
     * option and an empty answer place both count as empty.
     */
    private static String letter(GridView grid, int i) {
        TextView text = grid.getChildAt(i).findViewById(R.id.positions_answer_text);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    /** Taps the letters of each empty place: the right ones, or else any other letter while there is one. */
    private static void place(GamePositionsActivity game, boolean right) {
        GridView answer = game.findViewById(R.id.grid_positions_answer);
        GridView options = game.findViewById(R.id.grid_positions_options);
        for (int i = 0; i < answer.getCount(); i++) {
            // Places that already show a letter are skipped, so only the empty ones are filled, in
            // grid order.
            if (!letter(answer, i).isEmpty()) {
                continue;
            }
            // The adapter item at i is the letter that belongs in place i, even while that place's
            // text is still hidden.
            String wanted = (String) answer.getAdapter().getItem(i);
            int pick = -1;
            for (int j = 0; j < options.getCount(); j++) {
                String option = letter(options, j);
                // With right set, the last visible option equal to wanted wins. Otherwise the
                // first visible option is taken, and any later one that differs from wanted
                // replaces it. Example: wanted "A" and options "A", "B", "A": right picks index 2,
                // while wrong picks 0, then 1, and keeps 1.
                if (!option.isEmpty() && (right ? option.equals(wanted) : pick < 0 || !option.equals(wanted))) {
                    pick = j;
                }
            }
            options.performItemClick(options.getChildAt(pick), pick, pick);
            // A short idle after each tap lets the game move or reject the letter before the next
            // place's options are read.
            GamePlay.idle(0.2);
        }
    }

    @Test
    public void theRightOrderPassesTheLevelAndTheNextLoadsANewWord() {
        GamePositionsActivity game = GamePlay.openGame(2, 1, GamePositionsActivity.class);
        // Lets the game's start-up run before the word and the grids are read.
        GamePlay.idle(4);
        String word = WordsManager.getInstance().getPositions(game);
        // The third metadata entry of the word is the definition the game shows.
        assertEquals(WordsManager.getMetadata(game, word)[2], GamePlay.text(game, R.id.text_positions_definition));
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        place(game, true);
        GamePlay.idle(2);

        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        // A passed level records its word in the played set under the Positions game key.
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.POSITIONS").contains(word));
        GamePlay.next(game, "dialog_level_passed");
        String next = WordsManager.getInstance().getPositions(game);
        // The next level loads a different word, and its definition replaces the old one on
        // screen.
        assertNotEquals(word, next);
        assertEquals(WordsManager.getMetadata(game, next)[2], GamePlay.text(game, R.id.text_positions_definition));
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void wrongLettersGoBackAndTheTimeOutOffersARetry() {
        GamePositionsActivity game = GamePlay.openGame(2, 1, GamePositionsActivity.class);
        GamePlay.idle(4);
        GridView answer = game.findViewById(R.id.grid_positions_answer);
        int coins = CoinsManager.getCoins(game);

        place(game, false);
        // Gives the game time to take the wrong letters back out of their places before they are
        // counted.
        GamePlay.idle(3);
        int empty = 0;
        for (int i = 0; i < answer.getCount(); i++) {
            empty += letter(answer, i).isEmpty() ? 1 : 0;
        }
        assertTrue("wrong letters are taken back", empty > 0);
        assertNull(Host.dialog(game, "dialog_level_passed"));

        // Idles long enough for the level timer to run out. The timeout gives a retry dialog and
        // leaves the coins unchanged.
        GamePlay.idle(40);
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        assertEquals(coins, CoinsManager.getCoins(game));
        assertEquals("[]", GamePlay.caught());
    }
}
