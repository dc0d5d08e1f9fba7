/*
 * When the press animation on a game row ends, starts the activity that GameManager maps to the
 * badge's key from the adapter's context, then plays a fade-in transition.
 */
package com.evveza.verba.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.GameManager;

import app.reward.Badge;

class GameLaunchListener extends AnimatorListenerAdapter {
    final Badge item;
    final GameListAdapter adapter;

    GameLaunchListener(GameListAdapter adapter, Badge item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        try {

            Intent intent = new Intent(adapter.getContext(), GameManager.getGameActivityClass(item.key));

            adapter.getContext().startActivity(intent);

            GraphicUtils.fadeInMediumTransition(adapter.getContext());
        } catch (Exception ex) {
            // Failures are recorded, not thrown, so the animation callback never crashes the list.
            AnalyticsLogger.recordException(ex);
        }
    }
}
