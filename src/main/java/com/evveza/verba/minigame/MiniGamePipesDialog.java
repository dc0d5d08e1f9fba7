/*
 * Runs the daily pipes mini game in a full-screen dialog and keeps a feather score for the round.
 * onCreateDialog inflates the layout and registers a broadcast receiver for five actions. It then
 * plays a title-and-fade intro, picks the game's word through WordsManager and passes it to the
 * pipes view. Results arrive as broadcasts. The receiver raises or lowers the shared feathers
 * field and redraws feathersText, and on a solve or when attempts run out it records the play and
 * shows the end sheet with the final count. The receiver stays registered from onCreateDialog
 * until onDismiss.
 */
package com.evveza.verba.minigame;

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
import com.evveza.verba.graphic.VerbaPipesLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class MiniGamePipesDialog extends ImmersiveDialogFragment {
    private static final String LOG_TAG = "verbaLog_MGPipes";

    /**
     * Word picked for this round in onCreateDialog; onFinished reads it again to record the play
     * under the same id.
     */
    private String gameId;
    /**
     * Actions the receiver listens for; its switch has a case for each of the five added in
     * onCreateDialog.
     */
    final IntentFilter filter = new IntentFilter();
    /**
     * Feather score for this round, kept between 0 and 4 by the receiver and passed to the end
     * sheet when the game ends.
     */
    private int feathers = 0;
    private TextView feathersText;

    public static MiniGamePipesDialog newInstance() {
        return new MiniGamePipesDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with no parent because the view becomes the dialog's content through
        // builder.setView below.
        View minigamePipesView = inflater.inflate(R.layout.mini_game_pipes, null);
        filter.addAction("com.evveza.verba.action.ACTION_PIPES_ATTEMPT_SUCCESS");
        filter.addAction("com.evveza.verba.action.ACTION_PIPES_ATTEMPT_FAILED");
        filter.addAction("com.evveza.verba.action.ACTION_PIPES_SOLVED");
        filter.addAction("com.evveza.verba.action.ACTION_PIPES_FINISHED_ATTEMPTS");
        filter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        // Registered before the views are set up; onDismiss unregisters the same receiver object.
        AppUtils.registerReceiverSafely(requireContext(), receiver, filter);

        TextView title = minigamePipesView.findViewById(R.id.title);
        LinearLayout layoutMiniGame = minigamePipesView.findViewById(R.id.layout_mini_game);
        feathersText = minigamePipesView.findViewById(R.id.text_minigame_pipes_earned_feathers);
        // Shows the starting score, which is 0 on a new instance.
        feathersText.setText(String.valueOf(feathers));
        // Starting values for the intro animators below: the title sits 2000 px to the left and
        // the game area is fully transparent.
        title.setTranslationX(-2000);
        layoutMiniGame.setAlpha(0);

        ObjectAnimator titleTranslationX = ObjectAnimator.ofFloat(title, View.TRANSLATION_X, -2000, 0);
        titleTranslationX.setStartDelay(250);
        titleTranslationX.setInterpolator(new OvershootInterpolator());
        titleTranslationX.setDuration(750);

        ObjectAnimator layoutMiniGameAlpha = ObjectAnimator.ofFloat(layoutMiniGame, View.ALPHA, 0, 1);
        layoutMiniGameAlpha.setStartDelay(650);
        layoutMiniGameAlpha.setDuration(550);

        AnimatorSet animatorSet = new AnimatorSet();
        // Child delays add to the set's own delay. The title slides in from 450 ms to 1200 ms
        // after start(), and the game area fades in from 850 ms to 1400 ms.
        animatorSet.setStartDelay(200);
        animatorSet.playTogether(titleTranslationX, layoutMiniGameAlpha);
        animatorSet.start();

        // The same game key is used in onFinished when the play is recorded, so both calls refer
        // to one daily game.
        gameId = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_PIPES");
        VerbaPipesLayout pipesLayout = minigamePipesView.findViewById(R.id.pipes_layout_mini_game);
        pipesLayout.setupMini(gameId);
        pipesLayout.playIntroAnimation();

        AdManager.loadInterstitialAd(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(minigamePipesView);

        @SuppressLint("ShowToast") AlertDialog dialog = builder.create();
        // Touches outside the content do not close the game.
        dialog.setCanceledOnTouchOutside(false);
        // getWindow is checked for null before the window's enter and exit animation style is set.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialog;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        // Shared end path for a solved puzzle and for running out of attempts. It records the play
        // under gameId, notifies TrophyManager, then schedules the end sheet 100 ms later on the
        // main thread.
        private void onFinished() {
            WordsManager.getInstance().recordMiniGamePlayed(requireContext(), gameId, "com.evveza.verba.minigame.DAILY_PIPES");
            TrophyManager.onMiniGameFinished(requireContext());
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::showEndSheet, 100);
        }

        private void showEndSheet() {
            // The fragment may have been dismissed during the delay, so the sheet is shown only
            // while it is still added. Any failure is logged rather than thrown.
            if (isAdded()) {
                try {
                    // The end sheet receives the final feather count and this dialog's tag.
                    MiniGameEndSheet endSheetLayout = MiniGameEndSheet.newInstance(feathers, R.string.share_message_daily_mini_games, getTag());
                    GraphicUtils.showDialogSafely(getParentFragmentManager(), endSheetLayout, "dialog_bottom_end");
                } catch (Exception e) {
                    AnalyticsLogger.recordException(e);
                }
            }

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are skipped, since a switch on a null string would throw.
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        // Both endings go through onFinished; any other action falls through the
                        // switch without effect.
                        case "com.evveza.verba.action.ACTION_PIPES_FINISHED_ATTEMPTS", "com.evveza.verba.action.ACTION_PIPES_SOLVED" -> this.onFinished();
                        case "com.evveza.verba.action.ACTION_PIPES_ATTEMPT_SUCCESS" -> {
                            // reward is capped at 4 feathers
                            feathers = Math.min(4, feathers + 1);
                            feathersText.setText(String.valueOf(feathers));
                        }
                        case "com.evveza.verba.action.ACTION_PIPES_ATTEMPT_FAILED" -> {
                            // A failed attempt costs one feather but never drops the score below
                            // 0; for example, 1 goes to 0 and then stays 0.
                            feathers = Math.max(0, feathers - 1);
                            feathersText.setText(String.valueOf(feathers));
                        }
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
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the registration in onCreateDialog so the receiver gets no actions after the
        // dialog is gone.
        AppUtils.unregisterReceiverSafely(requireContext(), receiver);
    }
}
