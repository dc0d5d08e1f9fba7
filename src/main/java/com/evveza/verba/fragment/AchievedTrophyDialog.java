/*
 * Plays a timed celebration for a trophy and then closes itself. onCreateDialog finds the trophy
 * id from the arguments in TrophyManager.TROPHIES, fills in its name and icon, and computes the
 * progress value to animate. Four animations start together in one AnimatorSet that waits 500 ms;
 * each has its own start delay, so they appear one after another. When the progress bar has faded
 * in, it fills up and a sound plays. About 2.5 s after the whole set ends, the dialog dismisses
 * itself, but only while the fragment is still added.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.reward.TrophyGroup;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.ProgressBarAnimation;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;

import java.util.Objects;

public class AchievedTrophyDialog extends ImmersiveDialogFragment {

    /**
     * Tag string that callers can pass when showing this dialog through a FragmentManager.
     */
    public static final String TAG = "dialog_achieved_trophy";

    public static AchievedTrophyDialog newInstance(String trophyId) {
        AchievedTrophyDialog dialog = new AchievedTrophyDialog();

        Bundle args = new Bundle();
        args.putString("trophy_id", trophyId);

        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_achieved_trophy, null);

        String trophyId = requireArguments().getString("trophy_id");

        // With a null or empty id, the inflated layout gets no trophy data and no animations.
        // Because the dismiss timer lives in the set's listener, the dialog then does not close by
        // itself.
        if (trophyId != null && !trophyId.isEmpty()) {
            try {
                TextView textInnerTitle = view.findViewById(R.id.inner_title_achieved);
                TextView textTrophyName = view.findViewById(R.id.text_trophy_title);
                ImageView imageTrophy = view.findViewById(R.id.image_trophy_achieved);
                ProgressBar progressBar = view.findViewById(R.id.progressBar_trophy_achieved);

                // This stays 0 if no trophy matches. The bar then animates from 0 to 0, and the
                // name and icon keep their layout defaults.
                int progressInPercent = 0;

                for (TrophyGroup trophyGroup : TrophyManager.TROPHIES) {
                    if (trophyId.equals(trophyGroup.id)) {
                        String trophyNameText = getString(trophyGroup.nameResId);
                        textTrophyName.setText(trophyNameText);
                        imageTrophy.setImageResource(trophyGroup.trophyIconResId);
                        // The percent is multiplied by 10 before it becomes the fill's end value,
                        // so 70 becomes 700.
                        progressInPercent = trophyGroup.getProgressPercent(requireContext()) * 10;
                        break;
                    }
                }

                AnimatorSet animInnerTitle = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_grow_from_middle_overshoot);
                animInnerTitle.setTarget(textInnerTitle);
                // The success sound is tied to the start of the title animation, so it plays when
                // that child starts inside the delayed set, not when the dialog is built.
                animInnerTitle.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundEffectManager.playSuccess3();
                    }
                });

                // Delays inside the set count from the set's start. The name fades in from 1000 to
                // 1500 ms, the icon grows from 1500 to 2100 ms, and the bar fades in from 2000 to
                // 2600 ms. The set's own 500 ms delay comes before all of these.
                ObjectAnimator animTrophyName = ObjectAnimator.ofFloat(textTrophyName, View.ALPHA, 0.f, 1.f);
                animTrophyName.setStartDelay(1000);
                animTrophyName.setDuration(500);

                AnimatorSet animTrophy = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), R.animator.animator_grow_from_middle);
                animTrophy.setStartDelay(1500);
                animTrophy.setDuration(600);
                animTrophy.setInterpolator(new DecelerateInterpolator());
                animTrophy.setTarget(imageTrophy);

                // The fill animation is built here but not started. The bar's fade listener starts
                // it, so the 1300 ms fill runs only after the bar is visible.
                ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(progressBar, 0f, (float) progressInPercent);
                progressBarAnimation.setDuration(1300);
                progressBarAnimation.setInterpolator(new DecelerateInterpolator());

                ObjectAnimator animProgressBar = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0.f, 1.f);
                animProgressBar.setStartDelay(2000);
                animProgressBar.setDuration(600);
                animProgressBar.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        try {
                            // The animation can end after the fragment has been removed, so
                            // isAdded keeps the fill and the sound from running for a detached
                            // dialog.
                            if (isAdded()) {
                                progressBar.startAnimation(progressBarAnimation);
                                SoundEffectManager.playSuccess1();
                            }
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }
                });

                // The set ends when its last child ends. If that child is the bar fade at 2600 ms,
                // the dialog closes about 5.6 s after it is built (500 + 2600 + 2500 ms). That
                // leaves time for the 1300 ms fill to finish first.
                AnimatorSet mainAnimSet = new AnimatorSet();
                mainAnimSet.setStartDelay(500);
                mainAnimSet.addListener(new AnimatorListenerAdapter() {
                    private void dismissDialog() {
                        try {
                            // The delayed post runs even if the fragment was removed in the
                            // meantime, so isAdded prevents dismissing a fragment that is already
                            // gone.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }

                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        new Handler(Looper.getMainLooper()).postDelayed(this::dismissDialog, 2500);
                    }
                });
                mainAnimSet.playTogether(animInnerTitle, animTrophyName, animTrophy, animProgressBar);
                mainAnimSet.start();

            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }

        // Same full-screen translucent setup as the image dialog: the custom layout fills the
        // screen with no title bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(view);

        Dialog dialog = builder.create();

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeDialogAnimation;

        return dialog;
    }
}
