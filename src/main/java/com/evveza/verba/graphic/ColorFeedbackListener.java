/*
 * Gives immediate feedback on a finished pair: when the shared timing animator starts, both
 * combinator slots take VerbaHalvesLayout's success or error colour and the matching sound plays.
 * PairResultListener turns them white again when the same animator ends.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;

import com.evveza.verba.manager.SoundEffectManager;

class ColorFeedbackListener extends AnimatorListenerAdapter {
    final VerbaHalvesLayout halvesLayout;
    final boolean success;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onAnimationStart(Animator animation) {
            // success is fixed at construction from the pair check in onHalfClicked.
            if (success) {
                halvesLayout.leftCombinator.setTextColor(halvesLayout.colorSuccess);
                halvesLayout.rightCombinator.setTextColor(halvesLayout.colorSuccess);
                SoundEffectManager.playChime();
            } else {
                halvesLayout.leftCombinator.setTextColor(halvesLayout.colorError);
                halvesLayout.rightCombinator.setTextColor(halvesLayout.colorError);
                SoundEffectManager.playClickFail();
            }
        }

    ColorFeedbackListener(VerbaHalvesLayout halvesLayout, boolean success)
    {
        this.halvesLayout = halvesLayout;
        this.success = success;
    }
}
