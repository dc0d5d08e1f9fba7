/*
 * Plays the broken-word game through its views. The solution list gives the three words to
 * rebuild, and ways searches the fragment grid depth-first for every sequence of visible, unused
 * fragments that spells a word. write taps those sequences until the game takes one. A taken word
 * hides its fragments, which is how write tells success from refusal, and a refused attempt is
 * cleared with the delete button before the next try. One test plays a whole level into the next
 * word; the other writes a fragment pair that forms no word and checks that it stays on screen
 * until delete clears it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.verba.GameBrokenActivity;
import com.evveza.verba.Host;
import com.evveza.verba.R;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Broken words: rebuild the word and two of its concepts from their fragments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrokenGameTest {

    /**
     * Grid child i is taken as adapter position i, so all cells must be laid out with none
     * scrolled away.
     */
    private static TextView fragment(GridView options, int i) {
        return options.getChildAt(i).findViewById(R.id.broken_word_text);
    }

    /** The ways to write the rest of the word with the fragments still shown. */
    private static void ways(GridView options, String rest, List<Integer> path, List<List<Integer>> found) {
        // The whole word is matched. The path is copied because it keeps changing as the search
        // backtracks.
        if (rest.isEmpty()) {
            found.add(new ArrayList<>(path));
            return;
        }
        for (int i = 0; i < options.getChildCount(); i++) {
            String text = fragment(options, i).getText().toString();
            // A fragment fits when it is shown, non-empty, not already in this path and a prefix
            // of what remains. With rest "CASA" and fragments "CA" and "SA", the way found is the
            // indexes of CA then SA.
            if (fragment(options, i).isShown() && !text.isEmpty() && !path.contains(i) && rest.startsWith(text)) {
                path.add(i);
                ways(options, rest.substring(text.length()), path, found);
                // Removing the last index undoes the step, so the loop can try the next fragment
                // at this point.
                path.remove(path.size() - 1);
            }
        }
    }

    /** Taps the fragments of the solution in order, deleting and trying another way while it is not taken. */
    private static void write(GameBrokenActivity game, String solution) {
        GridView options = game.findViewById(R.id.grid_broken_options);
        List<List<Integer>> found = new ArrayList<>();
        ways(options, solution, new ArrayList<>(), found);
        // A way can spell the word with fragments the game does not accept for it, so each way is
        // tried in turn.
        for (List<Integer> way : found) {
            for (int i : way) {
                options.performItemClick(options.getChildAt(i), i, i);
                GamePlay.idle(0.2);
            }
            GamePlay.idle(1.5);
            // A taken word hides its fragments, so checking the way's first fragment tells whether
            // this attempt was accepted.
            if (!fragment(options, way.get(0)).isShown()) {
                return;
            }
            game.findViewById(R.id.btn_delete_written_word).performClick();
            GamePlay.idle(1);
        }
        throw new AssertionError("no way to write " + solution);
    }

    private static List<String> solutions(GameBrokenActivity game) {
        RecyclerView solutions = game.findViewById(R.id.recycler_broken_solutions);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < solutions.getChildCount(); i++) {
            // Each row's tag holds its solution text, and only laid-out rows are read.
            texts.add((String) solutions.getChildAt(i).getTag());
        }
        return texts;
    }

    @Test
    public void writingTheThreeWordsPassesTheLevelAndTheNextLoadsANewWord() {
        GameBrokenActivity game = GamePlay.openGame(9, 4, GameBrokenActivity.class);
        String word = WordsManager.getInstance().getBroken(game);
        // The level's solutions include the main word in upper case, and the definition shown is
        // its third metadata field.
        assertTrue(solutions(game).contains(WordsManager.getMetadataFirst(game, word).toUpperCase()));
        assertEquals(WordsManager.getMetadata(game, word)[2], GamePlay.text(game, R.id.text_broken_definition));
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        for (String solution : solutions(game)) {
            write(game, solution);
        }
        GamePlay.idle(2);

        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        // Passing gives one coin and more points, and marks the word as played for this game.
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.BROKEN").contains(word));
        GamePlay.next(game, "dialog_level_passed");
        String next = WordsManager.getInstance().getBroken(game);
        // The next level must load a different word.
        assertNotEquals(word, next);
        assertTrue(solutions(game).contains(WordsManager.getMetadataFirst(game, next).toUpperCase()));
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void fragmentsThatWriteNoWordAreNotTakenAndDeleteClearsThem() {
        GameBrokenActivity game = GamePlay.openGame(9, 4, GameBrokenActivity.class);
        GridView options = game.findViewById(R.id.grid_broken_options);
        List<String> solutions = solutions(game);
        // the last fragment of one word, then the first of another: no word starts so
        List<List<Integer>> first = new ArrayList<>();
        List<List<Integer>> second = new ArrayList<>();
        ways(options, solutions.get(0), new ArrayList<>(), first);
        ways(options, solutions.get(1), new ArrayList<>(), second);
        // The pair joins the end of one word to the start of another, so no solution begins with
        // it.
        List<Integer> wrong = List.of(first.get(0).get(first.get(0).size() - 1), second.get(0).get(0));
        for (int i : wrong) {
            options.performItemClick(options.getChildAt(i), i, i);
            GamePlay.idle(0.2);
        }
        GamePlay.idle(1.5);
        String written = GamePlay.text(game, R.id.text_written_word);
        // The game writes the joined text but keeps its first fragment shown, so the pair was not
        // taken.
        assertEquals(fragment(options, wrong.get(0)).getText().toString() + fragment(options, wrong.get(1)).getText(), written);
        assertTrue(fragment(options, wrong.get(0)).isShown());

        game.findViewById(R.id.btn_delete_written_word).performClick();
        GamePlay.idle(1);
        assertEquals("", GamePlay.text(game, R.id.text_written_word));
        write(game, solutions.get(0));
        // One word of three is not enough to pass.
        assertNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals("[]", GamePlay.caught());
    }
}
