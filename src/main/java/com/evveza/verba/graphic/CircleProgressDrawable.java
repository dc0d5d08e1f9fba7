/*
 * Draws a filled circle in ringColor with a pie wedge in arcColor on top, whose angle follows the
 * drawable's level: level 0 to 100 maps to 0 to 360 degrees. onBoundsChange sizes the drawing
 * rectangles from the bounds and the paint's current stroke width, so setRingWidth must be called
 * before the bounds are set for the width to affect the inset. startLevelAnimation drives a
 * drawable's level from 0 to 100 over 25 seconds.
 */
package com.evveza.verba.graphic;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class CircleProgressDrawable
	extends Drawable {
	final float baseAngle = 0;

	Paint   paint              = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF   outerRect;
	RectF   arcRect;

	private final int ringColor;
	private final int arcColor;

	float sweepAngle;

	public CircleProgressDrawable(final int ringColor, final int arcColor) {
	  this.ringColor = ringColor;
	  this.arcColor = arcColor;
	}

	public void setRingWidth(final float widthDp, final DisplayMetrics metrics) {
		final float widthPx = widthDp*metrics.density;
		paint.setStrokeWidth(widthPx);
	}

	/**
	 * The animator updates the drawable passed in, not necessarily this instance.
	 */
	public void startLevelAnimation(final CircleProgressDrawable drawable) {
		final ValueAnimator animator = ValueAnimator.ofInt(0, 100);
		animator.setDuration(25000);
		animator.addUpdateListener(valueAnimator -> setLevelFromAnimator(drawable, valueAnimator));

		animator.start();
	}

	private static void setLevelFromAnimator(final CircleProgressDrawable drawable, final ValueAnimator valueAnimator) {
		new StringBuilder().append("val: ").append(((Integer) valueAnimator.getAnimatedValue()).intValue());
		drawable.setLevel((Integer) valueAnimator.getAnimatedValue());
	}

	@Override
	public void draw(final Canvas canvas) {
		canvas.save();
		// drawArc measures angle 0 from the three o'clock position, so rotating by -90 degrees
		// about the centre makes the wedge start at twelve o'clock and grow clockwise. The
		// save/restore pair undoes the rotation.
		canvas.rotate(-90, getBounds().centerX(), getBounds().centerY());
		paint.setColor(ringColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawOval(outerRect, paint);
		paint.setColor(arcColor);
		paint.setStyle(Paint.Style.FILL);
		// useCenter true closes the arc through the centre, so a filled pie wedge is drawn rather
		// than a thin arc.
		canvas.drawArc(arcRect, 0, sweepAngle, true, paint);
		canvas.restore();
	}

	@Override
	public void setAlpha(final int i) {
		paint.setAlpha(i);
	}

	@Override
	public void setColorFilter(final ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return paint.getAlpha();
	}

	@Override
	protected void onBoundsChange(final Rect bounds) {
		super.onBoundsChange(bounds);
		arcRect = new RectF(bounds);
		outerRect = arcRect;
		// The inset is half the stroke width plus one, truncated to an int; for example, a 6 px
		// stroke gives an inset of 4.
		int strokeWidth = (int) ((paint.getStrokeWidth() / 2) + 1);
		arcRect.inset(strokeWidth, strokeWidth);
	}

	@Override
	protected boolean onLevelChange(final int level) {
		// For example, level 25 gives 25 * 360 / 100 = 90 degrees. The method always invalidates,
		// but it returns true only when the angle actually changed.
		float changedSweepAngle = (level * 360f) / 100 + baseAngle;
		boolean changed         = changedSweepAngle != sweepAngle;
		sweepAngle = changedSweepAngle;
		invalidateSelf();
		return changed;
	}
}
