/*
 * Plays the Skewers game in Robolectric by faking the drag-and-drop events the system would
 * deliver. `drag` finds a word's visible tile in the pool and long-presses it. It then sends the
 * two skewer columns the started, entered, drop and ended events in order, passing the drop's own
 * result on to the ended events. One test builds both skewers from the two loaded words, each
 * word's name plus its first two related concepts. It expects the level to pass, the rewards to be
 * given and new words to load. The other test fills both columns with mixed words once per life
 * and expects each full wrong board to cost a life and empty the skewers, until a retry dialog
 * appears.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.GameSkewersActivity;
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
import org.robolectric.shadows.DragEventBuilder;

import java.util.ArrayList;
import java.util.List;

/** Skewers: drag the words of the pool onto the two skewers, three related words on each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SkewersGameTest {

    /** The words of a skewer: the word's name and its first two related concepts. */
    private static List<String> skewer(GameSkewersActivity game, String id) {
        // Three words per skewer: the word's name, then the first two of its related concepts.
        // subList throws if the word has fewer than two related concepts.
        List<String> words = new ArrayList<>(List.of(WordsManager.getMetadataFirst(game, id)));
        words.addAll(WordsManager.getRelatedConcepts(game, id).subList(0, 2));
        return words;
    }

    /**
     * Builds one drag event with the tile as local state so the receiver can find its source. Clip
     * data is set only on ACTION_DROP, while every action carries the clip description.
     */
    private static DragEvent event(int action, View tile, ClipData data, boolean result) {
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(tile).setClipDescription(data.getDescription())
                .setClipData(action == DragEvent.ACTION_DROP ? data : null).setX(1).setY(1).setResult(result).build();
    }

    /**
     * Long-presses the word's tile in the pool and drops it on the skewer: the host runs no system drag, so the
     * test hands the columns the drag events the system would.
     */
    private static void drag(GameSkewersActivity game, String word, int column) {
        RecyclerView pool = game.findViewById(R.id.recycler_pool_skewers);
        View tile = null;
        // Takes the last pool child tagged with the word that is shown. Hidden tiles are passed
        // over, so a word already on a skewer is not dragged twice.
        for (int i = 0; i < pool.getChildCount(); i++) {
            if (word.equals(pool.getChildAt(i).getTag()) && pool.getChildAt(i).isShown()) {
                tile = pool.getChildAt(i);
            }
        }
        assertNotNull(word, tile);
        // The long-press must be handled for the tile to count as picked up.
        assertTrue(tile.performLongClick());
        ClipData data = ClipData.newPlainText(word, word);
        View left = game.findViewById(R.id.layout_column_skewer_left);
        View right = game.findViewById(R.id.layout_column_skewer_right);
        View target = game.findViewById(column);
        // Both columns get ACTION_DRAG_STARTED, as every listener does in a system drag, before
        // only the target gets entered and drop.
        left.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, tile, data, false));
        right.dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, tile, data, false));
        target.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENTERED, tile, data, false));
        // The target's return value for the drop becomes the result each column sees in
        // ACTION_DRAG_ENDED.
        boolean dropped = target.dispatchDragEvent(event(DragEvent.ACTION_DROP, tile, data, false));
        left.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, tile, data, dropped));
        right.dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, tile, data, dropped));
        // Idles so the drop's effects settle before the next tile is looked up.
        GamePlay.idle(1);
    }

    @Test
    public void threeRelatedWordsOnEachSkewerPassTheLevelAndTheNextLoadsNewWords() {
        GameSkewersActivity game = GamePlay.openGame(14, 5, GameSkewersActivity.class);
        // Copied, so ids keeps the first level's pair for the comparison after the next level
        // loads.
        List<String> ids = new ArrayList<>(WordsManager.getInstance().getSkewers(game));
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        // The first word's skewer goes on the left column and the second word's on the right.
        for (String word : skewer(game, ids.get(0))) {
            drag(game, word, R.id.layout_column_skewer_left);
        }
        for (String word : skewer(game, ids.get(1))) {
            drag(game, word, R.id.layout_column_skewer_right);
        }

        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.SKEWERS").contains(ids.get(0)));
        GamePlay.next(game, "dialog_level_passed");
        List<String> next = WordsManager.getInstance().getSkewers(game);
        assertNotEquals(ids, next);
        // After the next level loads, the first word's name dropped on the left shows in the left
        // skewer's first slot.
        drag(game, WordsManager.getMetadataFirst(game, next.get(0)), R.id.layout_column_skewer_left);
        assertEquals(WordsManager.getMetadataFirst(game, next.get(0)), GamePlay.text(game, R.id.skewer1_w1));
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void aFullWrongBoardCostsALifeGoesBackToThePoolAndTheLastLifeOffersARetry() {
        GameSkewersActivity game = GamePlay.openGame(14, 5, GameSkewersActivity.class);
        List<String> ids = WordsManager.getInstance().getSkewers(game);
        List<String> one = skewer(game, ids.get(0));
        List<String> two = skewer(game, ids.get(1));
        RecyclerView pool = game.findViewById(R.id.recycler_pool_skewers);
        // Collects the pool words that belong to neither skewer, to use as wrong fillers.
        List<String> extra = new ArrayList<>();
        for (int i = 0; i < pool.getChildCount(); i++) {
            String word = (String) pool.getChildAt(i).getTag();
            if (!one.contains(word) && !two.contains(word)) {
                extra.add(word);
            }
        }
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        // Each column gets one word from each skewer plus one extra word, so neither column can
        // form a related triple.
        List<String> left = List.of(one.get(0), two.get(0), extra.get(0));
        List<String> right = List.of(one.get(1), two.get(1), extra.get(1));

        // One round per life, so the loop ends once the last life is gone.
        for (int round = lives.getMaxLives(); round > 0; round--) {
            for (String word : left) {
                drag(game, word, R.id.layout_column_skewer_left);
                // The left skewer's first slot must show while words are being placed on the
                // board.
                assertTrue(round + " " + word + " shows on its skewer", game.findViewById(R.id.skewer1_w1).isShown());
            }
            for (String word : right) {
                drag(game, word, R.id.layout_column_skewer_right);
            }
            GamePlay.idle(1);
            // After the first wrong board, one life is gone and the pool again holds all 8 items.
            // The first slot is also empty, and no retry dialog is shown yet.
            if (round == lives.getMaxLives()) {
                assertEquals(lives.getMaxLives() - 1, lives.getCurrentLives());
                assertEquals(8, pool.getAdapter().getItemCount());
                assertEquals("", GamePlay.text(game, R.id.skewer1_w1));
                assertNull(Host.dialog(game, "dialog_level_retry"));
            }
        }
        // Losing the last life shows the retry dialog, and the level-passed dialog never appears.
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        assertNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals("[]", GamePlay.caught());
    }
}
