/*
 * Bridges a view animation back to its VerbaTrianglesLayout: when the hold animation played on an
 * answered option finishes, it calls hideOptions so the next set of options can follow.
 */
package com.evveza.verba.graphic;

import android.view.animation.Animation;

class HoldAnimationListener implements Animation.AnimationListener {

    final VerbaTrianglesLayout owner;

    HoldAnimationListener(VerbaTrianglesLayout ownerComponent) {
        owner = ownerComponent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Do nothing here
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.hideOptions();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing here
    }
}
