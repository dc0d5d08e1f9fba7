/*
 * Ends a like vote: when the press animation on the like image finishes, it records a positive
 * word vote, hides the bottom panel and shows a golden snackbar anchored to it, reporting any
 * exception to AnalyticsLogger.
 */
package com.evveza.verba.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

class LikeWordAnimationListener extends AnimatorListenerAdapter {
    /**
     * The dialog whose package-private wordNumber and bottomLayout fields are read when the
     * animation ends.
     */
    final LevelPassedDialog levelPassedDialog;

    LikeWordAnimationListener(LevelPassedDialog levelPassedDialog) {
        this.levelPassedDialog = levelPassedDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // The animation can finish after the dialog has been detached, when getContext returns
            // null and requireContext would throw, so all the work is skipped then.
            if (levelPassedDialog.isAdded()) {
                // Register the event
                AnalyticsLogger.logWordVoteAsync(levelPassedDialog.getContext(),
                        levelPassedDialog.wordNumber, true);
                // Hide the panel and show a snackbar
                levelPassedDialog.bottomLayout.setVisibility(View.INVISIBLE);
                AppUtils.showGoldenSnackbar(levelPassedDialog.bottomLayout,
                        levelPassedDialog.getContext(),
                        levelPassedDialog.requireContext().getString(R.string.toast_word_like_given));
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
