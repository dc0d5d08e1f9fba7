/*
 * Runs after the press animation of a button set up with setupItem. If the player holds the
 * booster, it charges one booster the first time per setup, hides the counter and purchase icon,
 * and then forwards the click to the caller's listener. Otherwise it opens the market. usedHints
 * on the shared VerbaGameButton records that the booster was already charged, and setupItem resets
 * it to 0.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.BoosterManager;
import com.evveza.verba.manager.TrophyManager;

import app.reward.BoosterReward;

class UseBoosterAnimatorListener extends AnimatorListenerAdapter {
    private final VerbaGameButton button;
    private final BoosterReward boosterReward;
    private final View.OnClickListener listener;
    private final View view;

    UseBoosterAnimatorListener(VerbaGameButton button, BoosterReward boosterReward, View.OnClickListener listener, View v) {
        super();
        this.button = button;
        this.boosterReward = boosterReward;
        this.listener = listener;
        this.view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // hasAny is checked before the usedHints guard, so a later press after the last
            // booster was spent opens the market instead of repeating the free action.
            if (this.boosterReward.hasAny(button.getContext())) {
                // consume booster only once
                if (button.usedHints == 0) {
                    button.usedHints++;

                    this.boosterReward.consumeBooster(button.getContext());

                    TrophyManager.onHintConsumed(button.getContext());
                }

                // hide the counter and the purchase button
                button.counterText.setVisibility(View.INVISIBLE);
                button.purchaseButton.setVisibility(View.INVISIBLE);

                listener.onClick(this.view);
            } else {
                BoosterManager.openMarket(button.getContext());
            }
        } catch (Exception e) {
            // A failure in charging, trophy tracking or the listener is only recorded, and the
            // click is dropped.
            AnalyticsLogger.recordException(e);
        }
    }

}
