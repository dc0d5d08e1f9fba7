/*
 * Robolectric tests, with native graphics and a fixed screen size, for the booster buttons in the
 * Concepts, Guess and Intruders screens, each opened from the main activity through Play helpers.
 * Boosters are read as BoosterReward objects looked up by id. A button is pressed with press,
 * which taps it and idles the looper, and the test then checks the stored count, the counter text
 * on the button, the overall-usage prefs and the state of the board. At a zero count, the hint
 * booster opens the video hint dialog and the skip booster launches MarketActivity. Every test
 * ends by asserting that Host recorded no exceptions.
 */
package com.evveza.verba.outcomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.GameGuessActivity;
import com.evveza.verba.GameIntrudersActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.billing.MarketActivity;
import com.evveza.verba.graphic.VerbaConceptsLayout.ConceptAnswerAdapter;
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

/**
 * Boosters and the video hint, in the games reached from the Games tab: hint and skip in Concepts, time in
 * Guess (the games with it: Guess, Positions), image and special in Intruders (the only word game with both).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoostersTest {
    /**
     * Game keys passed to WordsManager when marking words played and reading the played set.
     */
    private static final String CONCEPTS = "com.evveza.verba.game.CONCEPTS";
    private static final String INTRUDERS = "com.evveza.verba.game.INTRUDERS";

    private static BoosterReward booster(int id) {
        return BoosterManager.findBoosterById(id);
    }

    /**
     * Adds the negative of the current count, so the count lands on 0; a count of 5, for example,
     * becomes addBoosters(main, -5).
     */
    private static void empty(MainActivity main, int id) {
        booster(id).addBoosters(main, -booster(id).getCount(main));
    }

    /** The skip booster shows once the three explanatory concepts are played. */
    private static void playLandingConcepts(MainActivity main) {
        // Each landing concept is marked played under the Concepts key before any game screen
        // opens.
        for (String word : WordsManager.getLandingConcepts(main)) {
            WordsManager.getInstance().markPlayed(main, CONCEPTS, word);
        }
    }

    /**
     * Looks up the booster container, taps its inner btn_game_button and idles two steps. It
     * returns the container so that the counter text and the enabled state can be read afterwards.
     */
    private static View press(FragmentActivity game, int button) {
        View booster = game.findViewById(button);
        Play.tap(booster.findViewById(R.id.btn_game_button));
        Host.idle(2);
        return booster;
    }

    private static String counter(View booster) {
        return ((TextView) booster.findViewById(R.id.text_game_button_counter)).getText().toString();
    }

    @Test
    public void theHintBoosterConsumesOneAndRevealsAnUnrelatedWord() throws Exception {
        GameConceptsActivity game = Play.concepts(Host.startMain().get());
        ConceptAnswerAdapter words = (ConceptAnswerAdapter) Play.board(game).getAdapter();
        // The hint booster starts at 5 here, so each press below is checked as one less.
        assertEquals("5", counter(game.findViewById(R.id.btn_game_booster_simple)));

        View hint = press(game, R.id.btn_game_booster_simple);
        Play.show(game, "booster-hint");
        assertEquals(4, booster(BoosterManager.BOOSTER_SIMPLE_ID).getCount(game));
        assertEquals("4", counter(hint));
        // One word is revealed, it is not among the correct words, and the lifetime hint counter
        // becomes 1.
        assertEquals(1, words.revealedWords.size());
        assertFalse(words.correctWords.contains(words.revealedWords.get(0)));
        assertEquals(1, Prefs.getInt("pref_key_overall_hints_used", game));

        // The last unrelated word revealed: the button is spent for this level.
        press(game, R.id.btn_game_booster_simple);
        // Two presses leave 3 hints. All words are revealed after the second one, so this board
        // held two revealable words.
        assertEquals(3, booster(BoosterManager.BOOSTER_SIMPLE_ID).getCount(game));
        assertTrue(words.allWordsRevealed());
        assertFalse(hint.findViewById(R.id.btn_game_button).isEnabled());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void theSkipBoosterConsumesOneAndMovesToTheNextWord() throws Exception {
        MainActivity main = Host.startMain().get();
        playLandingConcepts(main);
        GameConceptsActivity game = Play.concepts(main);
        ListAdapter board = Play.board(game).getAdapter();

        View skip = press(game, R.id.btn_game_booster_skip);
        Play.waitNewBoard(game, board);
        // One skip takes the count from 5 to 4 and raises the lifetime skip counter to 1.
        assertEquals(4, booster(BoosterManager.BOOSTER_SKIP_ID).getCount(game));
        assertEquals(1, Prefs.getInt("pref_key_overall_skip_used", game));
        assertNotSame(board, Play.board(game).getAdapter());
        // Three played entries, matching the landing concepts marked beforehand, so the skipped
        // word is not added to the played set.
        assertEquals(3, WordsManager.getPlayedSet(game, CONCEPTS).size());
        assertEquals("4", counter(skip));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void atZeroTheHintOffersTheVideoWhichIsNotServedAndTheSkipOpensTheMarket() throws Exception {
        MainActivity main = Host.startMain().get();
        playLandingConcepts(main);
        empty(main, BoosterManager.BOOSTER_SIMPLE_ID);
        empty(main, BoosterManager.BOOSTER_SKIP_ID);
        GameConceptsActivity game = Play.concepts(main);
        ConceptAnswerAdapter words = (ConceptAnswerAdapter) Play.board(game).getAdapter();
        // At a zero count the hint button shows its purchase-more image.
        assertTrue(game.findViewById(R.id.btn_game_booster_simple).findViewById(R.id.image_purchase_more_boosters).isShown());

        press(game, R.id.btn_game_booster_simple);
        Play.show(game, "booster-video-hint");
        assertEquals("5", ((TextView) Play.inDialog(game, "dialog_video_hint", R.id.text_remaining_video_hints_today)).getText().toString());
        // No rewarded video is loaded in the test, so tapping watch shows the not-loaded toast.
        // The remaining video hints stay at 5, nothing is revealed and the hint count stays 0.
        Play.tap(Play.inDialog(game, "dialog_video_hint", R.id.btn_watch_rewarded_video));
        assertEquals(game.getString(R.string.toast_video_not_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals(5, Prefs.getInt("pref_key_remaining_video_hints_today", game));
        assertEquals(0, words.revealedWords.size());
        assertEquals(0, booster(BoosterManager.BOOSTER_SIMPLE_ID).getCount(game));
        Play.tap(Play.inDialog(game, "dialog_video_hint", R.id.image_close));
        assertEquals(null, Host.dialog(game, "dialog_video_hint"));

        // No video hints left today: the button is off and the time to the daily reset shows.
        Prefs.putInt("pref_key_remaining_video_hints_today", 0, game);
        // With the remaining video hints set to 0, the reopened dialog disables the watch button,
        // and its store button launches MarketActivity.
        press(game, R.id.btn_game_booster_simple);
        assertFalse(Play.inDialog(game, "dialog_video_hint", R.id.btn_watch_rewarded_video).isEnabled());
        Play.tap(Play.inDialog(game, "dialog_video_hint", R.id.btn_go_to_store));
        assertEquals(MarketActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // A skip press at zero launches MarketActivity directly, and neither the count nor the
        // lifetime skip counter changes.
        press(game, R.id.btn_game_booster_skip);
        assertEquals(MarketActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, booster(BoosterManager.BOOSTER_SKIP_ID).getCount(game));
        assertEquals(0, Prefs.getInt("pref_key_overall_skip_used", game));
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void theTimeBoosterConsumesOneAndAddsTimeInGuess() throws Exception {
        MainActivity main = Host.startMain().get();
        // Level and points are set directly before Guess opens through game index 9. Twelve idle
        // steps let the board and the clock start.
        ProgressTracker.setUserLevel(main, 30);
        ProgressTracker.setPoints(main, ProgressTracker.getLevelThreshold(29));
        GameGuessActivity game = Play.game(main, 9, GameGuessActivity.class);
        Host.idle(12);
        TextView clock = game.findViewById(R.id.timer_guess).findViewById(R.id.text_countdown_custom_timer);
        // The clock holds at most 45 s: from 25 s left down, the booster's 20 s fit under that cap.
        for (int i = 0; i < 30 && Integer.parseInt(clock.getText().toString()) > 25; i++) {
            // The loop is bounded at 30 steps so that a clock that never falls to 25 cannot stall
            // the test; before then holds the seconds shown at press time.
            Host.idle(1);
        }
        int before = Integer.parseInt(clock.getText().toString());

        View time = press(game, R.id.btn_time_coins);
        Host.idle(2);
        Play.show(game, "booster-time");
        // One press leaves a count of 1 on both the stored value and the button.
        assertEquals(1, booster(BoosterManager.BOOSTER_TIME_ID).getCount(game));
        assertEquals("1", counter(time));
        // The clock must now read more than 10 seconds above its value before the press.
        assertTrue(Integer.parseInt(clock.getText().toString()) > before + 10);
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    @Test
    public void theImageAndSpecialBoostersEachConsumeOneAndHelpInIntruders() throws Exception {
        MainActivity main = Host.startMain().get();
        ProgressTracker.setUserLevel(main, 19);
        ProgressTracker.setPoints(main, ProgressTracker.getLevelThreshold(18));
        // The image booster shows only for a word with a picture: leave only those among the words to play.
        for (String word : WordsManager.getAllWords(main)) {
            // A resource id of 0 means the word has no picture, so that word is marked played and
            // leaves the pool.
            if (WordsManager.getImageResId(main, word) == 0) {
                WordsManager.getInstance().markPlayed(main, INTRUDERS, word);
            }
        }
        GameIntrudersActivity game = Play.game(main, 7, GameIntrudersActivity.class);
        Host.idle(15);

        press(game, R.id.btn_game_booster_image);
        // The first press costs one image booster and leaves 1.
        assertEquals(1, booster(BoosterManager.BOOSTER_IMAGE_ID).getCount(game));
        Play.tap(Play.inDialog(game, "dialog_image_view", R.id.image_close));
        // Once paid, the picture is free for the rest of the level.
        press(game, R.id.btn_game_booster_image);
        Play.inDialog(game, "dialog_image_view", R.id.image_close);
        // The second press opens the picture again, and the count is still 1.
        assertEquals(1, booster(BoosterManager.BOOSTER_IMAGE_ID).getCount(game));
        Play.tap(Play.inDialog(game, "dialog_image_view", R.id.image_close));

        press(game, R.id.btn_game_booster_special);
        Host.idle(2);
        Play.show(game, "booster-special");
        assertEquals(1, booster(BoosterManager.BOOSTER_SPECIAL_ID).getCount(game));
        Play.inDialog(game, "dialog_word_detail", R.id.detail_message);
        // The lifetime hint counter reads 2 after the image and special boosters have both been
        // used.
        assertEquals(2, Prefs.getInt("pref_key_overall_hints_used", game));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
