/*
 * Animator-based counterpart of the view-animation end listener. When the watched Animator ends,
 * it starts the stored view animation on the text view if the reward fragment is still added, and
 * records any exception.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Animation;
import android.widget.TextView;

import com.evveza.verba.manager.AnalyticsLogger;

class AnimatorEndRestartListener extends AnimatorListenerAdapter {
    final RewardClaimFragment fragment;
    final TextView textView;
    final Animation animation;

    AnimatorEndRestartListener(RewardClaimFragment fragment, TextView textView, Animation animation) {
        this.fragment = fragment;
        this.textView = textView;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            if (fragment.isAdded()) {
                textView.startAnimation(animation);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
