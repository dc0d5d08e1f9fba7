/*
 * Hosts a word-guessing game. onCreateDialog picks a puzzle word, inflates a locale-specific
 * keyboard into the keyboard container and hands both to VerbaGuessLayout, then staggers the
 * title, game area and keyboard in with animations. The game itself is run by VerbaGuessLayout;
 * this dialog only reacts to broadcasts. When ACTION_GUESS_SOLVED arrives, the play is recorded,
 * the trophy hook runs and the end sheet opens a second later; ACTION_MINI_GAME_CLOSED dismisses
 * the dialog. The receiver is registered in onCreateDialog and unregistered in onDismiss.
 */
package com.evveza.verba.minigame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MiniGameEndSheet;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaGuessLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class GuessMiniGameDialog extends ImmersiveDialogFragment {

    private static final String TAG = "verbaLog_MGGuess";
    private String puzzle;

    public static GuessMiniGameDialog newInstance() {
        return new GuessMiniGameDialog();
    }

    // Create an IntentFilter instance.
    final IntentFilter filter = new IntentFilter();


    /**
     * One receiver handles both actions registered on filter; intents without an action are
     * dropped.
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_GUESS_SOLVED": {
                        // Recording happens only on the solved broadcast, so a game closed before
                        // being solved is not recorded here.
                        WordsManager.getInstance().recordMiniGamePlayed(requireContext(), puzzle, "com.evveza.verba.minigame.DAILY_GUESS");
                        TrophyManager.onMiniGameFinished(requireContext());
                        // The one-second delay leaves time for the solved state to be seen before
                        // the end sheet opens.
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::showEndSheet, 1000);
                        break;
                    }
                    case "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED":
                        dismissAllowingStateLoss();
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // A helper on the receiver. isAdded, getParentFragmentManager and the qualified getTag all
        // refer to the enclosing dialog, and the isAdded check covers the dialog being gone when
        // the delayed post runs.
        private void showEndSheet() {
            if (isAdded()) {
                try {
                    // Unlike the daily-word game, the end sheet always gets the screen layout
                    // value, since this path is reached only on a solve.
                    MiniGameEndSheet endSheet = MiniGameEndSheet.newInstance(GameManager.getScreenLayout(), R.string.share_message_daily_mini_games, GuessMiniGameDialog.this.getTag());
                    GraphicUtils.showDialogSafely(getParentFragmentManager(), endSheet, "dialog_bottom_end");
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.mini_game_guess, null);

        // Broadcast receiver
        filter.addAction("com.evveza.verba.action.ACTION_GUESS_SOLVED");
        filter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        AppUtils.registerReceiverSafely(requireContext(), closeReceiver, filter);

        TextView titleTextView = dialogView.findViewById(R.id.title);
        final LinearLayout miniGameLayout = dialogView.findViewById(R.id.layout_mini_game);

        // Animating the title...
        titleTextView.setTranslationX(-2000F);
        miniGameLayout.setAlpha(0F);

        ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(titleTextView, View.TRANSLATION_X, -2000F, 0F);
        valueAnimator1.setStartDelay(250L);
        valueAnimator1.setInterpolator(new OvershootInterpolator());
        valueAnimator1.setDuration(750L);

        ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(miniGameLayout, View.ALPHA, 0f, 1F);
        // Timeline from the set's start: the title slides in from 450 ms to 1200 ms, and the game
        // area fades in from 200+750 = 950 ms to 1500 ms.
        valueAnimator2.setStartDelay(750L);
        valueAnimator2.setDuration(550L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(200L);
        animatorSet.playTogether(valueAnimator1, valueAnimator2);
        animatorSet.start();

        LinearLayout keyboardLayout = dialogView.findViewById(R.id.layout_keyboard);
        // Clearing first leaves the container with exactly one keyboard even if it already held
        // views.
        keyboardLayout.removeAllViews();

        // Inflating the keyboard layout
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The keyboard layout resource depends on the current locale; the keyboard starts
        // invisible and is faded in separately below.
        View keyboard = inflater.inflate(LocaleManager.getKeyboardLayout(getContext()), null);
        keyboardLayout.addView(keyboard);
        keyboardLayout.setAlpha(0f);

        puzzle = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_GUESS");

        VerbaGuessLayout guessLayout = dialogView.findViewById(R.id.layout_mini_game_guess);
        // setup gets the puzzle and the keyboard container, and must run before the fade-in
        // listener below calls fadeInDefinition and showGridCharacters.
        guessLayout.setup(puzzle, keyboardLayout);

        // Fading in the keyboard
        ObjectAnimator keyboardFadeIn = ObjectAnimator.ofFloat(keyboardLayout, View.ALPHA, 0f, 1F);
        // This animator runs on its own, outside the set: the keyboard fades in from 1300 ms to
        // 1800 ms after creation, after the game area has mostly appeared.
        keyboardFadeIn.setStartDelay(1300L);
        keyboardFadeIn.setDuration(500L);

        // Adding a listener to this animator
        keyboardFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The definition and grid letters appear only after the keyboard is fully visible.
                guessLayout.fadeInDefinition();
                guessLayout.showGridCharacters();
            }
        });

        keyboardFadeIn.start();

        // Loading an interstitial ad!
        AdManager.loadInterstitialAd(getActivity());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Matches the registration in onCreateDialog, so no broadcast reaches the receiver after
        // dismissal.
        AppUtils.unregisterReceiverSafely(requireContext(), closeReceiver);
    }
}
