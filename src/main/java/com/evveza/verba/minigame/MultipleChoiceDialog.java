/*
 * Runs the daily multiple-choice mini game in a full-screen dialog fragment and tracks a feather
 * reward that starts at 2. Broadcasts drive its state. Each failure lowers the reward by one
 * without going below zero and animates the shown number down. A success records the play,
 * notifies TrophyManager and, 600 ms later, opens the end sheet carrying the remaining feathers. A
 * close broadcast dismisses the dialog. The receiver is registered in onCreateDialog before the
 * layout is set up and unregistered in onDismiss. There is no hint button or end-of-animation
 * listener here.
 */
package com.evveza.verba.minigame;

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
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.fragment.MiniGameEndSheet;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaMultipleChoiceLayout;
import com.evveza.verba.manager.AdManager;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.manager.WordsManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class MultipleChoiceDialog extends ImmersiveDialogFragment {

    /**
     * Holds the success, failure and close actions, added in onCreateDialog before registration.
     */
    final IntentFilter actionFilter = new IntentFilter();

    /**
     * Feathers still to be earned. It is set to 2 in onCreateDialog, lowered by one per failure
     * with a floor of 0, and read by showShareDialog. Example: two failures give 2, then 1, then
     * 0, and a third failure keeps 0.
     */
    private int feathers;

    /**
     * Label for feathers, written once at setup and then on each frame of the failure countdown.
     */
    private TextView feathersText;

    private String gameId;
    private static final String logTag = "verbaLog_MGMultiChoice";

    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            {
                // A broadcast without an action cannot match any case, so it is ignored.
                if (intent == null || intent.getAction() == null) return;
                new StringBuilder().append("Action received: ").append(intent.getAction());

                try {
                    switch (intent.getAction()) {
                        case "com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_SUCCESS": {
                            // Record the played mini game and show the share dialog after a delay

                            WordsManager.getInstance().recordMiniGamePlayed(
                                    requireContext(), gameId, "com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE");

                            TrophyManager.onMiniGameFinished(requireContext());
                            final Handler handler = new Handler(Looper.getMainLooper());
                            // The end sheet opens 600 ms after the success. It reads feathers at
                            // that moment, so the reward it shows reflects every failure handled
                            // before then.
                            handler.postDelayed(() -> {

                                showShareDialog();

                            }, 600);
                            break;
                        }
                        case "com.evveza.verba.action.ACTION_MINI_GAME_CLOSED":
                            // dismissAllowingStateLoss does not throw when the close arrives after
                            // the host has saved its state.
                            dismissAllowingStateLoss();
                            break;
                        case "com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_FAILURE": {
                            // Show animation indicating -1 feathers and reduce the current feathers in mindgame.
                            ValueAnimator animator = ValueAnimator.ofInt(feathers, Math.max(0, feathers - 1));
                            // The animator counts from the old value to the new one over 200 ms.
                            // When feathers is already 0 it runs from 0 to 0 and the label stays
                            // 0.
                            animator.setDuration(200L);

                            animator.addUpdateListener(animation -> {
                                updateFeathersText(animation);
                            });

                            animator.start();

                            // The field drops at once rather than when the animation ends, so a
                            // success arriving mid-animation already sees the reduced reward.
                            feathers = Math.max(0, feathers - 1);
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions, for example from requireContext after detachment, are reported
                    // rather than thrown from the receiver.
                    AnalyticsLogger.recordException(ex);
                }
            }

        }

        // Writes the animator's current integer value as text, so the label steps through each
        // intermediate count.
        private void updateFeathersText(ValueAnimator animation){
            feathersText.setText(animation.getAnimatedValue().toString());
        }

        // Passes the remaining feathers, the share message and this dialog's tag to the end sheet.
        // It is skipped when the fragment is no longer added, since getParentFragmentManager would
        // throw then.
        private void showShareDialog() {
            if (MultipleChoiceDialog.this.isAdded()) {
                try {

                    MiniGameEndSheet mgSheetDialog = MiniGameEndSheet.newInstance(
                            MultipleChoiceDialog.this.feathers, R.string.share_message_daily_mini_games,
                            MultipleChoiceDialog.this.getTag());

                    GraphicUtils.showDialogSafely(MultipleChoiceDialog.this.getParentFragmentManager(), mgSheetDialog, "dialog_bottom_end");

                }
                catch (Exception ex){
                    AnalyticsLogger.recordException(ex);
                }
            }
        }
    };

    public static MultipleChoiceDialog newInstance() {
        return new MultipleChoiceDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //get the main parent view to emulate basic Dialog
        @SuppressLint("InflateParams") View dialog = requireActivity().getLayoutInflater().inflate(R.layout.mini_game_multiple_choice, null);

        actionFilter.addAction("com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_SUCCESS");
        actionFilter.addAction("com.evveza.verba.action.ACTION_MULTIPLE_CHOICE_FAILURE");
        actionFilter.addAction("com.evveza.verba.action.ACTION_MINI_GAME_CLOSED");

        // Registered before feathers and the layout are initialised. onDismiss unregisters it.
        AppUtils.registerReceiverSafely(requireContext(), actionReceiver, actionFilter);


        TextView title = dialog.findViewById(R.id.title);
        LinearLayout mgLayout = dialog.findViewById(R.id.layout_mini_game);

        // Start values match the animators so the title and game area stay hidden until the set
        // begins.
        title.setTranslationX(-2000);
        mgLayout.setAlpha(0f);

        //initial animation
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(title, View.TRANSLATION_X, -2000f, 0f);
        slideIn.setStartDelay(250);
        slideIn.setInterpolator(new OvershootInterpolator());
        slideIn.setDuration(750);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(mgLayout, View.ALPHA, 0f, 1f);
        fadeIn.setStartDelay(750);
        fadeIn.setDuration(550);


        // Timeline from start(): after the 200 ms set delay, the title slides in from 450 to 1200
        // ms and the game area fades in from 950 to 1500 ms.
        AnimatorSet final_set = new AnimatorSet();
        final_set.setStartDelay(200);
        final_set.playTogether(slideIn, fadeIn);

        final_set.start();

        // Start with two feathers to earn and show them
        feathers = 2;
        // Shows the starting reward of 2 before any answer has been given.
        feathersText = dialog.findViewById(R.id.text_minigame_multiple_earned_feathers);
        feathersText.setText(String.valueOf(feathers));
        gameId = WordsManager.getInstance().pickWordFor(getContext(), "com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE");

        VerbaMultipleChoiceLayout multipleChoiceLayout = dialog.findViewById(R.id.layout_mini_game_multiple_choice);
        // The layout is set up with the word picked above, then plays its own entrance animation
        // alongside the dialog's.
        multipleChoiceLayout.setup(gameId);
        multipleChoiceLayout.animateIn();

        // Starts loading an interstitial ad while the game is being played.
        AdManager.loadInterstitialAd(getActivity());

        //now create Dialog instance with proper theme
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        builder.setView(dialog);

        final Dialog dialogWindow = builder.create();
        // Taps outside the game do not cancel the dialog.
        dialogWindow.setCanceledOnTouchOutside(false);
        Window window = dialogWindow.getWindow();
        // Applies the slide window animation style. requireNonNull fails at once if the dialog has
        // no window.
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.SlideLeftBottomDialogAnimation;

        return dialogWindow;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ends broadcast delivery after dismissal, matching the registration in onCreateDialog.
        AppUtils.unregisterReceiverSafely(requireContext(), actionReceiver);
    }


}
