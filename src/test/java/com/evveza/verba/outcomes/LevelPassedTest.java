/*
 * Robolectric tests of what follows a correct answer in Concepts, opened from the main activity. A
 * pass rewards a coin and points, marks the word played and learned, and opens the level-passed
 * dialog, whose Next loads a new board. The dialog may also offer a double-feathers video, which
 * grants nothing when no video is served. A pass that crosses a level threshold opens a level-up
 * dialog that launches the unlocked game. The interstitial counter runs on while no interstitial
 * is ready, restarts when ads are off below level 3, and resets to 0 once a served interstitial is
 * shown.
 */
package com.evveza.verba.outcomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.GamePositionsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.LearningManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Level passed, double feathers, level up, interstitial cadence: Concepts from the Games tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelPassedTest {
    /**
     * Game key used to read the Concepts played set and learned items.
     */
    private static final String CONCEPTS = "com.evveza.verba.game.CONCEPTS";

    @Test
    public void passingALevelRewardsAndNextStartsTheNextWord() throws Exception {
        MainActivity main = Host.startMain().get();
        ProgressTracker.setUserLevel(main, 3);
        // Level and points are set before the game opens so the points gain after one pass can be
        // checked against 200.
        ProgressTracker.setPoints(main, 200);
        GameConceptsActivity game = Play.concepts(main);
        int coins = CoinsManager.getCoins(game);
        ListAdapter firstBoard = Play.board(game).getAdapter();

        Play.answer(game, true);
        Play.show(game, "level-passed");
        // The dialog's word_number argument names the word just passed. It is used to check the
        // played set, the learned items and the favorite flag.
        String word = Host.dialog(game, "dialog_level_passed").requireArguments().getString("word_number");
        // A passed level adds exactly one coin here.
        assertEquals(coins + 1, CoinsManager.getCoins(game));
        assertTrue(ProgressTracker.getPoints(game) > 200);
        assertTrue(WordsManager.getPlayedSet(game, CONCEPTS).contains(word));
        assertTrue(LearningManager.getLearnedItems(game, CONCEPTS).contains(word));

        Play.tap(Play.inDialog(game, "dialog_level_passed", R.id.checkBox_learn_mark_favorite_word));
        assertTrue(WordsManager.isFavorite(game, word));
        // Back is consumed: the dialog stays until Next.
        Host.dialog(game, "dialog_level_passed").getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Next loads a fresh board, closes the dialog and shows the board again.
        Play.tap(Play.inDialog(game, "dialog_level_passed", R.id.btn_next));
        Play.waitNewBoard(game, firstBoard);
        assertEquals(null, Host.dialog(game, "dialog_level_passed"));
        assertNotSame(firstBoard, Play.board(game).getAdapter());
        assertTrue(Play.board(game).isShown());
        Play.show(game, "level-next");
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void doubleFeathersVideoIsNotServedAndGrantsNothingExtra() throws Exception {
        GameConceptsActivity game = Play.concepts(Host.startMain().get());
        // The bottom panel is picked at random: play on until it offers the video.
        View offer = null;
        // Up to 15 levels are tried. From the second try on, the previous dialog's Next is tapped
        // and a new board awaited before answering again. The offer is found when the dialog
        // contains the rewarded-play image.
        for (int i = 0; i < 15 && offer == null; i++) {
            if (i > 0) {
                Object board = Play.board(game).getAdapter();
                Play.tap(Play.inDialog(game, "dialog_level_passed", R.id.btn_next));
                Play.waitNewBoard(game, board);
            }
            Play.answer(game, true);
            Dialog passed = Host.dialog(game, "dialog_level_passed").getDialog();
            if (passed.findViewById(R.id.image_rewarded_play) != null) {
                offer = passed.findViewById(R.id.layout_bottom_container);
            }
        }
        assertNotNull(offer);
        assertEquals(game.getString(R.string.message_double_feathers_video),
                ((TextView) offer.findViewById(R.id.text_rewarded)).getText().toString());
        int coins = CoinsManager.getCoins(game);

        // No video is served, so the tap shows the not-loaded toast, coins stay the same and the
        // shown reward stays 1.
        Play.tap(offer);
        Play.show(game, "level-double");
        assertEquals(game.getString(R.string.toast_video_not_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals(coins, CoinsManager.getCoins(game));
        assertEquals("1", ((TextView) Play.inDialog(game, "dialog_level_passed", R.id.text_reward_value)).getText().toString());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void levelUpShowsTheDialogThatStartsTheUnlockedGame() throws Exception {
        MainActivity main = Host.startMain().get();
        // Points one below the level-1 threshold let a single correct answer cross it. After eight
        // idle steps the stored level is 2.
        ProgressTracker.setPoints(main, ProgressTracker.getLevelThreshold(1) - 1);
        GameConceptsActivity game = Play.concepts(main);

        Play.answer(game, true);
        Host.idle(8);
        Play.show(game, "level-up");
        assertEquals(2, Prefs.getInt("pref_key_user_level", game));
        assertEquals(game.getString(R.string.activity_positions),
                ((TextView) Play.inDialog(game, "dialog_level_up", R.id.text_unblocked_game)).getText().toString());

        Play.tap(Play.inDialog(game, "dialog_level_up", R.id.layout_new_game_unblocked));
        // Tapping the unlocked game finishes Concepts and starts GamePositionsActivity.
        assertTrue(game.isFinishing());
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(GamePositionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void withNoInterstitialServedNextNeverWaits() throws Exception {
        MainActivity main = Host.startMain().get();
        ProgressTracker.setUserLevel(main, 3);
        ProgressTracker.setPoints(main, 200);
        // A counter preset to 5 makes an interstitial due on the next pass.
        AdManager.setInterstitialCounter(main, 5);
        GameConceptsActivity game = Play.concepts(main);
        assertTrue(AdManager.isAdsEnabled(game));

        // Due (5 levels) with ads on, but none is ready: the next level starts and the counter runs on.
        ListAdapter board = Play.board(game).getAdapter();
        Play.passAndNext(game);
        // With no interstitial ready, one pass and Next raise the counter from 5 to 6, and the
        // next board loads anyway.
        assertEquals(6, AdManager.getInterstitialCounter(game));
        assertEquals(null, Host.dialog(game, "dialog_level_passed"));
        assertNotSame(board, Play.board(game).getAdapter());

        // Below level 3 ads are off: the counter starts over.
        ProgressTracker.setUserLevel(game, 2);
        ProgressTracker.setPoints(game, 100);
        board = Play.board(game).getAdapter();
        Play.passAndNext(game);
        // The counter reads 1 after this pass, not 7.
        assertEquals(1, AdManager.getInterstitialCounter(game));
        assertNotSame(board, Play.board(game).getAdapter());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void aDueInterstitialIsShownThenTheNextLevelStarts() throws Exception {
        MainActivity main = Host.startMain().get();
        ProgressTracker.setUserLevel(main, 3);
        ProgressTracker.setPoints(main, 200);
        AdManager.setInterstitialCounter(main, 5);
        GameConceptsActivity game = Play.concepts(main);
        ListAdapter board = Play.board(game).getAdapter();

        // With an interstitial served, one pass and Next bring the counter from 5 to 0, and a new
        // board still loads.
        Play.serveInterstitial();
        Play.passAndNext(game);
        assertEquals(0, AdManager.getInterstitialCounter(game));
        assertEquals(null, Host.dialog(game, "dialog_level_passed"));
        assertNotSame(board, Play.board(game).getAdapter());
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
