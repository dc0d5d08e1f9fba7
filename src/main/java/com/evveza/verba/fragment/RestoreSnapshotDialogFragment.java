package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.playgames.CloudSaveData;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Full-screen dialog that shows a cloud snapshot's level, points and feathers. The user must tick
 * a confirmation box before the restore can start, and a completion state appears after a fixed
 * wait.
 */
public class RestoreSnapshotDialogFragment extends ImmersiveDialogFragment {

    /**
     * Held statically instead of in the arguments. newInstance must run before the dialog is
     * created, and the most recent call supplies the snapshot to every instance. After process
     * death it is null, and onCreateDialog then dismisses the restored dialog.
     */
    private static CloudSaveData snapshot;

    private TextView restoreProgressText;
    private VerbaButton completedButton;
    private LinearLayout preConfirmLayout;
    private RelativeLayout workingLayout;
    private ProgressBar progressBar;
    private ImageView closeButton;

    // animatorSet to allow canceling on dismiss
    private final AnimatorSet animatorSet = new AnimatorSet();

    public static RestoreSnapshotDialogFragment newInstance(CloudSaveData mySnapshot) {
        snapshot = mySnapshot;
        return new RestoreSnapshotDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // the static snapshot is gone if the process was recreated, so there is nothing to show
        if (snapshot == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // inflate layout
        @SuppressLint("InflateParams") View theView = inflater.inflate(R.layout.dialog_restore_snapshot, null);

        //////////////////////////////////////////////////////////////////////////////////////////////////
        // here we're going to show the version warning message in case of older snapshot compared to user
        //////////////////////////////////////////////////////////////////////////////////////////////////
        LinearLayout restoreWarningLayout = theView.findViewById(R.id.layout_restore_warning_outdated);

        // compare levels
        int userProgressLevel = ProgressTracker.getUserLevel(getContext());

        // The warning shows only when the snapshot level is strictly lower than the user's current
        // level; equal levels show none. For a user at level 12 the message is the label followed
        // by " 12".
        if(snapshot.getLevel() < userProgressLevel) {
            try {
                // set visible
                restoreWarningLayout.setVisibility(View.VISIBLE);
                // get text view
                TextView restoreWarningMessage = restoreWarningLayout.findViewById(R.id.text_restore_warning_message);
                // set message
                String restoreString = requireContext().getString(R.string.label_warning_restore_snapshot) + " " + userProgressLevel;
                restoreWarningMessage.setText(restoreString);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        } else {
            restoreWarningLayout.setVisibility(View.GONE);
        }

        //////////////////////////////////////////////////////////////////////
        // here we're going to map all the experience related data
        //////////////////////////////////////////////////////////////////////
        // snapshot level
        TextView snapshotLevel = theView.findViewById(R.id.text_snapshot_level);
        snapshotLevel.setText(snapshot.getLevelText());
        // snapshot points
        TextView snapshotPoints = theView.findViewById(R.id.text_snapshot_points);
        String pointString = snapshot.getPointsText(getContext());
        snapshotPoints.setText(pointString);
        // feathers
        TextView snapshotFeathers = theView.findViewById(R.id.text_snapshot_feathers);
        String featherString = snapshot.getFeathersText(getContext());
        snapshotFeathers.setText(featherString);

        //////////////////////////////////////////////////////////////////////////////////////////////////
        // here we're going to relate the animated parts and their views
        //////////////////////////////////////////////////////////////////////////////////////////////////

        // linear layout which is going to include a confirmation layer
        preConfirmLayout = theView.findViewById(R.id.layout_restore_pre_confirm);

        // layout that will be displayed after confirmation to show the restore progress
        workingLayout = theView.findViewById(R.id.layout_restore_working);

        // text view which shows a tutorial dialog
        TextView tutorialButton = theView.findViewById(R.id.text_restore_more_info);
        tutorialButton.setOnClickListener(v -> showTutorial());

        // relate restore button
        VerbaButton restoreButton = theView.findViewById(R.id.btn_restore_snapshot);
        // Restore stays disabled until the accept box is ticked; onAcceptChecked toggles it from
        // then on.
        restoreButton.disable(false);
        restoreButton.setOnClickListener(v -> onRestoreClicked(restoreButton));
        // relate accept check box
        CheckBox acceptCheckBox = theView.findViewById(R.id.check_accept_restore_snapshot);
        // set a listener
        acceptCheckBox.setOnClickListener(v -> onAcceptChecked(acceptCheckBox, restoreButton));

        // relate progress displaying views
        progressBar = theView.findViewById(R.id.progress_working_restore);
        // this will show "working" and "finished" messages
        restoreProgressText = theView.findViewById(R.id.inner_text_restoring_progress);
        // relate completed button
        completedButton = theView.findViewById(R.id.btn_restore_completed);
        // set close button
        closeButton = theView.findViewById(R.id.image_close);
        closeButton.setOnClickListener(v -> onCloseClicked());

        //////////////////////////////////////////////////////////////////////////////////////////////////
        // here we're going to build animated dialog
        //////////////////////////////////////////////////////////////////////////////////////////////////
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(theView);

        final Dialog dialog = builder.create();

        // Neither outside touches nor the back key close this dialog. Key code 4 is
        // KeyEvent.KEYCODE_BACK, and returning true consumes it, while other keys pass through.
        // Only the close button, or the done button after completion, dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        // block the back key
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // 4 = back
            return keyCode == 4;
        });

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideBottomDialogAnimation;

        return dialog;
    }

    /**
     * Static, so it holds no fragment reference; the button state follows the checkbox alone.
     * Unticking disables the restore button again.
     */
    private static void onAcceptChecked(CheckBox acceptCheckBox, VerbaButton restoreButton) {
        try {
            // check whether or not we need to disable button or enable it
            if (acceptCheckBox.isChecked()) {
                restoreButton.enable();
            } else {
                restoreButton.disable(false);
            }
            // sound effect touch
            SoundEffectManager.playTouch();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Clearing the listener first means a second tap cannot call restoreAsync or
     * startRestoreAnimation again. As a result, the animatorSet field is configured only once per
     * dialog.
     */
    private void onRestoreClicked(VerbaButton restoreButton) {
        // null-ify listener to prevent double-clicks
        restoreButton.setOnClickListener(null);
        // start animation
        startRestoreAnimation();
    }

    /**
     * Timeline from the tap: the close button and confirmation layer fade out from 200 to 650 ms,
     * then the progress bar and text fade in, finishing at 900 ms. The completion state is timed
     * at 7000 ms after the tap and is not signalled by restoreAsync.
     */
    private void startRestoreAnimation() {
        // start restoring in background
        Prefs.restoreAsync(getContext(), snapshot);

        // show working layout
        workingLayout.setVisibility(View.VISIBLE);

        // we'll start by declaring our close button and pre-confirmation layer fade out animators
        // and then chain a text and progress fade in
        AnimatorSet prePostFadeOutAnimatorSet = new AnimatorSet();

        ObjectAnimator imageFadeOutAnimator = ObjectAnimator.ofFloat(closeButton, "alpha", 1, 0);
        imageFadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        imageFadeOutAnimator.setDuration(450);
        imageFadeOutAnimator.setStartDelay(200);

        ObjectAnimator layoutFadeOutAnimator = ObjectAnimator.ofFloat(preConfirmLayout, "alpha", 1, 0);
        layoutFadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        layoutFadeOutAnimator.setDuration(450);
        layoutFadeOutAnimator.setStartDelay(200);

        prePostFadeOutAnimatorSet.playTogether(imageFadeOutAnimator, layoutFadeOutAnimator);
        // dismiss them from visibility on end
        prePostFadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can arrive after the dialog is gone, so views are only hidden
                // while the fragment is attached.
                if (isAdded()) {// dismiss
                    preConfirmLayout.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                }
            }
        });


        // similarly, declare our working layer animators
        AnimatorSet restoreFadeIn = new AnimatorSet();

        ObjectAnimator progressFadeInAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 0, 1);
        progressFadeInAnimator.setDuration(250);

        ObjectAnimator textFadeInAnimator = ObjectAnimator.ofFloat(restoreProgressText, "alpha", 0, 1);
        textFadeInAnimator.setDuration(250);

        restoreFadeIn.playTogether(progressFadeInAnimator, textFadeInAnimator);

        // play completion animation after a few seconds
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> showRestoreCompleted(progressFadeInAnimator), 7000);

        // start playing sequentially
        animatorSet.playSequentially(prePostFadeOutAnimatorSet, restoreFadeIn);
        // animatorSet is a field so onDismiss can cancel it. The delayed completion callback is
        // posted separately and is not cancelled there.
        animatorSet.start();
    }
    
    /**
     * Runs 7000 ms after the tap, possibly after dismissal, hence the isAdded check. reverse()
     * takes the progress bar from its current alpha back to 0 over the same 250 ms.
     */
    private void showRestoreCompleted(ObjectAnimator progressFadeInAnimator) {
        try {
            // check if still active
            if (isAdded()) {
                // we'll fade out/in progress/text and solve everything when that happens

                // reverse the progress fade in restoreFadeIn
                progressFadeInAnimator.reverse();

                // show text layer change
                String completionMessage = requireContext().getString(R.string.message_restore_snapshot_completed);
                GraphicUtils.crossFadeText(getContext(), restoreProgressText, completionMessage);

                // show completion button
                ObjectAnimator completionButtonFadeInAnimator = ObjectAnimator.ofFloat(completedButton, "alpha", 0, 1);
                // The done button is fully visible 1450 ms after completion starts (1000 ms delay
                // + 450 ms fade).
                completionButtonFadeInAnimator.setDuration(450);
                completionButtonFadeInAnimator.setStartDelay(1000);
                completionButtonFadeInAnimator.start();

                // relate to button and set dismissal
                completedButton.setOnClickListener(this::onDoneClicked);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the activity has saved its
     * state.
     */
    private void onDoneClicked(View theView) {
        // just dismiss
        this.dismissAllowingStateLoss();
    }

    /**
     * Tutorial pages appear in the order added. It opens as a separate dialog on top of this one,
     * and any failure to show it is recorded rather than thrown.
     */
    private void showTutorial() {
        try {
            // related array list of reference IDs pointing to layouts we will load
            ArrayList<Integer> viewList = new ArrayList<>();
            // add fragments explaining play games sync
            viewList.add(R.layout.view_tutorial_play_games_1);
            viewList.add(R.layout.view_tutorial_play_games_2);
            viewList.add(R.layout.view_tutorial_play_games_3);
            viewList.add(R.layout.view_tutorial_play_games_4);

            CarouselInfoDialog dialog = CarouselInfoDialog.newInstance(viewList,
                    R.string.label_google_play_games);

            GraphicUtils.showDialogSafely(requireActivity().getSupportFragmentManager(),
                    dialog, "dialog_short_tutorial_play_games");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Same dismissal as the done button, so closing also works after the activity has saved its
     * state.
     */
    private void onCloseClicked() {
        SoundEffectManager.playTouch();
        this.dismissAllowingStateLoss();
    }

    /**
     * Cancelling here stops the fade sequence once the dialog goes away. The sequence's end
     * listener also checks isAdded before touching views.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // clean up animator set
        GraphicUtils.cancelAnimatorSet(animatorSet);
    }
}
