/*
 * Plays the premium chains game from the games tab. The player first picks the word of the shown
 * definition among four choices, then drags three words from a pool into the chain. The helpers
 * read the current word from WordsManager and wait through fade-ins with GameSteps.until. They tap
 * choices by comparing each choice's tag with the answer, and perform a drag by long-pressing a
 * pool item and handing VerbaChainsLayout an ACTION_DROP event whose local state is that item. The
 * test covers a life lost to a wrong choice, a passed level, the next word, and a level lost to
 * wrong chain words, which retry restores.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.GameChainsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaChainsLayout;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.graphic.VerbaMultipleChoiceLayout.AnswerView;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

import java.util.List;

/**
 * Chains (premium): pick the word of the definition, then drag three related words into the chain;
 * a wrong choice or a wrong chain costs a life.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChainsGameTest {
    /**
     * Key of the set of words already played in this game.
     */
    private static final String KEY = "com.evveza.verba.game.CHAINS";

    /**
     * Set by the test before any helper runs, and every helper reads the screen and the word
     * through it.
     */
    private GameChainsActivity game;

    private String word() {
        return WordsManager.getInstance().getChains(game);
    }

    private GridView choices() {
        return game.findViewById(R.id.layout_grid_answers);
    }

    /** Waits for the choices of the current word to fade in. */
    private void waitForChoices() {
        TextView definition = game.findViewById(R.id.text_main_definition);
        // The definition check ties the wait to the current word, so after a level change the wait
        // also covers the new word's text, not just the fading grid.
        GameSteps.until(() -> choices().getAlpha() >= 1f && choices().getChildCount() == 4
                && definition.getText().toString().equals(WordsManager.thirdField(WordsManager.getMetadata(game, word()))), 10);
        // One more step lets the just-shown choices settle before they are tapped.
        GameSteps.step();
    }

    /** Taps the choice that is (or is not) the word of the definition. */
    private void choose(boolean right) {
        String answer = WordsManager.getMetadataFirst(game, word());
        for (int i = 0; i < choices().getChildCount(); i++) {
            AnswerView choice = (AnswerView) choices().getChildAt(i);
            // With right true, the choice whose tag equals the answer is tapped; with false, the
            // first choice that differs from it.
            if (answer.equals(choice.getTag()) == right) {
                choices().performItemClick(choice, i, i);
                GameSteps.idle(2);
                return;
            }
        }
        throw new AssertionError("no such choice");
    }

    /** Long-presses the pool word and drops it on the chain, as a drag does. */
    private void drop(String word) {
        RecyclerView pool = game.findViewById(R.id.recycler_pool_chains);
        for (int i = 0; i < pool.getChildCount(); i++) {
            View item = pool.getChildAt(i);
            if (word.equals(item.getTag())) {
                // The long press starts the drag as on a device. The drop then goes straight to
                // the layout's listener, with the chain column as target and the pool item as
                // local state.
                item.performLongClick();
                VerbaChainsLayout chains = game.findViewById(R.id.layout_chains_game);
                chains.onDrag(game.findViewById(R.id.layout_column_chain), DragEventBuilder.newBuilder()
                        .setAction(DragEvent.ACTION_DROP).setLocalState(item).build());
                GameSteps.idle(1);
                return;
            }
        }
        throw new AssertionError("no pool word " + word);
    }

    /** Waits for the chain and its pool of words to show. */
    private void waitForChain() {
        GameSteps.until(() -> game.findViewById(R.id.recycler_pool_chains).getAlpha() >= 1f
                && ((RecyclerView) game.findViewById(R.id.recycler_pool_chains)).getChildCount() > 0, 8);
    }

    @Test
    public void choiceAndChainPassWrongChoiceOrChainCostsALifeNoLivesLeftOffersRetry() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.playPremium(main, R.id.image_game_chains, GameChainsActivity.class);
        GameSteps.closeTutorial(game);
        waitForChoices();
        String word = word();
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        // Lives are counted from the meter's value at start rather than from a fixed number.
        int fullLives = lives.getCurrentLives();

        choose(false);
        // A wrong choice takes one life at once.
        assertEquals(fullLives - 1, lives.getCurrentLives());
        choose(true);
        waitForChain();
        List<String> related = WordsManager.getRelatedConcepts(game, word);
        // Three related concepts complete the chain and pass the level.
        for (int i = 0; i < 3; i++) {
            drop(related.get(i));
        }
        GameSteps.until(() -> Host.dialog(game, "dialog_level_passed") != null, 3);
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, KEY).contains(word));

        GameSteps.tap(game, "dialog_level_passed", R.id.btn_next);
        waitForChoices();
        assertNotEquals(word, word());
        String lost = word();
        choose(true);
        waitForChain();
        // Two related words and one unrelated word are dropped, after which the meter is expected
        // at one below full. A fourth drop, also unrelated, leads to the retry dialog.
        drop(WordsManager.getRelatedConcepts(game, lost).get(0));
        drop(WordsManager.getRelatedConcepts(game, lost).get(1));
        drop(WordsManager.getUnrelatedConcepts(game, lost).get(0));
        assertEquals(fullLives - 1, lives.getCurrentLives());
        drop(WordsManager.getUnrelatedConcepts(game, lost).get(1));
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 3);
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        waitForChoices();
        // Retrying restores full lives and leaves the lost word out of the played set.
        assertEquals(fullLives, lives.getCurrentLives());
        assertFalse(WordsManager.getPlayedSet(game, KEY).contains(lost));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
