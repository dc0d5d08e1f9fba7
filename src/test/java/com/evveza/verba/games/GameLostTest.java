package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.evveza.verba.GameTrianglesActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Running out of lives, Triangles as the example: the first time offers a retry (its video needs an ad,
 * and with none served nothing is granted); once the extra life was granted, running out again ends the
 * level as lost and Next loads another word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameLostTest {
    private static final int[] OPTIONS = {R.id.text_option_1, R.id.text_option_2, R.id.text_option_3};

    private GameTrianglesActivity game;
    /** The word on the board: the lost level keeps its word while the next one is already picked. */
    private String board;

    /** Waits for the word to show, the options to grow and their timer to show. */
    private void waitForOptions() {
        TextView word = game.findViewById(R.id.text_main_word);
        GameSteps.until(() -> word.getAlpha() >= 1f && game.findViewById(R.id.timer_triangles).getAlpha() >= 1f
                && word.getText().toString().equals(
                        WordsManager.getMetadataFirst(game, board)), 12);
    }

    /** Waits for the options to grow, then taps one that is (or is not) related to the word. */
    private void pick(boolean related) {
        waitForOptions();
        List<String> targets = WordsManager.getRelatedConcepts(game, board);
        for (int id : OPTIONS) {
            TextView option = game.findViewById(id);
            if (targets.contains(option.getText().toString()) == related) {
                option.performClick();
                // The timer fades before the next set grows, unless the pick ended the level.
                GameSteps.until(() -> game.findViewById(R.id.timer_triangles).getAlpha() < 1f
                        || Host.dialog(game, "dialog_level_passed") != null
                        || Host.dialog(game, "dialog_level_retry") != null
                        || Host.dialog(game, "dialog_level_lost") != null, 5);
                return;
            }
        }
        throw new AssertionError("no option of that kind");
    }

    @Test
    public void afterTheExtraLifeRunningOutAgainEndsTheLevelAsLost() {
        MainActivity main = GameSteps.gamesTab(30);
        game = GameSteps.play(main, 6, GameTrianglesActivity.class);
        GameSteps.closeTutorial(game);
        String lost = WordsManager.getInstance().getTriangle(game);
        board = lost;
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        for (int i = 0; i < 3; i++) {
            pick(false);
        }
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 2);

        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_video);
        assertNotNull(Host.dialog(game, "dialog_level_retry"));
        assertEquals(0, lives.getCurrentLives());

        // What the rewarded video's dismissal does once its reward was earned.
        Host.dialog(game, "dialog_level_retry").dismiss();
        game.onRetryRewardGranted();
        assertEquals(2, lives.getCurrentLives());
        GameSteps.idle(1); // the board hides its options and shows a new set
        pick(false);
        pick(false);
        GameSteps.until(() -> Host.dialog(game, "dialog_level_lost") != null, 2);
        assertNull(Host.dialog(game, "dialog_level_retry"));

        board = WordsManager.getInstance().getTriangle(game);
        GameSteps.tap(game, "dialog_level_lost", R.id.btn_next);
        waitForOptions();
        assertEquals(3, lives.getCurrentLives());
        assertFalse(WordsManager.getPlayedSet(game, "com.evveza.verba.game.TRIANGLES").contains(lost));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
