/*
 * Reaches the Reflexes mini-game the way a player does, from the Learn tab's daily widgets at
 * level 4. It then plays three rounds right and follows the game through its timeout to the
 * feathers reward. `playRound` finds the word whose name is on screen, then taps the one option
 * whose tag is among that word's related concepts. It uses `lastRound` to wait until a round's
 * adapter has been replaced before answering again. After the rounds, the test checks the stored
 * record, the retry and claim dialogs, two added coins, the closed activity and the played-today
 * list.
 */
package com.evveza.verba.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evveza.verba.GameReflexesActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.CoinsManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import app.reward.MiniGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reflexes: timed rounds of "pick the related word"; the timeout offers a retry, then the record and feathers are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReflexesGameTest {
    /**
     * The mini-game id, matched against the widgets' tags and expected in the played-today
     * preference at the end.
     */
    private static final String KEY = "com.evveza.verba.minigame.REFLEXES";
    /**
     * The broadcast action sent after picking the day's mini-games so the Learn tab redraws its
     * widgets.
     */
    private static final String UPDATE_LEARN = "com.evveza.verba.action.ACTION_UPDATE_LEARN";

    private GameReflexesActivity game;
    /**
     * The options adapter of the round last answered. A different adapter instance is taken as the
     * sign of a new round.
     */
    private ListAdapter lastRound;

    private GridView options() {
        return game.findViewById(R.id.layout_grid_options);
    }

    /** Waits for a new round's options, then taps the one related to the shown word. */
    private void playRound() {
        // Waits for a fresh adapter that has fully faded in with both of its options laid out.
        // Answering earlier could tap the previous round's views.
        GameSteps.until(() -> options().getAdapter() != lastRound && options().getAlpha() >= 1f
                && options().getChildCount() == 2, 12);
        lastRound = options().getAdapter();
        String shown = ((TextView) game.findViewById(R.id.text_main_word)).getText().toString();
        // Matches the shown text to a word id through its first metadata entry. If no match has a
        // related option, the loop falls through to the AssertionError below.
        for (String id : WordsManager.getAllWords(game)) {
            if (WordsManager.getMetadataFirst(game, id).equals(shown)) {
                for (int i = 0; i < 2; i++) {
                    View option = options().getChildAt(i);
                    // Each option's tag carries its concept, which is compared with the word's
                    // related concepts.
                    if (WordsManager.getRelatedConcepts(game, id).contains((String) option.getTag())) {
                        options().performItemClick(option, i, i);
                        GameSteps.step();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no related option for " + shown);
    }

    @Test
    public void roundsUntilTheTimeoutStoreTheRecordAndTheFeathers() {
        // At level 4 Reflexes is the third unlocked mini-game, so the day's pick of three holds it.
        MainActivity main = GameSteps.tab(4, MainActivity.TAB_LEARN, UPDATE_LEARN);
        // Picks the day's mini-games, then refreshes the tab so the widgets carry the picked
        // MiniGame tags.
        GameManager.pickDailyMiniGames(main);
        AppUtils.sendBroadcastAction(main, UPDATE_LEARN);
        GameSteps.idle(1);
        for (int id : new int[] {R.id.image_mini_game_widget_1, R.id.image_mini_game_widget_2, R.id.image_mini_game_widget_3}) {
            // Only the widget whose tag is a MiniGame with the Reflexes id is clicked. The others
            // are left alone.
            if (main.findViewById(id).getTag() instanceof MiniGame && KEY.equals(((MiniGame) main.findViewById(id).getTag()).id)) {
                main.findViewById(id).performClick();
            }
        }
        GameSteps.idle(1);
        game = Host.open(main, GameReflexesActivity.class).get();
        GameSteps.closeTutorial(game);
        int coins = CoinsManager.getCoins(game);
        for (int round = 0; round < 3; round++) {
            playRound();
        }
        // Three right rounds give a stored record of 3.
        GameSteps.until(() -> Prefs.getInt("pref_key_record_reflex", game) == 3, 2);
        GameSteps.until(() -> Host.dialog(game, "dialog_level_retry") != null, 10);
        // Going back from the retry dialog leads on to the feathers claim dialog.
        GameSteps.tap(game, "dialog_level_retry", R.id.btn_end_back);
        GameSteps.until(() -> Host.dialog(game, "dialog_add_feathers_reflex") != null, 3);
        Dialog claim = Host.dialog(game, "dialog_add_feathers_reflex").getDialog();
        GameSteps.idle(2);
        ((View) claim.findViewById(R.id.layout_claim_reward_pre_click).getParent()).performClick();
        GameSteps.until(() -> claim.findViewById(R.id.btn_exit).getVisibility() == View.VISIBLE, 5);
        GameSteps.idle(1);
        claim.findViewById(R.id.btn_exit).performClick();
        GameSteps.idle(1);
        // Claiming the feathers adds two coins, and the game then finishes.
        assertEquals(coins + 2, CoinsManager.getCoins(game));
        assertTrue(game.isFinishing());
        assertTrue(Prefs.getStringSet("pref_key_list_mini_games_played_today", game).contains(KEY));
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
