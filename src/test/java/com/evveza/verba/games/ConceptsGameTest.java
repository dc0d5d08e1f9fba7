/*
 * Exercises the Concepts game under Robolectric. Each test opens the game through
 * GamePlay.openGame and reads the current concept from the WordsManager singleton. It then selects
 * grid cells, whose tags hold their words, and presses Check. It asserts on the dialogs, coins,
 * points, lives and the played set that follow. GamePlay.idle moves the main looper frame by
 * frame, so each wait is counted in clock seconds. The third test sets the static ValueAnimator
 * duration scale to zero and sets it back to 1 in a finally block, so later tests in the same
 * process run normal animations.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.GridView;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaConceptsLayout;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Concepts: pick the words related to the concept, then Check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConceptsGameTest {

    /** Selects the words of the grid: the related ones when right, else one related and one unrelated. */
    private static void pick(GameConceptsActivity game, String word, boolean right) {
        // Each visible cell is judged by whether its tag is in this list of related concepts.
        List<String> related = WordsManager.getRelatedConcepts(game, word);
        GridView grid = game.findViewById(R.id.layout_grid_answers);
        int picked = 0;
        Set<Boolean> kinds = new HashSet<>(); // wrong: the first related and the first unrelated cell, in any order
        for (int i = 0; i < grid.getChildCount(); i++) {
            String cell = (String) grid.getChildAt(i).getTag();
            // In wrong mode, kinds.add returns true only the first time a kind is seen. For tags
            // related, related, unrelated, cells 0 and 2 are chosen.
            boolean wanted = right ? related.contains(cell) : kinds.add(related.contains(cell));
            // Picks are capped at half the adapter's count, so a grid of 8 takes at most 4. The
            // child index doubles as position and id, which holds while the first cell is child 0.
            if (wanted && picked < grid.getCount() / 2) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                picked++;
            }
        }
        // A second of frames lets the selection settle before Check must be enabled.
        GamePlay.idle(1);
        View check = game.findViewById(R.id.btn_check_answers);
        assertTrue("check enabled", check.isEnabled());
        check.performClick();
        // Eight seconds let the check dialog close and the result dialog or life loss follow.
        GamePlay.idle(8);
    }

    /** Taps the selected words again, which clears them. */
    private static void unpick(GameConceptsActivity game) {
        GridView grid = game.findViewById(R.id.layout_grid_answers);
        // The adapter's selectedAnswers map is keyed by grid position, and those keys are what get
        // tapped.
        VerbaConceptsLayout.ConceptAnswerAdapter adapter = (VerbaConceptsLayout.ConceptAnswerAdapter) grid.getAdapter();
        // The keys are copied first, because each tap clears its selection from the very map being
        // walked.
        for (int i : new java.util.ArrayList<>(adapter.selectedAnswers.keySet())) {
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
    }

    /**
     * Opens the game for a level-1 player from grid row 0.
     */
    @Test
    public void aRightCheckPassesTheLevelAndTheNextLoadsANewConcept() {
        GameConceptsActivity game = GamePlay.openGame(1, 0, GameConceptsActivity.class);
        String word = WordsManager.getInstance().getConcept(game);
        // The board shows the first metadata entry of the concept, not the concept key itself.
        assertEquals(WordsManager.getMetadata(game, word)[0], GamePlay.text(game, R.id.text_main_word));
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        pick(game, word, true);

        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        // A passed level pays exactly one coin and some points, and adds the concept to the game's
        // played set.
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.CONCEPTS").contains(word));
        GamePlay.next(game, "dialog_level_passed");
        // Next must load a different concept and show its metadata text.
        assertNotEquals(word, WordsManager.getInstance().getConcept(game));
        assertEquals(WordsManager.getMetadata(game, WordsManager.getInstance().getConcept(game))[0],
                GamePlay.text(game, R.id.text_main_word));
        assertEquals("[]", GamePlay.caught());
    }

    /**
     * Runs out of lives with wrong checks and then takes the retry dialog's way back.
     */
    @Test
    public void aWrongCheckCostsALifeAndTheLastOneOffersARetry() {
        GameConceptsActivity game = GamePlay.openGame(1, 0, GameConceptsActivity.class);
        String word = WordsManager.getInstance().getConcept(game);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        int coins = CoinsManager.getCoins(game);

        pick(game, word, false);
        // One wrong check costs exactly one life and does not yet offer a retry.
        assertEquals(lives.getMaxLives() - 1, lives.getCurrentLives());
        assertEquals(null, Host.dialog(game, "dialog_level_retry"));
        // Loops once per remaining life. With a maximum of 3, one life is already gone, so two
        // more wrong checks reach 0.
        for (int i = lives.getCurrentLives(); i > 0; i--) {
            // The previous picks are still selected, so they are cleared first, or the new picks
            // would stack on them.
            unpick(game);
            pick(game, word, false);
        }
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        assertEquals(null, Host.dialog(game, "dialog_level_passed"));
        // Losing pays nothing and leaves the concept out of the played set.
        assertEquals(coins, CoinsManager.getCoins(game));
        assertEquals(false, WordsManager.getPlayedSet(game, "com.evveza.verba.game.CONCEPTS").contains(word));

        // back to the game: the level again (the first concepts come in a fixed order), with full lives
        GamePlay.idle(2);
        // btn_end_back closes the retry dialog and restarts the same level.
        Host.dialog(game, "dialog_level_retry").getDialog().findViewById(R.id.btn_end_back).performClick();
        GamePlay.idle(8);
        assertEquals(WordsManager.getMetadataFirst(game, WordsManager.getInstance().getConcept(game)), GamePlay.text(game, R.id.text_main_word));
        // The restarted level comes back with full lives.
        assertEquals(lives.getMaxLives(), lives.getCurrentLives());
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void withAnimationsOffANextPressedAtOnceKeepsTheNewLevelVisible() {
        // Guards the level-passed hide posted for 1.5 s later: a Next pressed before it must not hide the new level.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // The finally block sets the scale back to 1, because the scale is static and would
        // otherwise slow nothing in later tests.
        try {
            GameConceptsActivity game = GamePlay.openGame(1, 0, GameConceptsActivity.class);
            List<String> related = WordsManager.getRelatedConcepts(game, WordsManager.getInstance().getConcept(game));
            GridView grid = game.findViewById(R.id.layout_grid_answers);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (related.contains((String) grid.getChildAt(i).getTag())) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
            // 0.1 s makes the loop in idle run while i < 6.25, so it runs 7 frames, about 112 ms.
            GamePlay.idle(0.1);
            game.findViewById(R.id.btn_check_answers).performClick();
            // the check dialog closes itself after 1.2 s; then, animations off, the Next is enabled within frames
            View next = null;
            // Polls for at most 200 single frames, 3.2 s of clock, and stops as soon as the Next
            // button exists and is enabled.
            for (int i = 0; i < 200 && (next == null || !next.isEnabled()); i++) {
                GamePlay.idle(0.016);
                // The dialog is looked up again each frame, because it only appears once the check
                // dialog has closed.
                next = Host.dialog(game, "dialog_level_passed") == null ? null
                        : Host.dialog(game, "dialog_level_passed").getDialog().findViewById(R.id.btn_next);
            }
            assertTrue("next enabled", next != null && next.isEnabled());
            next.performClick();
            // Three seconds carry the clock past the delayed hide, so a wrongly timed hide would
            // show up below.
            GamePlay.idle(3);
            assertEquals("new level visible", View.VISIBLE, game.findViewById(R.id.layout_game).getVisibility());
            assertEquals("[]", GamePlay.caught());
        } finally {
            ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 1f));
        }
    }
}
