/*
 * Runs the daily word positions mini game in a full-screen dialog. onCreateDialog registers a
 * broadcast receiver and plays a title-and-fade intro. It then picks the game's word, looks up its
 * metadata, shows the third field as the definition and gives the first field to the positions
 * view. Results arrive as broadcasts. On a solve the receiver records the play, notifies
 * TrophyManager and shows the end sheet a second later, and a close broadcast dismisses the
 * dialog. onDismiss unregisters the receiver that onCreateDialog registered.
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
import com.evveza.verba.graphic.VerbaPositionsLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class MiniGamePositionsDialog extends ImmersiveDialogFragment {
    private static final String LOG_TAG = "verbaLog_MGWordPos";

    /**
     * Word id chosen in onCreateDialog; read again when the solved game is recorded.
     */
    private String gameId;
    /**
     * Actions for the receiver, added in onCreateDialog before registration.
     */
    final IntentFilter filter = new IntentFilter();

    public static MiniGamePositionsDialog newInstance() {
        return new MiniGamePositionsDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View minigamePositionsView = inflater.inflate(R.layout.mini_game_positions, null);
        filter.addAction("com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED");
        filter.addAction("com.evveza.verba.action.ACTION_WORD_POSITIONS_FAILED");
        filter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");
        // Registered before the views are set up and kept until onDismiss unregisters it.
        AppUtils.registerReceiverSafely(requireContext(), receiver, filter);

        TextView title = minigamePositionsView.findViewById(R.id.title);
        TextView definition = minigamePositionsView.findViewById(R.id.text_mini_game_definition);
        LinearLayout layoutMiniGame = minigamePositionsView.findViewById(R.id.layout_mini_game);

        // Starting values for the intro: the title sits 2000 px off to the left and the game area
        // is transparent.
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
        // Child delays add to this one. The title moves from 450 ms to 1200 ms after start(), and
        // the game area fades from 850 ms to 1400 ms.
        animatorSet.setStartDelay(200);
        animatorSet.playTogether(titleTranslationX, layoutMiniGameAlpha);
        animatorSet.start();

        // The same game key is used when the play is recorded in the receiver, so both calls refer
        // to one daily game.
        gameId = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_POSITIONS");
        // The metadata array is read by position. The third field becomes the visible definition
        // and the first field sets up the positions grid.
        String[] wordWithDefinition = WordsManager.getMetadata(requireContext(), gameId);
        definition.setText(WordsManager.thirdField(wordWithDefinition));
        VerbaPositionsLayout positionsLayout = minigamePositionsView.findViewById(R.id.position_layout_minigame);
        positionsLayout.setupMini(WordsManager.firstField(wordWithDefinition));
        // Called right after the intro set starts, so the grids do not wait for the title and fade
        // animations.
        positionsLayout.animateGridsIn();

        AdManager.loadInterstitialAd(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(minigamePositionsView);

        @SuppressLint("ShowToast") AlertDialog dialog = builder.create();
        // Touches outside the content do not close the game.
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialog;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are skipped, since a switch on a null string would throw.
            if (intent != null && intent.getAction() != null) {
                try {
                    switch (intent.getAction()) {
                        // Only a solve ends the game here. The play is recorded and TrophyManager
                        // notified before the end sheet is scheduled.
                        case "com.evveza.verba.action.ACTION_WORD_POSITIONS_SOLVED" -> {
                            WordsManager.getInstance().recordMiniGamePlayed(requireContext(), gameId, "com.evveza.verba.minigame.DAILY_POSITIONS");
                            TrophyManager.onMiniGameFinished(requireContext());
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The end sheet is posted to the main thread 1000 ms after the solve.
                            handler.postDelayed(this::showEndSheet, 1000);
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

        private void showEndSheet() {
            // The dialog may be gone after the one-second delay, so the sheet is shown only while
            // the fragment is still added. Errors creating or showing it are logged.
            if (isAdded()) {
                try {
                    MiniGameEndSheet endSheetLayout = MiniGameEndSheet.newInstance(GameManager.getScreenLayout(), R.string.share_message_daily_mini_games, getTag());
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
        // Stops the receiver once the dialog is dismissed, matching the registration in
        // onCreateDialog.
        AppUtils.unregisterReceiverSafely(requireContext(), receiver);
    }
}
