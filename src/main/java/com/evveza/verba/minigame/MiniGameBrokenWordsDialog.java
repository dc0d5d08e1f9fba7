/*
 * Hosts the broken-words game. onCreateDialog picks a puzzle word, shows it in
 * VerbaBrokenWordsLayout and animates the title and game area in; when that entrance finishes, the
 * hint button appears and is wired up. The hint button applies up to two hints per game, tracked
 * in hintCount, and then switches to a disabled state. One broadcast receiver, registered in
 * onCreateDialog and unregistered in onDismiss, records the game and opens the end sheet when the
 * word is solved, refreshes the hint button's booster counter, and dismisses the dialog on the
 * close action.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MiniGameEndSheet;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaBrokenWordsLayout;
import com.evveza.verba.graphic.VerbaGameButton;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class MiniGameBrokenWordsDialog extends ImmersiveDialogFragment {

    private static final String TAG = "verbaLog_MGBrokenWds";
    /**
     * Assigned in onCreateDialog; both the receiver and the entrance listener use it.
     */
    private VerbaGameButton hintButton;
    /**
     * Counts the hints applied in this game, from 0 up to the limit of 2 checked in the hint click
     * handler.
     */
    private int hintCount = 0;
    private String puzzle;
    private VerbaBrokenWordsLayout wordsLayout;

    public static MiniGameBrokenWordsDialog newInstance() {
        return new MiniGameBrokenWordsDialog();
    }

    // Create an IntentFilter instance.
    final IntentFilter filter = new IntentFilter();

    /**
     * Handles three actions. Intents without an action are ignored, and errors from any branch are
     * reported instead of thrown.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            try {
                switch (intent.getAction()) {
                    case "com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED":
                        // Recorded only when the word is solved, so closing the game early records
                        // nothing here.
                        WordsManager.getInstance().recordMiniGamePlayed(requireContext(), puzzle, "com.evveza.verba.minigame.DAILY_BROKEN_WORDS");
                        TrophyManager.onMiniGameFinished(requireContext());
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::showEndSheet, 1000);
                        break;
                    case "com.evveza.verba.action.ACTION_UPDATE_BOOSTERS":
                        // Refreshes the button's counter from the current simple booster, keeping
                        // it in step when booster counts change elsewhere.
                        hintButton.updateCounter(BoosterManager.findBoosterById(BoosterManager.BOOSTER_SIMPLE_ID));
                        break;
                    case "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED":
                        dismissAllowingStateLoss();
                        break;
                }
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // Runs one second after the solve. The isAdded check covers the dialog being dismissed
        // during that wait, and getTag is taken from the enclosing dialog.
        private void showEndSheet() {
            if (isAdded()) {
                try {
                    MiniGameEndSheet endSheet = MiniGameEndSheet.newInstance(GameManager.getScreenLayout(), R.string.share_message_daily_mini_games, MiniGameBrokenWordsDialog.this.getTag());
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
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.mini_game_broken_words, null);

        // Broadcast receiver
        filter.addAction("com.evveza.verba.action.ACTION_BROKEN_WORD_SOLVED");
        filter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        filter.addAction("com.evveza.verba.action.ACTION_UPDATE_BOOSTERS");
        AppUtils.registerReceiverSafely(requireContext(), receiver, filter);

        TextView titleTextView = dialogView.findViewById(R.id.title);
        final LinearLayout miniGameLayout = dialogView.findViewById(R.id.layout_mini_game);

        hintButton = dialogView.findViewById(R.id.button_hint_mini_game);

        // Animating the title...
        titleTextView.setTranslationX(-2000F);
        miniGameLayout.setAlpha(0F);

        ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(titleTextView, View.TRANSLATION_X, -2000F, 0F);
        valueAnimator1.setStartDelay(250L);
        valueAnimator1.setInterpolator(new OvershootInterpolator());
        valueAnimator1.setDuration(750L);

        ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(miniGameLayout, View.ALPHA, 0f, 1F);
        valueAnimator2.setStartDelay(650L);
        valueAnimator2.setDuration(550L);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(200L);
        animatorSet.playTogether(valueAnimator1, valueAnimator2);
        // The set ends when its last child ends, which is the fade-in at 200+650+550 = 1400 ms, so
        // the hint button shows up only after the game area is fully visible.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The fragment may be detached by the time the animation ends; in that case
                    // the button is left hidden and unwired.
                    if (isAdded()) {
                        hintButton.setVisibility(View.VISIBLE);

                        // Loading animation
                        Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_from_middle);
                        hintButton.startAnimation(animation2);

                        // The click handler receives the tapped view, which is used below as the
                        // snackbar anchor.
                        hintButton.setupWithVideoHint(BoosterManager.BOOSTER_SIMPLE_ID, view -> {
                            try {
                                // Applies an hint if not applied twice already
                                if (hintCount < 2) {
                                    // Trace: the first tap takes hintCount from 0 to 1; the second
                                    // takes it to 2, which disables the button and shows the
                                    // snackbar; later taps fail the limit check and do nothing.
                                    wordsLayout.applyHint();
                                    hintCount++;

                                    // User used a hint. Let's log some event!
                                    AnalyticsLogger.logHintUsedCoinsAsync(getContext(), puzzle, "com.evveza.verba.minigame.DAILY_BROKEN_WORDS");

                                    // Disabling if two hints were used
                                    if (hintCount >= 2) {
                                        hintButton.showDisabled();
                                        AppUtils.showGreenSnackbar(view, getContext(), R.string.toast_all_hints_achieved);
                                    }
                                }
                            } catch (Exception e) {
                                AnalyticsLogger.recordException(e);
                            }
                        }, false);
                    }
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        });
        animatorSet.start();

        // Loading the puzzle
        puzzle = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_BROKEN_WORDS");
        // The puzzle must be picked before showWord, and the layout reference is kept in
        // wordsLayout for the hint handler.
        wordsLayout = dialogView.findViewById(R.id.broken_words_layout_minigame);
        wordsLayout.showWord(puzzle, false);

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
        // Pairs with the registration in onCreateDialog, so booster and close broadcasts stop
        // reaching this dialog after dismissal.
        AppUtils.unregisterReceiverSafely(requireContext(), receiver);
    }
}
