/*
 * Robolectric tests of the Concepts failure flow, reached from the main activity. Two wrong
 * answers empty the lives and open the retry dialog. Its video button grants an extra life only
 * when a rewarded video has been served, and its back button loads the next word with full lives.
 * A failure after that extra life opens the level-lost dialog instead. With no hint boosters left,
 * backing out of the retry offers a free hint in a side panel, gated by a daily boolean pref.
 * After each step the tests check the life meter, the board adapter, the interstitial counter and
 * the Concepts played set.
 */
package com.evveza.verba.outcomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaConceptsLayout.ConceptAnswerAdapter;
import com.evveza.verba.graphic.VerbaLifeMeter;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.WordsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.reward.BoosterReward;

/** Retry after losing, level lost, the daily free hint: Concepts from the Games tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelLostTest {
    private static final String CONCEPTS = "com.evveza.verba.game.CONCEPTS";
    /**
     * Daily pref that stays true while the free hint is still available today. Using the hint
     * clears it, and the test sets it back to stand in for a new day.
     */
    private static final String FREE_HINT = "pref_key_daily_free_hint_is_available_today";

    /** Two wrong checks empty the two lives. */
    private static void loseBothLives(GameConceptsActivity game) {
        // Each wrong check takes one life, so two calls empty the two-life meter.
        Play.answer(game, false);
        Play.answer(game, false);
    }

    @Test
    public void retryWithoutTheVideoMovesOnToTheNextWord() throws Exception {
        GameConceptsActivity game = Play.concepts(Host.startMain().get());
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        ListAdapter board = Play.board(game).getAdapter();

        loseBothLives(game);
        Play.show(game, "level-retry");
        assertTrue(lives.isEmpty());
        // The video button of the retry dialog is labelled as an extra life.
        assertEquals(game.getString(R.string.label_extra_life),
                ((TextView) Play.inDialog(game, "dialog_level_retry", R.id.btn_end_video)).getText().toString());

        // No video is served, so the tap only shows the not-loaded toast and the lives stay empty.
        Play.tap(Play.inDialog(game, "dialog_level_retry", R.id.btn_end_video));
        assertEquals(game.getString(R.string.toast_video_not_loaded), ShadowToast.getTextOfLatestToast());
        assertTrue(lives.isEmpty());

        Play.tap(Play.inDialog(game, "dialog_level_retry", R.id.btn_end_back));
        Play.waitNewBoard(game, board);
        assertEquals(null, Host.dialog(game, "dialog_level_retry"));
        assertNotSame(board, Play.board(game).getAdapter());
        // Back loads a new board with full lives and counts one level toward the interstitial. The
        // failed word does not enter the played set.
        assertTrue(lives.isFull());
        assertEquals(1, AdManager.getInterstitialCounter(game));
        assertTrue(WordsManager.getPlayedSet(game, CONCEPTS).isEmpty());
        // Hint boosters are still in stock here, so the free-hint side panel stays hidden.
        assertFalse(game.findViewById(R.id.layout_side_action_game).isShown());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void aSecondFailureAfterTheWatchedExtraLifeIsLostAndNextMovesOn() throws Exception {
        MainActivity main = Host.startMain().get();
        ProgressTracker.setUserLevel(main, 4);
        ProgressTracker.setPoints(main, 500);
        GameConceptsActivity game = Play.concepts(main);
        VerbaLifeMeter lives = game.findViewById(R.id.lifeMeter);
        ListAdapter board = Play.board(game).getAdapter();
        loseBothLives(game);

        // Serving a rewarded video makes the next watch tap succeed. The dialog closes, lives come
        // back, and two words on the board are revealed.
        Play.serveRewardedVideo();
        Play.tap(Play.inDialog(game, "dialog_level_retry", R.id.btn_end_video));
        Host.idle(2);
        assertEquals(null, Host.dialog(game, "dialog_level_retry"));
        assertFalse(lives.isEmpty());
        assertEquals(2, ((ConceptAnswerAdapter) Play.board(game).getAdapter()).revealedWords.size());

        // A single wrong answer empties the meter again, and this time the level-lost dialog opens
        // instead of the retry.
        Play.answer(game, false);
        Play.show(game, "level-lost");
        assertTrue(lives.isEmpty());
        Play.tap(Play.inDialog(game, "dialog_level_lost", R.id.btn_next));
        Play.waitNewBoard(game, board);
        assertEquals(null, Host.dialog(game, "dialog_level_lost"));
        assertNotSame(board, Play.board(game).getAdapter());
        // Next moves on just as back does in the retry flow: a new board, an interstitial counter
        // of 1 and no word marked played.
        assertEquals(1, AdManager.getInterstitialCounter(game));
        assertTrue(WordsManager.getPlayedSet(game, CONCEPTS).isEmpty());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void withNoHintBoostersLeftTheDailyFreeHintIsOfferedOnceADay() throws Exception {
        MainActivity main = Host.startMain().get();
        BoosterReward hints = BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID);
        // Empties the hint boosters so that backing out of the retry offers the free hint.
        hints.addBoosters(main, -hints.getCount(main));
        GameConceptsActivity game = Play.concepts(main);
        loseBothLives(game);

        Play.tap(Play.inDialog(game, "dialog_level_retry", R.id.btn_end_back));
        Play.show(game, "level-free-hint");
        // Tapping the side action reveals one word and clears the daily pref, while the hint
        // booster count stays at 0.
        Play.tap(game.findViewById(R.id.btn_side_action));
        assertEquals(1, ((ConceptAnswerAdapter) Play.board(game).getAdapter()).revealedWords.size());
        assertFalse(Prefs.getBoolean(FREE_HINT, game));
        assertEquals(0, hints.getCount(game));
        Play.waitBoard(game);
        assertFalse(game.findViewById(R.id.layout_side_action_game).isShown());

        // Used today: the next retry offers none.
        loseBothLives(game);
        // The pref is false, so the retry's back button shows no side panel.
        Play.tap(Play.inDialog(game, "dialog_level_retry", R.id.btn_end_back));
        assertFalse(game.findViewById(R.id.layout_side_action_game).isShown());

        // A new day (the daily clean sets it again): offered, and left untouched it goes away after a while.
        Prefs.putBoolean(FREE_HINT, true, game);
        Play.waitBoard(game);
        loseBothLives(game);
        Play.tap(Play.inDialog(game, "dialog_level_retry", R.id.btn_end_back));
        assertTrue(game.findViewById(R.id.layout_side_action_game).isShown());
        // Six idle steps hide an untouched panel, and the pref stays true because the hint was not
        // used.
        Host.idle(6);
        assertFalse(game.findViewById(R.id.layout_side_action_game).isShown());
        assertTrue(Prefs.getBoolean(FREE_HINT, game));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
