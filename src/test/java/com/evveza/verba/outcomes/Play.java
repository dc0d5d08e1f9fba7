package com.evveza.verba.outcomes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.GameConceptsActivity;
import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaConceptsLayout.ConceptAnswerAdapter;
import com.evveza.verba.manager.AdManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

/** The stage of these tests: the Concepts game, reached from the Games tab and played as its user plays it. */
final class Play {
    private Play() {
    }

    /**
     * Robolectric by default runs a frame as soon as one is asked for. The app's shake (GraphicUtils.shakeHorizontal,
     * on the level-passed video offer and the retry dialog's video button) starts itself again when it ends, and so
     * would run for ever inside one idle. Paused frames run at their time, as on a device.
     */
    static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** From the main screen: the Games tab, the Concepts card, its tutorial if shown, up to the first level's board. */
    static GameConceptsActivity concepts(MainActivity main) {
        GameConceptsActivity game = game(main, 0, GameConceptsActivity.class);
        waitBoard(game);
        return game;
    }

    /** From the main screen: the Games tab, the card in the given row (scrolled to), through its tutorial if shown. */
    static <T extends FragmentActivity> T game(MainActivity main, int row, Class<T> type) {
        pauseFrames();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Host.idle(2);
        GridView games = main.findViewById(R.id.list_fragment_main_games);
        games.setSelection(row);
        Host.idle(1);
        games.getChildAt(row - games.getFirstVisiblePosition()).findViewById(R.id.image_game).performClick();
        Host.idle(2);
        T game = Host.open(main, type).get();
        for (int i = 0; i < 8 && Host.dialog(game, "dialog_tutorial") != null; i++) {
            Host.dialog(game, "dialog_tutorial").getDialog().findViewById(R.id.btn_tutorial_next).performClick();
            Host.idle(1);
        }
        return game;
    }

    /** Lets the level set-up and its intro run until a board other than the given one takes taps. */
    static void waitNewBoard(GameConceptsActivity game, Object old) {
        for (int i = 0; i < 10 && board(game).getAdapter() == old; i++) {
            Host.idle(1);
        }
        waitBoard(game);
    }

    /** Lets the level set-up and its intro run until the board takes taps. */
    static void waitBoard(GameConceptsActivity game) {
        for (int i = 0; i < 30 && !(board(game).isShown() && board(game).getAlpha() == 1f
                && board(game).getOnItemClickListener() != null); i++) {
            Host.idle(1);
        }
    }

    static GridView board(GameConceptsActivity game) {
        return game.findViewById(R.id.layout_grid_answers);
    }

    /**
     * Clears the selection, taps the words related to the concept (or, for a wrong answer, the unrelated words not
     * yet revealed, topped up with related ones), then Check, and waits for the check to close.
     */
    static void answer(GameConceptsActivity game, boolean right) {
        GridView grid = board(game);
        ConceptAnswerAdapter words = (ConceptAnswerAdapter) grid.getAdapter();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (words.selectedAnswers.containsKey(i)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        for (boolean related : right ? new boolean[] {true} : new boolean[] {false, true}) {
            for (int i = 0; i < grid.getChildCount() && words.selectedAnswers.size() < words.correctWords.size(); i++) {
                String word = (String) grid.getChildAt(i).getTag();
                if (words.correctWords.contains(word) == related && !words.isRevealed(word)
                        && !words.selectedAnswers.containsKey(i)) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
        }
        Host.idle(1);
        tap(game.findViewById(R.id.btn_check_answers));
        for (int i = 0; i < 20 && Host.dialog(game, "dialog_check_answers") != null; i++) {
            Host.idle(1);
        }
        Host.idle(3);
    }

    /** Passes the level on the board, then taps Next on the level-passed dialog. */
    static void passAndNext(GameConceptsActivity game) {
        Object old = board(game).getAdapter();
        answer(game, true);
        tap(inDialog(game, "dialog_level_passed", R.id.btn_next));
        waitNewBoard(game, old);
    }

    /**
     * Puts a rewarded video in the app's ad slot that is watched to its end when shown. The stand-in serves none; this
     * one exists only here, so the paths that follow a watched video (a second failure of a level) can be reached.
     */
    static void serveRewardedVideo() throws Exception {
        Field slot = AdManager.class.getDeclaredField("rewardedMainAd");
        slot.setAccessible(true);
        slot.set(null, new RewardedAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                callback.onAdShowedFullScreenContent();
                listener.onUserEarnedReward(null);
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Likewise an interstitial in the app's slot, closed by its user once shown. */
    static void serveInterstitial() throws Exception {
        Field slot = AdManager.class.getDeclaredField("interstitialMainAd");
        slot.setAccessible(true);
        slot.set(null, new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** Host.show after a frame, so a dialog just shown is laid out. */
    static void show(FragmentActivity game, String name) throws Exception {
        Host.idle(1);
        Host.show(game, name);
    }

    /** A user can only tap what is shown and enabled: waits for it (up to 10 s), as a user does. */
    static void tap(View view) {
        for (int i = 0; i < 10 && !(view.isShown() && view.isEnabled()); i++) {
            Host.idle(1);
        }
        assertTrue("not shown: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        Host.idle(1);
    }

    /** A view of the dialog shown under the tag, once the dialog has come up (its window takes input). */
    static View inDialog(FragmentActivity game, String tag, int id) {
        DialogFragment dialog = Host.dialog(game, tag);
        for (int i = 0; i < 10 && !(dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()); i++) {
            Host.idle(1); // as a user, who waits for it
            dialog = Host.dialog(game, tag);
        }
        assertTrue("no " + tag, dialog != null && dialog.getDialog().isShowing());
        for (int i = 0; i < 5 && (dialog.getDialog().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0; i++) {
            Host.idle(1);
        }
        return dialog.getDialog().findViewById(id);
    }
}
