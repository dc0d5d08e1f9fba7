/*
 * Animation listener that, when the watched animation ends, starts a separately stored view
 * animation on a text view. It does so only while the reward fragment is still added, and records
 * any exception instead of letting it escape the callback.
 */
package com.evveza.verba.fragment;

import android.view.animation.Animation;
import android.widget.TextView;

import com.evveza.verba.manager.AnalyticsLogger;

class AnimationEndRestartListener implements Animation.AnimationListener {
    final RewardClaimFragment fragment;
    final TextView textView;
    final Animation animation;

    AnimationEndRestartListener(RewardClaimFragment fragment, TextView textView, Animation animation) {
        this.fragment = fragment;
        this.textView = textView;
        this.animation = animation;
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
            if (fragment.isAdded()) {
                // Uses this.animation, the stored follow-up animation, because the parameter
                // shadows the field and refers to the animation that just ended.
                textView.startAnimation(this.animation);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
