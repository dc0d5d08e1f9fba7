/*
 * Ends the reward claim sequence. When the watched animation finishes, it plays the coin sound,
 * reveals the hidden exit button with a fade-in and wires its click to close the reward dialog.
 * Failures are recorded; if an early step throws, the button stays hidden.
 */
package com.evveza.verba.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evveza.verba.R;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

class ExitButtonAnimationListener implements Animation.AnimationListener {
    final RewardClaimFragment fragment;
    final VerbaButton exitButton;

    ExitButtonAnimationListener(RewardClaimFragment fragment, VerbaButton exitButton) {
        this.fragment = fragment;
        this.exitButton = exitButton;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            SoundEffectManager.playCoins();
            exitButton.setVisibility(View.VISIBLE);
            exitButton.startAnimation(AnimationUtils
                    .loadAnimation(fragment.getContext(), R.anim.fade_in_medium));
            // The click handler is attached only here, so the exit button cannot close the dialog
            // before this point in the sequence.
            exitButton.setOnClickListener(this::dismissDialog);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void dismissDialog(View v) {
        try {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state; any exception here is swallowed without being recorded.
            fragment.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }
}
