/*
 * Starts a stored animator set when the animation it listens to ends, but only while the given end
 * sheet is still added, so a dismissed sheet never animates.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class AnimatorStarter extends AnimatorListenerAdapter {
    final MiniGameEndSheet sheet;
    final AnimatorSet animatorSet;

    AnimatorStarter(MiniGameEndSheet sheet, AnimatorSet animatorSet) {
        this.sheet = sheet;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (sheet.isAdded()) {
            animatorSet.start();
        }
    }
}
