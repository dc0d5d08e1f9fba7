/*
 * Three Pairs tests, each opening the level with GamePlay.openGame(3, 2, ...). The first test
 * matches each of the four words with one of its related concepts and checks the pass and the next
 * level. The second taps the same wrong pair until the lives run out. The third presses the hint
 * in the middle of a match. Cells are found by their text among the eight left and right cells,
 * and hidden cells are skipped.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evveza.verba.GamePairsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Pairs: match each word with its related concept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PairsGameTest {

    /**
     * Four left cells, then four right cells; lookups go through them in this order.
     */
    private static final int[] CELLS = {R.id.pairs_left1, R.id.pairs_left2, R.id.pairs_left3, R.id.pairs_left4,
            R.id.pairs_right1, R.id.pairs_right2, R.id.pairs_right3, R.id.pairs_right4};

    /** The shown cell whose text is the word's name, or one of its related concepts. */
    private static TextView cell(GamePairsActivity game, List<String> texts) {
        for (int id : CELLS) {
            TextView cell = game.findViewById(id);
            // Returns the first shown cell whose text is in the list, left column before right.
            if (cell.isShown() && texts.contains(cell.getText().toString())) {
                return cell;
            }
        }
        // Null when no shown cell matches; the tests assert non-null where it matters.
        return null;
    }

    private static void tap(TextView a, TextView b) {
        a.performClick();
        b.performClick();
        GamePlay.idle(2);
    }

    @Test
    public void matchingEveryPairPassesTheLevelAndTheNextLoadsNewWords() {
        GamePairsActivity game = GamePlay.openGame(3, 2, GamePairsActivity.class);
        // Copied so that later calls to getPairs cannot change the ids under the test.
        List<String> ids = new ArrayList<>(WordsManager.getInstance().getPairs(game));
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        // The first four ids are the words placed on the board.
        for (String id : ids.subList(0, 4)) {
            TextView name = cell(game, List.of(WordsManager.getMetadataFirst(game, id)));
            assertNotNull(id, name);
            // The concept cell matches any of the word's related concepts.
            tap(name, cell(game, WordsManager.getRelatedConcepts(game, id)));
        }

        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.PAIRS").contains(ids.get(0)));
        GamePlay.next(game, "dialog_level_passed");
        String next = WordsManager.getInstance().getPairs(game).get(0);
        assertNotEquals(ids.get(0), next);
        assertNotNull(cell(game, List.of(WordsManager.getMetadataFirst(game, next))));
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void aWrongPairCostsALifeAndTheLastOneOffersARetry() {
        GamePairsActivity game = GamePlay.openGame(3, 2, GamePairsActivity.class);
        List<String> ids = WordsManager.getInstance().getPairs(game);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        TextView name = cell(game, List.of(WordsManager.getMetadataFirst(game, ids.get(0))));
        // A concept of the second word is a wrong match for the first word's name.
        TextView wrong = cell(game, WordsManager.getRelatedConcepts(game, ids.get(1)));

        tap(name, wrong);
        assertEquals(lives.getMaxLives() - 1, lives.getCurrentLives());
        assertNull(Host.dialog(game, "dialog_level_retry"));
        // The count comes from the lives left after the first mistake: with 3 lives, 2 remain and
        // two more wrong taps bring the meter to 0.
        for (int i = lives.getCurrentLives(); i > 0; i--) {
            tap(name, wrong);
        }
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        assertNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void aHintPressedWhileAMatchAnimatesLeavesTheMatchedCellsSolved() {
        // Guards the hint waiting for the match's animation: it cleared the selection, so the matched cells stayed open.
        GamePairsActivity game = GamePlay.openGame(3, 2, GamePairsActivity.class);
        String id = WordsManager.getInstance().getPairs(game).get(0);
        TextView name = cell(game, List.of(WordsManager.getMetadataFirst(game, id)));
        TextView concept = cell(game, WordsManager.getRelatedConcepts(game, id));
        View hint = game.findViewById(R.id.btn_game_booster_simple).findViewById(R.id.btn_game_button);
        // Gives the hint button at most 10 idle steps to be shown and enabled.
        for (int i = 0; i < 10 && !(hint.isShown() && hint.isEnabled()); i++) {
            GamePlay.idle(1);
        }
        assertTrue("hint enabled", hint.isShown() && hint.isEnabled());

        // Both cell clicks and the hint come before any idle, so the hint lands while the match is
        // still animating.
        name.performClick();
        concept.performClick();
        hint.performClick();
        GamePlay.idle(3);
        // A solved cell has its click listener removed.
        assertFalse("matched word still clickable", name.hasOnClickListeners());
        assertFalse("matched concept still clickable", concept.hasOnClickListeners());
        int solved = 0;
        for (int cell : CELLS) {
            // Counts shown cells with no listener; the 4 expected below are the matched pair plus
            // the two cells the hint solves.
            solved += game.findViewById(cell).isShown() && !game.findViewById(cell).hasOnClickListeners() ? 1 : 0;
        }
        assertEquals("solved cells", 4, solved);
        assertEquals("[]", GamePlay.caught());
    }
}
