/*
 * Animation that moves a ProgressBar's progress linearly between from and to as the interpolated
 * time runs from 0 to 1.
 */
package com.evveza.verba.graphic;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation
	extends Animation {
	private final ProgressBar progressBar;
	private final float       from;
	private final float       to;

	public ProgressBarAnimation(final ProgressBar progressBar, final float from, final float to) {
	  super();
	  this.progressBar = progressBar;
	  this.from = from;
	  this.to = to;
	}
	@Override
	protected void applyTransformation(final float interpolatedTime, final Transformation t) {
	  super.applyTransformation(interpolatedTime, t);
	  // For example, from 20 to 80 at time 0.5 gives 50. The int cast truncates, so 49.9 becomes
	  // 49.
	  final float value = from + (to - from) * interpolatedTime;
	  progressBar.setProgress((int) value);
	}
}
