/*
 * Plays one Matrix level. A drag over tiles 0 and 1 is expected to cost a life. The test then
 * solves the level by searching the chart for a related word and dragging over it, and checks the
 * rewards. On the next level it repeats the two-tile drag once for each full life to reach the
 * retry dialog. The solver searches depth first over the letters of the ChartLetterView tiles. It
 * accepts a path only if its set of positions equals one of the adapter's solutionPositions, which
 * it reads by reflection, so the same letters placed elsewhere in the chart are not taken.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evveza.verba.GameMatrixActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaLifeMeterNumeric;
import com.evveza.verba.graphic.VerbaMatrixLayout.ChartLetterView;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Matrix: drag over the letter chart to find the hidden related word; a wrong drag costs a life. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatrixGameTest {
    private static final String KEY = "com.evveza.verba.game.MATRIX";

    private GameMatrixActivity game;

    private String word() {
        return WordsManager.getInstance().getMatrix(game);
    }

    private GridView chart() {
        return game.findViewById(R.id.grid_words_chart);
    }

    private void waitForChart() {
        TextView mainWord = game.findViewById(R.id.text_chart_main_word);
        // Waits until the chart has faded fully in, has one child for each adapter item, and
        // labels the current main word.
        GameSteps.until(() -> chart().getAlpha() >= 1f && chart().getChildCount() > 0
                && chart().getChildCount() == chart().getAdapter().getCount()
                && mainWord.getText().toString().equals(WordsManager.getMetadataFirst(game, word())), 10);
    }

    /** Drags a finger over the tiles in order. */
    private void drag(List<Integer> tiles) {
        // All events share one down time, and each later event is stamped 50 ms after the one
        // before it.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < tiles.size(); i++) {
            View tile = chart().getChildAt(tiles.get(i));
            // The first tile gets ACTION_DOWN and the rest get ACTION_MOVE, at tile centres in the
            // grid's own coordinates because the events go to the chart itself.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            chart().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, action,
                    tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f, 0));
        }
        View last = chart().getChildAt(tiles.get(tiles.size() - 1));
        // The drag ends with ACTION_UP on the last tile: for two tiles the events fall at now, now
        // + 50 and now + 100.
        chart().dispatchTouchEvent(MotionEvent.obtain(now, now + tiles.size() * 50, MotionEvent.ACTION_UP,
                last.getLeft() + last.getWidth() / 2f, last.getTop() + last.getHeight() / 2f, 0));
        GameSteps.step();
    }

    /**
     * The path of neighbouring tiles that spells the word (its letters as the tiles show them) where the game hid it,
     * or null: the same letters found elsewhere in the chart only blink.
     */
    private List<Integer> find(List<String> word, List<Integer> path) {
        int columns = chart().getNumColumns();
        int count = chart().getChildCount();
        // A full-length path passes only if it covers the same positions as a hidden solution;
        // containsAll both ways ignores the order of the tiles.
        if (path.size() == word.size()) {
            List<List<Integer>> hidden = ReflectionHelpers.getField(chart().getAdapter(), "solutionPositions");
            return hidden.stream().anyMatch(tiles -> tiles.containsAll(path) && path.containsAll(tiles)) ? path : null;
        }
        // -1 for an empty path lets any tile start the word.
        int last = path.isEmpty() ? -1 : path.get(path.size() - 1);
        for (int i = 0; i < count; i++) {
            // A neighbour is one row away in the same column (a difference of columns) or next in
            // the same row; with 5 columns, 7 touches 2, 6, 8 and 12, but 10 does not touch 9
            // because 9 / 5 = 1 and 10 / 5 = 2.
            boolean next = last < 0 || (Math.abs(i - last) == columns)
                    || (Math.abs(i - last) == 1 && i / columns == last / columns);
            String letter = ((ChartLetterView) chart().getChildAt(i)).letter;
            // path.contains stops a tile from being used twice in one word.
            if (next && !path.contains(i) && letter.equals(word.get(path.size()))) {
                List<Integer> longer = new ArrayList<>(path);
                longer.add(i);
                // Recursing on a copy leaves path as it was, so the loop can try the next tile
                // after a dead end.
                List<Integer> found = find(word, longer);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finds the shortest related word of the level hidden in the chart and drags over it. */
    private void solve() {
        // Sorting a copy leaves the list from getRelatedConcepts in its own order.
        List<String> related = new ArrayList<>(WordsManager.getRelatedConcepts(game, word()));
        // Tries the shortest candidates first.
        related.sort(Comparator.comparingInt(String::length));
        for (String candidate : related) {
            // Each tile holds one letter without its accent, as the game strips them (an ñ keeps its tilde).
            List<Integer> path = find(new ArrayList<>(WordsManager.charsToMap(candidate, true, true).values()),
                    new ArrayList<>());
            if (path != null) {
                drag(path);
                return;
            }
        }
        throw new AssertionError("no related word in the chart");
    }

    @Test
    public void findingTheWordPassesAWrongDragCostsALifeNoLivesLeftOffersRetry() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 8, GameMatrixActivity.class);
        GameSteps.closeTutorial(game);
        waitForChart();
        String word = word();
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);
        VerbaLifeMeterNumeric lives = game.findViewById(R.id.lifeMeter);
        int fullLives = lives.getCurrentLives();

        // Tiles 0 and 1 are taken as a wrong drag, and the test expects it to cost a life.
        drag(List.of(0, 1));
        assertEquals(fullLives - 1, lives.getCurrentLives());
        solve();
        GameSteps.until(() -> Host.dialog(game, "dialog_level_passed") != null, 3);
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, KEY).contains(word));

        GameSteps.tap(game, "dialog_level_passed", R.id.btn_next);
        waitForChart();
        assertNotEquals(word, word());
        String lost = word();
        // One wrong drag per full life empties the numeric meter.
        for (int i = 0; i < fullLives; i++) {
            drag(List.of(0, 1));
        }
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 3);
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        waitForChart();
        assertEquals(fullLives, lives.getCurrentLives());
        assertFalse(WordsManager.getPlayedSet(game, KEY).contains(lost));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
