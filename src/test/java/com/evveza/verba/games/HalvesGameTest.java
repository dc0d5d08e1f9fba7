/*
 * Plays one premium Halves level, opened through playPremium with the halves image button. First
 * it joins a wrong pair, which must cost one life and leave half 1 on screen, and then it joins
 * the four right pairs. At the odd-one-out step it picks the main word itself, which costs a
 * second life, and then the first unrelated concept, which passes. On the next level it joins the
 * wrong pair once for each full life to reach the retry dialog. Halves are found by the Integer
 * tag each view carries, not by view id.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evveza.verba.GameHalvesActivity;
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

/** Halves (premium): join 8 halves into 4 words, then pick the word that does not belong; a wrong pair costs a life. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HalvesGameTest {
    /**
     * The eight half views; which half each one shows is read from its tag, not from its position
     * in this array.
     */
    private static final int[] HALVES = {R.id.text_half_1, R.id.text_half_2, R.id.text_half_3, R.id.text_half_4,
            R.id.text_half_5, R.id.text_half_6, R.id.text_half_7, R.id.text_half_8};
    /**
     * The four option views used at the odd-one-out step.
     */
    private static final int[] OPTIONS = {R.id.text_option_1, R.id.text_option_2, R.id.text_option_3, R.id.text_option_4};
    private static final String KEY = "com.evveza.verba.game.HALVES";

    private GameHalvesActivity game;

    private String word() {
        return WordsManager.getInstance().getHalves(game);
    }

    /** Waits for the halves of the current word and the joining slots to grow. */
    private void waitForHalves() {
        // Waits until the slot container and half 8 have reached full scale and half 1 has a tag.
        // Half 1 must also show the first half of the main word in lower case: a 7-letter word
        // gives 7 / 2 = 3, so half 1 shows its first 3 letters.
        GameSteps.until(() -> game.findViewById(R.id.layout_container_combinators).getScaleX() >= 1f
                && game.findViewById(R.id.text_half_8).getScaleX() >= 1f
                && game.findViewById(R.id.text_half_1).getTag() != null
                && half(1).getText().toString().equals(WordsManager.getMetadataFirst(game, word())
                        .substring(0, WordsManager.getMetadataFirst(game, word()).length() / 2).toLowerCase()), 10);
        GameSteps.idle(1);
    }

    /** The tile that shows half number n (1-2 make the first word, 3-4 the second, ...). */
    private TextView half(int n) {
        for (int id : HALVES) {
            // Integer.valueOf(n).equals(tag) is false for a null tag or a tag of another type, so
            // untagged views are skipped.
            if (Integer.valueOf(n).equals(game.findViewById(id).getTag())) {
                return game.findViewById(id);
            }
        }
        throw new AssertionError("no half " + n);
    }

    /** Taps two halves in order and waits for the joining slots to empty again. */
    private void join(int first, int second) {
        half(first).performClick();
        half(second).performClick();
        GameSteps.idle(1);
    }

    private void pickOption(String word) {
        for (int id : OPTIONS) {
            if (word.equals(((TextView) game.findViewById(id)).getText().toString())) {
                game.findViewById(id).performClick();
                GameSteps.idle(1);
                return;
            }
        }
        throw new AssertionError("no option " + word);
    }

    @Test
    public void fourWordsAndTheOddOneOutPassWrongPairCostsALifeNoLivesLeftOffersRetry() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.playPremium(main, R.id.image_game_halves, GameHalvesActivity.class);
        GameSteps.closeTutorial(game);
        waitForHalves();
        String word = word();
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        int fullLives = lives.getCurrentLives();

        // Halves 1 and 4 are the first half of word one and the second half of word two, so they
        // make a wrong pair.
        join(1, 4);
        assertEquals(fullLives - 1, lives.getCurrentLives());
        assertEquals(View.VISIBLE, half(1).getVisibility());
        // Joins 1+2, 3+4, 5+6 and 7+8, which completes all four words.
        for (int pair = 1; pair <= 7; pair += 2) {
            join(pair, pair + 1);
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.text_find_the_wrong_word).getVisibility());
        // Choosing the main word as the odd one out is wrong and costs the second life.
        pickOption(WordsManager.getMetadataFirst(game, word));
        assertEquals(fullLives - 2, lives.getCurrentLives());
        // The first unrelated concept is the right odd one out, and picking it passes the level.
        pickOption(WordsManager.getUnrelatedConcepts(game, word).get(0));
        GameSteps.until(() -> Host.dialog(game, "dialog_level_passed") != null, 3);
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, KEY).contains(word));

        GameSteps.tap(game, "dialog_level_passed", R.id.btn_next);
        waitForHalves();
        assertNotEquals(word, word());
        String lost = word();
        // One wrong join per full life empties the meter on the last join.
        for (int i = 0; i < fullLives; i++) {
            join(1, 4);
        }
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 3);
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        waitForHalves();
        // Taking the retry restores the full meter.
        assertEquals(fullLives, lives.getCurrentLives());
        assertFalse(WordsManager.getPlayedSet(game, KEY).contains(lost));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
