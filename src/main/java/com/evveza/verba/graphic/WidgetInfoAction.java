/*
 * Shows a banner with an icon and text in one of three modes: a plain message, a message with a
 * live mm:ss countdown, or a message with an action button. Each show method resets the controls
 * belonging to the other modes, and the plain and action modes also stop any running countdown.
 * The countdown runs on a CountDownTimer toward endTimeMillis. Through the lifecycle callbacks,
 * the timer stops on pause and is rebuilt from the stored end time on resume, and the banner hides
 * itself when time runs out.
 */
package com.evveza.verba.graphic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class WidgetInfoAction extends RelativeLayout implements DefaultLifecycleObserver {

    private RelativeLayout container;
    private ImageView icon;
    private TextView message;
    private AppCompatButton actionButton;
    private TextView countdownText;
    /**
     * Non-null while a countdown should run. onPause cancels the timer but keeps the reference so
     * that onResume knows to restart it, whereas cancelCountdown also clears the reference.
     */
    private CountDownTimer countdownTimer = null;
    /**
     * Shared by every tick. Formatting with a UTC zone shows the remaining duration instead of a
     * local clock time.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Absolute end time in epoch milliseconds, or 0 when no countdown is active.
     */
    private long endTimeMillis;

    public WidgetInfoAction(Context context) {
        super(context);
        this.initViews();
    }

    public WidgetInfoAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public WidgetInfoAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Cancels and forgets the current timer. It runs before a new timer starts, so two timers
     * never write to the same text.
     */
    private void cancelCountdown() {
        try {
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
            this.countdownTimer = null;
        }
        catch (Exception ignored) {}
    }

    /**
     * Treats millis as an instant after the epoch and prints only minutes and seconds. For
     * example, 65000 gives 01:05, while durations over an hour drop the hours, so 3725000 (1 h 2
     * min 5 s) gives 02:05.
     */
    private String formatRemaining(long millis) {
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.calendar.setTimeInMillis(millis);
        return this.timeFormat.format(this.calendar.getTime());
    }

    private void initViews() {
        View.inflate(this.getContext(), R.layout.widget_info_action, this);
        this.container = this.findViewById(R.id.layout_widget_alert_parent);
        this.icon = this.findViewById(R.id.layout_widget_alert_image);
        this.message = this.findViewById(R.id.layout_widget_alert_text);
        this.actionButton = this.findViewById(R.id.layout_widget_alert_button);
        this.countdownText = this.findViewById(R.id.layout_widget_alert_countdown);
    }

    /**
     * Derives the remaining time from endTimeMillis and the wall clock on each call, so a restart
     * after a pause continues from the true remaining time, not the full length. If the end has
     * already passed, no timer is scheduled.
     */
    private void startCountdown() {
        try {
            long remainingMillis = Math.max(0, this.endTimeMillis - System.currentTimeMillis());
            if (remainingMillis == 0) {
                this.cancelCountdown();
            }
            else {
                this.cancelCountdown();
                // Ticks every 1000 ms. onFinish hides the banner and clears endTimeMillis but
                // keeps the timer reference; a later onResume then finds no time left, and
                // startCountdown clears it.
                this.countdownTimer = new CountDownTimer(remainingMillis, 1000L) {
                    @Override
                    public void onFinish() {
                        try {
                            hide();
                            endTimeMillis = 0;
                        }
                        catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            countdownText.setText(formatRemaining(millisUntilFinished));
                        }
                        catch (Exception e) {
                            AnalyticsLogger.recordException(e);
                        }
                    }
                };
                this.countdownTimer.start();
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    // Restarts a countdown that was running
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        try {
            if (this.countdownTimer != null) {
                this.startCountdown();
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    // Stops the running countdown
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        try {
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Hides only the inner container, not this view itself; the null check covers a layout where
     * that id was not found.
     */
    public void hide() {
        if (this.container != null) {
            this.container.setVisibility(GONE);
        }
    }

    public void showMessage(@DrawableRes int iconId, String text) {
        try {
            this.icon.setImageResource(iconId);
            this.message.setText(text);
            this.actionButton.setOnClickListener(null);
            this.actionButton.setVisibility(GONE);
            this.countdownText.setVisibility(GONE);
            this.cancelCountdown();
            this.endTimeMillis = 0;
            this.container.setVisibility(VISIBLE);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * endTimeMillis is stored before startCountdown is called, because that method reads it.
     */
    public void showCountdown(@DrawableRes int iconId, String text, long endTimeMillis) {
        try {
            this.icon.setImageResource(iconId);
            this.message.setText(text);
            this.actionButton.setOnClickListener(null);
            this.actionButton.setVisibility(GONE);
            this.countdownText.setVisibility(VISIBLE);
            this.endTimeMillis = endTimeMillis;
            this.startCountdown();
            this.container.setVisibility(VISIBLE);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * The given listener replaces any earlier one; showMessage and showCountdown clear it again.
     */
    public void showAction(@DrawableRes int iconId, String text, String actionText,
                           OnClickListener actionListener) {
        try {
            this.icon.setImageResource(iconId);
            this.message.setText(text);
            this.actionButton.setText(actionText);
            this.actionButton.setOnClickListener(actionListener);
            this.actionButton.setVisibility(VISIBLE);
            this.countdownText.setVisibility(GONE);
            this.cancelCountdown();
            this.endTimeMillis = 0;
            this.container.setVisibility(VISIBLE);
        }
        catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }


}
