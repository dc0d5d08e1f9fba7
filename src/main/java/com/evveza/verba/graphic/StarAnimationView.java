package com.evveza.verba.graphic;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.evveza.verba.manager.AnalyticsLogger;

import java.util.Random;

/**
 * View that draws any number of stars that rotate and float up the screen.
 */
public class StarAnimationView extends View {

    // Effectively defines different styles the the animation type
    public static final int SIZE_SMALL = 1000;
    /**
     * These are style selectors for setStarStyle, not sizes. Any other value leaves the star count
     * and alpha as they were.
     */
    public static final int SIZE_MEDIUM = 2000;
    public static final int SIZE_LARGE = 3000;

    /** The number of star to be animated */
    private int starCount = 30;
    /** The maximum alpha value for the stars */
    private int maxAlpha = 255;

    /** Speed of the stars along the screen in dp/s */
    private static final int SPEED_DP = 200;

    /** Minimum size factor. Final size is in the range [MIN_SCALE, MIN_SCALE+SCALE_RANGE] */
    private static final float MIN_SCALE = 0.45f;
    /** Size range delta */
    private static final float SCALE_RANGE = 0.55f;

    /** Weight of the star's size in its alpha multiplier */
    private static final float MIN_ALPHA_FACTOR = 0.5f;
    /** Weight of the random part of the alpha multiplier */
    private static final float ALPHA_RANGE_FACTOR = 0.5f;

    /**
     * Sized from starCount when the view is built. starCount and maxAlpha are per view,
     * so setStarStyle changes them only for this instance.
     */
    private Particle[] stars = new Particle[starCount];

    /** Time-based animation to update the star positions every frame */
    private TimeAnimator timer;

    /** Star drawable to be drawn */
    private Drawable starDrawable;
    /** Radius of the star to be drawn */
    private float starRadius;
    /** Base speed of the stars in pixels per second */
    private float fallSpeed;
    /** Used for creating variation in stars before movement begins */
    private final Random random = new Random(1337L);

    /** Time stamp for the time animator to track */
    private long pausedTime;

    public StarAnimationView(Context context) {
        super(context);
        initView();
    }

    public StarAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StarAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Nothing to set up here
    }

    /**
     * Per-star state. posX/posY are the star's centre in view pixels.
     */
    private static class Particle {
        /** Position coordinate */
        private float posX;
        private float posY;
        /** Size multiplier */
        private float scale;
        /** Alpha multiplier. Modulates the alpha channel of the element to make it appear subtler */
        private float alpha;
        /** Speed of the particle */
        private float speed;
    }

    /**
     * random has a fixed seed, so each view produces the same sequence of star layouts.
     */
    private void resetStar(Particle star, int w, int h) {
        try {
            // Scale falls in [0.45, 1.0).
            star.scale = MIN_SCALE + random.nextFloat() * SCALE_RANGE;

            // Start out offscreen
            star.posX = w * random.nextFloat();
            // posY is the centre, so h plus the scaled radius puts the star just below the bottom
            // edge. The extra up to h/4 staggers entry; with h = 1000 and r = 20 the start is 1020
            // to 1270.
            star.posY = h + (star.scale * starRadius); // push fully offscreen, plus one star width
            star.posY += h * random.nextFloat() / 4f; // and some fraction of one screen height

            // Alpha is 0.5 * scale plus up to 0.5 of noise, in [0.225, 1.0), so bigger stars tend
            // to be brighter. The speed then scales with alpha * scale. At density 2 the base
            // speed is 400 px/s, so the range runs from about 40.5 to 400 px/s.
            star.alpha = star.scale * MIN_ALPHA_FACTOR + random.nextFloat() * ALPHA_RANGE_FACTOR;

            // Speed depends on the star's alpha and size
            star.speed = fallSpeed * star.alpha * star.scale;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onTimeUpdate (TimeAnimator animation, long totalTime, long deltaTime) {
        try {
            // Positions depend on width and height, so frames before layout are skipped.
            if (!isLaidOut()) return;

            advanceStars(deltaTime);

            // Ask for a redraw after the next animation callback
            invalidate();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Start the animation timer where it last was.
     */
    private void startTimer() {
        try {
            if (timer != null) {
                timer.start();
                // The saved play time is restored after start. Motion itself uses only deltaTime.
                timer.setCurrentPlayTime(pausedTime);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void advanceStars(float dt) {
        try {
            // for each star, update its position according to our time delta and speed
            float s = dt / 1000f;
            int w = getWidth();
            int h = getHeight();
            for (Particle star : stars) {
                star.posY -= star.speed * s; // move upward
                float r = star.scale * starRadius;
                // A star is recycled once it is entirely above the top edge, with its centre plus
                // radius below 0.
                if (star.posY + r < 0) resetStar(star, w, h); // send this one back below the bottom
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Pause the timer, saving where we paused.
     */
    public void pauseAnimation() {
        try {
            // Only a running timer is paused, so pausedTime keeps its last value otherwise.
            if (timer != null && timer.isRunning()) {
                pausedTime = timer.getCurrentPlayTime();
                timer.pause();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Continue from where the timer paused.
     */
    public void resumeAnimation() {
        try {
            // Only a paused timer resumes here; a timer never started needs startAfterDelay.
            if (timer != null && timer.isPaused()) {
                // Resume timer, at same time stamp
                timer.start();
                timer.setCurrentPlayTime(pausedTime);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Call this before the view is sized. The new array holds no Particles until onSizeChanged
     * fills it, and starRadius and fallSpeed stay 0 until this runs.
     */
    public void setStarStyle(int sizeType, int starResourceId) {
        try {
            // Style size number types all correspond to a range of values
            if (sizeType == SIZE_SMALL) {
                starCount = 15;
                maxAlpha = 100;
            } else if (sizeType == SIZE_MEDIUM) {
                starCount = 30;
                maxAlpha = 150;
            } else if (sizeType == SIZE_LARGE) {
                starCount = 45;
                maxAlpha = 255;
            }

            // Create and initialize bitmap drawable
            starDrawable = new BitmapDrawable(getResources(), GraphicUtils.loadBitmapFromDrawable(getContext(), starResourceId));

            // Star size should be the max of its width and height
            starRadius = Math.max(starDrawable.getIntrinsicWidth(), starDrawable.getIntrinsicHeight()) / 2f;

            // Convert dp speed constant to pixels
            fallSpeed = SPEED_DP * getResources().getDisplayMetrics().density;

            // Reset the stars array, based on the new sizing
            stars = new Particle[starCount];
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Start animation but have to delay.
     * @param delay Delay in milliseconds
     */
    public void startAfterDelay (int delay) {
        try {
            // Delay starting of the animation task
            if (delay > 0) {
                // startTimer checks timer when the post runs. If the view was detached in the
                // meantime, timer is null and nothing starts.
                new Handler(Looper.getMainLooper()).postDelayed(() -> startTimer(), delay);
            } else {
                if (timer != null) {
                    // Start the timer immediately
                    timer.start();
                    timer.setCurrentPlayTime(pausedTime);
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // The timer exists only while attached, so an immediate start before attachment does
            // nothing.
            timer = new TimeAnimator();
            // Update the stars on every animation frame
            timer.setTimeListener((animation, totalTime, deltaTime) -> onTimeUpdate(animation, totalTime, deltaTime));
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            timer.cancel();
            // The time listener is cleared so the released timer no longer refers to this view.
            timer.setTimeListener(null);
            timer.removeAllListeners();
            timer = null;
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Draw each star with appropriate rotation
            int h = getHeight();
            for (Particle star : stars) {
                float r = star.scale * starRadius;
                // Stars fully outside the view are not drawn.
                if (star.posY + r < 0) continue; // off the top
                if (star.posY - r > h) continue; // off the bottom

                // Save and restore keep each star's translate and rotate from affecting the next
                // star.
                int save = canvas.save();
                canvas.translate(star.posX, star.posY);

                // Rotate star based on height on screen
                float t = (star.posY + r) / h;
                // Rotation runs one full turn across the view height: about 360 degrees at the
                // bottom edge and 0 when leaving the top.
                canvas.rotate(t * 360f);

                int ir = Math.round(r);
                starDrawable.setBounds(-ir, -ir, ir, ir);
                // For example, a maxAlpha of 150 and a star alpha of 0.6 give 90.
                int curAlpha = Math.round(maxAlpha * star.alpha);
                starDrawable.setAlpha(curAlpha);
                starDrawable.draw(canvas);

                canvas.restoreToCount(save);
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        try {
            // Create the position for each star
            for (int i=0; i < stars.length; i++) {
                Particle star = new Particle();
                resetStar(star, w, h);
                stars[i] = star;
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

}
