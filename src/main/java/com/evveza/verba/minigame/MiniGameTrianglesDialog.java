/*
 * Runs the daily triangles mini game in a full-screen dialog with an animated feather score.
 * onCreateDialog registers a broadcast receiver for five actions, picks the game's word and sets
 * up the triangles view. It then plays a title-and-fade intro whose end starts the triangles
 * view's own entry animation. Results arrive as broadcasts. Each correct or wrong selection counts
 * the feathers field up or down through animateFeathers. Solving everything or running out of
 * attempts records the play and shows the end sheet with the final count. onDismiss unregisters
 * the receiver and cancels the view's and the intro's animations.
 */
package com.evveza.verba.minigame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.evveza.verba.graphic.VerbaTrianglesLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class MiniGameTrianglesDialog extends ImmersiveDialogFragment {

    private static final String LOG_TAG = "verbaLog_MGTriangles";

    private String gameId;
    /**
     * Kept as a field so the intro's end listener and onDismiss can reach the view.
     */
    private VerbaTrianglesLayout trianglesLayout;
    /**
     * Holds the intro set so onDismiss can cancel it; onCreateDialog replaces it with the set it
     * actually starts.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Feather score starting at 0. Each correct selection adds one with no upper limit, and each
     * wrong selection removes one but never drops it below 0.
     */
    private int feathers;
    private TextView feathersText;

    public static MiniGameTrianglesDialog newInstance() {
        return new MiniGameTrianglesDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View miniGameTrianglesView = inflater.inflate(R.layout.mini_game_triangles, null);
        // The receiver's switch has a case for each of the five actions added here.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evveza.verba.action.ACTION_TRIANGLES_ALL_SOLVED");
        filter.addAction("com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_SUCCESS");
        filter.addAction("com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_FAILURE");
        filter.addAction("com.evveza.verba.action.ACTION_TRIANGLES_FINISHED_ATTEMPTS");
        filter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        // Stays registered until onDismiss unregisters the same receiver object.
        AppUtils.registerReceiverSafely(requireContext(), receiver, filter);

        TextView title = miniGameTrianglesView.findViewById(R.id.title);
        LinearLayout layoutMiniGame = miniGameTrianglesView.findViewById(R.id.layout_mini_game);
        feathersText = miniGameTrianglesView.findViewById(R.id.text_minigame_triangles_earned_feathers);

        // Starting values for the intro: the title sits 2000 px to the left and the game area is
        // transparent.
        title.setTranslationX(-2000);
        layoutMiniGame.setAlpha(0);

        ObjectAnimator titleTranslationX = ObjectAnimator.ofFloat(title, View.TRANSLATION_X, -2000, 0);
        titleTranslationX.setStartDelay(250);
        titleTranslationX.setInterpolator(new OvershootInterpolator());
        titleTranslationX.setDuration(750);

        ObjectAnimator layoutMiniGameAlpha = ObjectAnimator.ofFloat(layoutMiniGame, View.ALPHA, 0, 1);
        // With the set's 200 ms delay added, the game area fades from 400 ms to 950 ms and the
        // title slides from 450 ms to 1200 ms after start().
        layoutMiniGameAlpha.setStartDelay(200);
        layoutMiniGameAlpha.setDuration(550);

        gameId = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_TRIANGLES");
        trianglesLayout = miniGameTrianglesView.findViewById(R.id.layout_triangles_mini_game);
        // Needs gameId, so the word is picked before the view is set up.
        trianglesLayout.setupHintRound(gameId, false);

        animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(200);
        animatorSet.playTogether(titleTranslationX, layoutMiniGameAlpha);
        // The triangles begin their entry only when the whole set ends, about 1200 ms after
        // start(), once the title has finished sliding in.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                trianglesLayout.animateIn();
            }
        });
        animatorSet.start();

        AdManager.loadInterstitialAd(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(miniGameTrianglesView);

        @SuppressLint("ShowToast") AlertDialog dialog = builder.create();
        // Touches outside the content do not close the game.
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialog;
    }

    /**
     * On each animation frame, writes the animator's current whole number into feathersText while
     * counting up.
     */
    private void showCountUpValue(ValueAnimator valueAnimator) {
        String animatedValue = valueAnimator.getAnimatedValue().toString();
        feathersText.setText(animatedValue);
    }

    /**
     * Same display step as showCountUpValue, used while counting down.
     */
    private void showCountDownValue(ValueAnimator valueAnimator) {
        String animatedValue = valueAnimator.getAnimatedValue().toString();
        feathersText.setText(animatedValue);
    }

    /**
     * Animates feathersText from the old score to the new one, over 550 ms going up or 450 ms
     * going down, each after a 150 ms delay. The field changes as soon as the animator starts, so
     * a quick second event counts from the updated score, for example 2 to 3 and then 3 to 2.
     */
    private void animateFeathers(boolean success) {
        try {
            if (success) {
                // ofInt produces Integer values, so the text always shows whole numbers.
                ValueAnimator animator = ValueAnimator.ofInt(feathers, feathers + 1);
                animator.setStartDelay(150);
                animator.setDuration(550);
                animator.addUpdateListener(this::showCountUpValue);
                animator.start();
                feathers++;
            } else {
                // At 0 both ends are 0, so a wrong selection leaves the score and text at 0.
                ValueAnimator animator = ValueAnimator.ofInt(feathers, Math.max(0, feathers - 1));
                animator.setStartDelay(150);
                animator.setDuration(450);
                animator.addUpdateListener(this::showCountDownValue);
                animator.start();
                feathers = Math.max(0, feathers - 1);
            }
        } catch (Exception e) {
            // Animation errors are logged rather than thrown back into the receiver.
            AnalyticsLogger.recordException(e);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are skipped, since a switch on a null string would throw.
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        // Both endings take one path: record the play under gameId, notify
                        // TrophyManager, then post the end sheet. The 850 ms delay is longer than
                        // the 150 + 550 = 700 ms a count-up takes.
                        case "com.evveza.verba.action.ACTION_TRIANGLES_FINISHED_ATTEMPTS", "com.evveza.verba.action.ACTION_TRIANGLES_ALL_SOLVED" -> {
                            WordsManager.getInstance().recordMiniGamePlayed(requireContext(), gameId, "com.evveza.verba.minigame.DAILY_TRIANGLES");
                            TrophyManager.onMiniGameFinished(requireContext());
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(this::showEndSheet, 850);
                        }
                        case "com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_SUCCESS" -> animateFeathers(true);
                        case "com.evveza.verba.action.ACTION_TRIANGLES_SELECTION_FAILURE" -> animateFeathers(false);
                        // dismissAllowingStateLoss does not throw if the close broadcast arrives
                        // after the fragment's state was saved.
                        case "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED" -> dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    // Errors raised while handling a broadcast are logged instead of propagating
                    // out of onReceive.
                    AnalyticsLogger.recordException(e);
                }
            }
        }

        private void showEndSheet() {
            // The dialog may be gone after the delay, so the sheet is shown only while the
            // fragment is still added. Errors creating or showing it are logged.
            if (isAdded()) {
                try {
                    // The end sheet receives the final feather count, already updated even if the
                    // last count animation is still running.
                    MiniGameEndSheet endSheetLayout = MiniGameEndSheet.newInstance(feathers, R.string.share_message_daily_mini_games, getTag());
                    GraphicUtils.showDialogSafely(getParentFragmentManager(), endSheetLayout, "dialog_bottom_end");
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }
        }
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes the registration from onCreateDialog. It then asks the triangles view and
        // GraphicUtils to cancel the view's animations and the intro set.
        AppUtils.unregisterReceiverSafely(requireContext(), receiver);
        trianglesLayout.cancelAnimations();
        GraphicUtils.cancelAnimatorSet(animatorSet);
    }
}
