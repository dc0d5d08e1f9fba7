/*
 * A countdown view with a progress bar and a seconds label that announces its end through a
 * broadcast. setup or setupFastTimer sets the duration and step and builds a CountDownTimer
 * without starting it; start runs it, and each tick writes the remaining time into
 * remainingMillis, the label and the bar. pause saves time and progress and cancels, resume
 * rebuilds a timer from the saved time, and increaseTime cancels, animates the added time and
 * starts a rebuilt timer when the label animation ends. startPreCount animates the label up to the
 * full seconds and broadcasts when done, apart from the countdown.
 */
package com.evveza.verba.graphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.util.AppUtils;

public class CustomTimer extends RelativeLayout {
    public static final String LOG_TAG = "verbaLog_CustTimer";

    /**
     * Actions broadcast through AppUtils.sendBroadcastAction when the countdown ends or the
     * pre-count animation ends.
     */
    public static final String ACTION_TIMER_FINISHED = "com.evveza.verba.action.ACTION_CUSTOM_TIMER_FINISHED";
    public static final String ACTION_PRE_COUNT_FINISHED = "com.evveza.verba.action.ACTION_CUSTOM_PRE_COUNT_FINISHED";
    private static final int ONE_SECOND_MILLIS = 1000;
    private static final int HALF_SECOND_MILLIS = 500;

    private ProgressBar progressBar;
    private TextView countdownText;

    private CountDownTimer countDownTimer;

    /**
     * Default 30 s duration, replaced by setup or setupFastTimer.
     */
    private long totalMillis = 30000;
    private long remainingMillis = 0;
    private long savedMillis;
    private int savedProgress;
    /**
     * When true, ticks and onFinish leave the stored time and view unchanged.
     */
    private boolean paused = false;
    /**
     * Milliseconds per progress bar unit: 1000 after setup, 500 after setupFastTimer.
     */
    private int stepMillis = ONE_SECOND_MILLIS;

    public CustomTimer(Context context) {
        super(context);
        initFromAttributes(null, 0);
    }

    /**
     * Only builds the timer; start() runs it. It counts 800 ms longer than asked, and each tick
     * removes those 800 ms before storing remainingMillis, clamped at 0. The label and bar use the
     * tick's own padded value, so at 30000 ms and 1000 ms steps a tick with 30800 ms left shows 30
     * and sets progress 30. The previous timer is not cancelled here; pause and increaseTime
     * cancel it first.
     */
    private void startCountDown(long milliSecondsInFuture, int countInterval) {
        try {
            stepMillis = countInterval;
            countDownTimer = new CountDownTimer(milliSecondsInFuture+800, countInterval) {
                @Override
                public void onTick(long remainingMillis) {
                    if (!paused){
                        CustomTimer.this.remainingMillis = Math.max(0, remainingMillis - 800);
                        countdownText.setText(String.valueOf(remainingMillis / ONE_SECOND_MILLIS));
                        progressBar.setProgress((int)(remainingMillis / countInterval));
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        if(!paused) {
                            CustomTimer.this.remainingMillis = 0;
                            AppUtils.sendBroadcastAction(getContext(), ACTION_TIMER_FINISHED);
                        }
                    } catch (Exception e) {
                        AnalyticsLogger.recordException(e);
                    }
                }
            };
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Attribute index 0 gives the background resource, 1 the progress drawable and 2 the label
     * color, each with a default. Everything is in one try, so a failure partway leaves later
     * views unassigned.
     */
    private void initFromAttributes(AttributeSet attrs, int defStyle){
        try {
            View.inflate(getContext(), R.layout.layout_custom_timer, this);
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTimer, defStyle, 0);

            int background_res;
            if (attributes.hasValue(0)){
                background_res = attributes.getResourceId(0, R.drawable.progress_bar_timer_background_primary);
            } else {
                background_res = R.drawable.progress_bar_timer_background_primary;
            }

            Drawable progress_drawable;
            if (attributes.hasValue(1)){
                progress_drawable = attributes.getDrawable(1);
            } else {
                progress_drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_bar_timer_golden, null);
            }

            int timer_text_color;
            if (attributes.hasValue(2)){
                timer_text_color = attributes.getColor(2, ResourcesCompat.getColor(getResources(), R.color.colorWhite, null));
            } else {
                timer_text_color = ResourcesCompat.getColor(getResources(), R.color.colorWhite, null);
            }
            
            // set the attributes
            ImageView timerBackgroundImage = findViewById(R.id.image_background_custom_timer);
            timerBackgroundImage.setImageResource(background_res);
            // The same resource is applied both as the image and as the view background.
            timerBackgroundImage.setBackgroundResource(background_res);

            progressBar = findViewById(R.id.progress_custom_timer);
            progressBar.setProgressDrawable(progress_drawable);

            countdownText = findViewById(R.id.text_countdown_custom_timer);
            countdownText.setTextColor(timer_text_color);
            
            attributes.recycle();
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    private void updateTextFromAnimator(ValueAnimator updatedAnimator) {
        countdownText.setText(updatedAnimator.getAnimatedValue().toString());
    }

    private void updatePreCountText(ValueAnimator updatedAnimator) {
        countdownText.setText(updatedAnimator.getAnimatedValue().toString());
    }

    /**
     * Further example: a total of 30000 with 12000 left gives 18000 consumed; after onFinish the
     * full total is returned.
     */
    public int getConsumedMillis(){
        // remainingMillis is stored without the extra 800 ms. Right after start, for
        // example, 30000 - 30000 gives 0.
        return (int) (this.totalMillis - this.remainingMillis);
    }

    /**
     * Unlike stopTimer, any exception from cancel is swallowed here.
     */
    public void cancelTimer() {
        try {
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Stops the timer, animates the bar up by milliseconds / stepMillis units, capped at the bar's
     * max, over one second after a 200 ms offset, and counts the label up to the new whole
     * seconds, with the new time capped at totalMillis. Example at 1000 ms steps with 30000 total:
     * 12000 left plus 5000 animates the label from 12 to 17 and progress from 12 to 17.
     */
    public void increaseTime(long milliseconds){
        // stop the timer
        stopTimer();

        // grow the progress bar
        int newProgressValue = Math.min(progressBar.getMax(),  progressBar.getProgress() + ((int)milliseconds) / stepMillis);
        ProgressBarAnimation anim = new ProgressBarAnimation(progressBar,progressBar.getProgress(), newProgressValue);

        // add the increase time
        anim.setStartOffset(200);
        anim.setDuration(ONE_SECOND_MILLIS);
        anim.setInterpolator(new DecelerateInterpolator());

        progressBar.startAnimation(anim);

        // grow the time
        int previousValue = (int) (this.remainingMillis / ONE_SECOND_MILLIS);
        long newTotalMillis = Math.min(totalMillis, this.remainingMillis + milliseconds);
        int newValue = (int)(newTotalMillis / ONE_SECOND_MILLIS);

        // show the time visually
        ValueAnimator animator = ValueAnimator.ofInt(previousValue, newValue);

        animator.setDuration(ONE_SECOND_MILLIS);
        animator.addUpdateListener(this::updateTextFromAnimator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                start();
            }
        });
        animator.start();

        // The new timer is built right away, so the start() call in the animation's end listener
        // runs it rather than the cancelled one.
        startCountDown(newTotalMillis, stepMillis);
    }

    /**
     * paused is set before cancelling so a tick already queued changes nothing; the time and
     * progress saved here are what resume restores.
     */
    public void pause(){
        paused = true;
        savedMillis = this.remainingMillis;
        savedProgress = progressBar.getProgress();
        stopTimer();
    }

    /**
     * Fades the bar in after 500 ms over 850 ms and counts the label from 0 up to totalMillis in
     * whole seconds across the given duration, then broadcasts ACTION_PRE_COUNT_FINISHED. It never
     * starts the countdown itself.
     */
    public void startPreCount(int miliseconds) {
        progressBar.setAlpha(0);
        ObjectAnimator fadeInProgress = ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0f, 1f);
        fadeInProgress.setStartDelay(500);
        fadeInProgress.setDuration(850);
        fadeInProgress.setInterpolator(new DecelerateInterpolator());
        fadeInProgress.start();

        // show the time visually
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (this.totalMillis / ONE_SECOND_MILLIS));

        animator.setDuration(miliseconds);
        animator.addUpdateListener(this::updatePreCountText);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppUtils.sendBroadcastAction(getContext(), ACTION_PRE_COUNT_FINISHED);
            }
        });
        animator.start();
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_long);
        countdownText.startAnimation(fadeIn);
    }

    /**
     * Restores the bar and label saved by pause; if pause has not run since setup, the fixed
     * defaults set there are used instead.
     */
    public void resume(){
        paused = false;
        progressBar.setProgress(savedProgress);
        countdownText.setText(String.valueOf(savedMillis / ONE_SECOND_MILLIS));
        // A new CountDownTimer is built from the saved time, which excludes the extra 800 ms.
        startCountDown(savedMillis, stepMillis);
        start();
    }

    /**
     * Does nothing before setup or setupFastTimer has built a timer.
     */
    public void start(){
        if ( countDownTimer != null){
            countDownTimer.start();
        }
    }

    public void stopTimer(){
        if ( countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * Whole-second timer: bar max, progress and label are in seconds, so 45000 ms gives 45.
     * savedProgress and savedMillis get fixed defaults for resume. The timer is built but not
     * started.
     */
    public void setup(int milliseconds) {
        this.paused = false;
        this.savedProgress = 30;
        this.savedMillis = 30000;

        // the timeout is custom, so we grab it
        this.totalMillis = milliseconds;
        this.remainingMillis = milliseconds;

        // update the progress bar and timer
        progressBar.setProgress(milliseconds/ONE_SECOND_MILLIS);
        progressBar.setMax(milliseconds/ONE_SECOND_MILLIS);
        countdownText.setText(String.valueOf(this.totalMillis/ONE_SECOND_MILLIS));

        startCountDown(milliseconds, ONE_SECOND_MILLIS);
    }

    /**
     * Half-second variant: bar units are 500 ms, so 10000 ms gives a max and progress of 20, the
     * label is set to 20 and then hidden, and ticks come every 500 ms.
     */
    public void setupFastTimer(int milliseconds) {
        this.paused = false;
        this.savedProgress = 10;
        this.savedMillis = 10000;

        // the timeout is custom, so we grab it
        this.totalMillis = milliseconds;
        this.remainingMillis = milliseconds;

        // update the progress bar and timer
        progressBar.setProgress(milliseconds/ HALF_SECOND_MILLIS);
        progressBar.setMax(milliseconds/HALF_SECOND_MILLIS);
        countdownText.setText(String.valueOf(this.totalMillis/HALF_SECOND_MILLIS));
        countdownText.setVisibility(GONE);

        startCountDown(milliseconds, HALF_SECOND_MILLIS);
    }

    public CustomTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs, 0);
    }

    public CustomTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs, defStyle);
    }
}
