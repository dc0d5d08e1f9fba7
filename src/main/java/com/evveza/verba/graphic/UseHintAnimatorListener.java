/*
 * Runs after the press animation of a button set up with setupWithVideoHint. It asks the button's
 * consumeHint whether a booster is available; consumeHint itself shows the video-hint dialog or
 * opens the market when none is. On success it charges one booster on every press, counts it in
 * usedHints, refreshes the counter and then forwards the click.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.TrophyManager;

import app.reward.BoosterReward;

class UseHintAnimatorListener extends AnimatorListenerAdapter {
    private final VerbaGameButton button;
    private final BoosterReward boosterReward;
    private final View.OnClickListener listener;
    private final View view;

    UseHintAnimatorListener(VerbaGameButton button, BoosterReward boosterReward, View.OnClickListener listener, View v) {
        super();
        this.button = button;
        this.boosterReward = boosterReward;
        this.listener = listener;
        this.view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.button.consumeHint(this.boosterReward)) {
            try {
                button.usedHints++;

                this.boosterReward.consumeBooster(this.button.getContext());

                button.updateCounter(this.boosterReward);

                TrophyManager.onHintConsumed(this.button.getContext());
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }

            // The listener runs in its own try block, so the click still goes through even if
            // charging or the counter update threw.
            try {
                listener.onClick(this.view);
            } catch (Exception e) {
                AnalyticsLogger.recordException(e);
            }
        }
    }
}
