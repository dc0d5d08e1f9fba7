/*
 * Two Pipes tests, each opening the level with GamePlay.openGame(6, 3, ...). Each swipe is a real
 * touch stream sent to the activity, and settle advances frames until the MotionLayout has reached
 * a state. The first test swipes each option toward the side that left() picks until the pass
 * dialog shows, with at most 10 swipes. The second always swipes to the other side and checks that
 * a life is lost, the fill stays at 0 and a new option appears, then swipes until the retry dialog
 * shows.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.evveza.verba.GamePipesActivity;
import com.evveza.verba.Host;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaLifeMeterNumeric;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Pipes: swipe each option to the word it is related to. */
@RunWith(RobolectricTestRunner.class)
// MotionLayout times its transitions by System.nanoTime; instrumented, it reads the host's clock instead.
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "androidx.constraintlayout.motion.widget")
public class PipesGameTest {

    /** Frames until the option is at rest (MotionLayout moves it as each frame is drawn). */
    private static void settle(MotionLayout motion) {
        // The loop keeps going while the current state is -1, which the test reads as
        // mid-transition; 5000 frames of 0.016 s cap the wait at 80 s.
        for (int i = 0; i < 5000 && motion.getCurrentState() == -1; i++) {
            GamePlay.idle(0.016);
        }
    }

    /** Swipes the option to the left or right with the finger, as the player does, and lets the move end. */
    private static void swipe(GamePipesActivity game, boolean left) {
        MotionLayout motion = game.findViewById(R.id.motionLayout_pipes);
        settle(motion);
        View option = game.findViewById(R.id.text_pipes_option);
        int[] at = new int[2];
        // Window coordinates, because the events go to the activity, not to the option view.
        option.getLocationInWindow(at);
        float x = at[0] + option.getWidth() / 2f;
        float y = at[1] + option.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px each carry the finger 400 px, with one frame drawn between moves.
        for (int i = 1; i <= 10; i++) {
            GamePlay.idle(0.016);
            x += left ? -40 : 40;
            game.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        game.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Settles, idles, then settles again so that both the swipe and the next option's entrance
        // have ended before the caller reads the screen.
        settle(motion);
        GamePlay.idle(2);
        settle(motion);
    }

    /** Whether the option shown goes to the left word (the first of the level). */
    private static boolean left(GamePipesActivity game) {
        // The first word of the level sits on the left, as the first test asserts.
        String first = WordsManager.getInstance().getPipes(game).get(0);
        // True when the option is one of the first word's related concepts; anything else is
        // swiped right.
        return WordsManager.getRelatedConcepts(game, first).contains(GamePlay.text(game, R.id.text_pipes_option));
    }

    @Test
    public void swipingEachOptionToItsWordPassesTheLevelAndTheNextLoadsNewWords() {
        GamePipesActivity game = GamePlay.openGame(6, 3, GamePipesActivity.class);
        List<String> words = WordsManager.getInstance().getPipes(game);
        String first = words.get(0);
        assertEquals(WordsManager.getMetadataFirst(game, first), GamePlay.text(game, R.id.text_pipe_main_left));
        assertEquals(WordsManager.getMetadataFirst(game, words.get(1)), GamePlay.text(game, R.id.text_pipe_main_right));
        int coins = CoinsManager.getCoins(game);
        int points = ProgressTracker.getPoints(game);

        // Stops as soon as the pass dialog shows; 10 swipes is the upper limit.
        for (int i = 0; i < 10 && Host.dialog(game, "dialog_level_passed") == null; i++) {
            swipe(game, left(game));
        }

        assertNotNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > points);
        assertTrue(WordsManager.getPlayedSet(game, "com.evveza.verba.game.PIPES").contains(first));
        GamePlay.next(game, "dialog_level_passed");
        String next = WordsManager.getInstance().getPipes(game).get(0);
        assertNotEquals(first, next);
        assertEquals(WordsManager.getMetadataFirst(game, next), GamePlay.text(game, R.id.text_pipe_main_left));
        assertEquals("[]", GamePlay.caught());
    }

    @Test
    public void aWrongSwipeCostsALifeAndNoFillAndRunningOutOffersARetry() {
        GamePipesActivity game = GamePlay.openGame(6, 3, GamePipesActivity.class);
        ProgressBar fill = game.findViewById(R.id.progress_bar_pipes);
        VerbaLifeMeterNumeric lives = game.findViewById(R.id.lifeMeter);
        String option = GamePlay.text(game, R.id.text_pipes_option);

        swipe(game, !left(game));
        assertEquals(lives.getMaxLives() - 1, lives.getCurrentLives());
        // A wrong swipe does not add to the fill.
        assertEquals(0, fill.getProgress());
        // Even a wrong swipe replaces the option with a new one.
        assertNotEquals(option, GamePlay.text(game, R.id.text_pipes_option));
        // Keeps swiping wrong until the retry dialog shows, with 10 swipes as the upper limit.
        for (int i = 0; i < 10 && Host.dialog(game, "dialog_level_retry") == null; i++) {
            swipe(game, !left(game));
        }
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        assertNull(Host.dialog(game, "dialog_level_passed"));
        assertEquals("[]", GamePlay.caught());
    }
}
