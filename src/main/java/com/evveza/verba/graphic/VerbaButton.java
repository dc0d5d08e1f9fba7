/*
 * Draws a button whose pressed, released and disabled looks come from custom attributes, with grey
 * drawables and default colors as fallbacks, and which handles touch itself instead of using the
 * platform's press state. loadAttributes fills the style fields during construction. enable,
 * disable and the setStyleResources methods apply those fields. onTouchEvent swaps backgrounds,
 * nudges the padding by one pixel as a press effect, plays sounds and calls performClick on
 * release. The private enabled field, not the view's own enabled flag, decides whether a touch
 * acts as a press or shows the disabled message in a snackbar.
 */
package com.evveza.verba.graphic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.util.AppUtils;

public class VerbaButton extends AppCompatButton {

    /**
     * Mirrors the state set by enable and disable. onTouchEvent reads this flag to choose between
     * press handling and the disabled message.
     */
    private boolean enabled = true;
    /**
     * The three backgrounds hold drawable resource ids, while the three color fields hold resolved
     * color values rather than resource ids.
     */
    private int pressedBackground, releasedBackground, disabledBackground, textColor, disabledTextColor, messageColor;
    /**
     * An empty message means touches on a disabled button show nothing and play no sound.
     */
    private String disabledMessage;
    /**
     * Time of the last release in elapsedRealtime milliseconds, used to debounce clicks. Starting
     * at zero lets the first release pass the 500 ms check.
     */
    private long lastClickTime = 0;

    public VerbaButton(Context context) {
        super(context);
        // With no attribute set, every style field takes its fallback drawable or color.
        loadAttributes(null, 0);
    }

    public VerbaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
        // Only this constructor widens each padding side by 4 pixels; the other two constructors
        // keep the padding from the style.
        int scaleFactor = 4;
        // Fix padding
        setPadding(getPaddingLeft() + scaleFactor, getPaddingTop() + scaleFactor, getPaddingRight() + scaleFactor, getPaddingBottom() + scaleFactor);
    }

    public VerbaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr);
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by position in the VerbaButton styleable array: 0 disabled
        // background, 1 pressed, 2 released, 3 disabled text color, 4 text color, 5 message color
        // and 6 disabled message. Each field takes its fallback when hasValue reports the
        // attribute absent.
        final TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.VerbaButton, defStyleAttr, 0);

        try {
            // Styles from resource, default to grey
            if (a.hasValue(0)) {
                disabledBackground = a.getResourceId(0, R.drawable.bg_btn_grey_disabled);
            } else {
                disabledBackground = R.drawable.bg_btn_grey_disabled;
            }

            if (a.hasValue(1)) {
                pressedBackground = a.getResourceId(1, R.drawable.bg_btn_grey_pressed);
            } else {
                pressedBackground = R.drawable.bg_btn_grey_pressed;
            }

            if (a.hasValue(2)) {
                releasedBackground = a.getResourceId(2, R.drawable.bg_btn_grey_released);
            } else {
                releasedBackground = R.drawable.bg_btn_grey_released;
            }

            if (a.hasValue(4)) {
                textColor = a.getColor(4, ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null));
            } else {
                textColor = ResourcesCompat.getColor(getResources(), R.color.colorTextDefault, null);
            }

            if (a.hasValue(3)) {
                disabledTextColor = a.getColor(3, ResourcesCompat.getColor(getResources(), R.color.colorTextFaded, null));
            } else {
                disabledTextColor = ResourcesCompat.getColor(getResources(), R.color.colorTextFaded, null);
            }

            if (a.hasValue(6)) {
                disabledMessage = a.getString(6);
            } else {
                disabledMessage = "";
            }

            if (a.hasValue(5)) {
                messageColor = a.getColor(5, ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
            } else {
                messageColor = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
            }

          } catch (Exception e) {
            // If reading fails, the fields after the failing one keep their default zero or null
            // values and the error is only logged.
            AnalyticsLogger.recordException(e);
        }

        // Placed after the try block so the TypedArray is recycled whether or not reading failed.
        a.recycle();
    }

    /**
     * background1 becomes the pressed drawable and background2 the released one, and textcolor is
     * a color resource id that is resolved here. enable then applies them, so calling this also
     * re-enables the button.
     */
    public void setStyleResources(int background1, int background2, int textcolor) {
        try {
            pressedBackground = background1;
            releasedBackground = background2;
            textColor = ResourcesCompat.getColor(getResources(), textcolor, null);
            enable();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Works like setStyleResources, then sets the label from the string resource id textLabel.
     */
    public void setStyleResourcesAndText(int background1, int background2, int textcolor, int textLabel) {
        try {
            pressedBackground = background1;
            releasedBackground = background2;
            textColor = ResourcesCompat.getColor(getResources(), textcolor, null);
            enable();
            setText(textLabel);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Clears both the custom flag and the view's own enabled and clickable state, then shows the
     * disabled background and text color. With animate, alpha fades from 1.0 to 0.3 over 200 ms;
     * without it, alpha is left as it was.
     */
    public void disable(boolean animate) {
        try {
            enabled = false;
            setEnabled(false);
            setClickable(false);
            setBackgroundResource(disabledBackground);
            setTextColor(disabledTextColor);
            if (animate) {
                ObjectAnimator disableAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0.3f);
                disableAnim.setDuration(200);
                disableAnim.start();
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Restores the released background and the normal text color, and resets alpha to 1.0 to undo
     * a faded disable.
     */
    public void enable() {
        try {
            enabled = true;
            setEnabled(true);
            setClickable(true);
            setBackgroundResource(releasedBackground);
            setAlpha(1.0f);
            setTextColor(textColor);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN moves the content one pixel right and down by growing the left and top
        // padding and shrinking the right and bottom padding. ACTION_UP and ACTION_CANCEL undo
        // that shift.
        final int scaleFactor = 1;
        try {
            // If button is enabled, provide visual feedback
            if (enabled) {
                // Manual touch management rather than touch feedback
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Return surface color
                    setBackgroundResource(releasedBackground);
                    // Reverses the ACTION_DOWN shift so the label returns to its resting place.
                    setPadding(getPaddingLeft() - scaleFactor, getPaddingTop() - scaleFactor, getPaddingRight() + scaleFactor, getPaddingBottom() + scaleFactor);
                    // Ignore clicks within 500 ms of the previous one
                    if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                        // Example: with releases at 1000 ms and 1400 ms since boot, the second
                        // comes 400 ms after the first and is skipped.
                        performClick();
                    }
                    // Updated on every release, including skipped ones. Taps that each come within
                    // 500 ms of the previous one therefore keep being skipped.
                    lastClickTime = SystemClock.elapsedRealtime();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Change surface color
                    setBackgroundResource(pressedBackground);
                    // Simple effect
                    setPadding(getPaddingLeft() + scaleFactor, getPaddingTop() + scaleFactor, getPaddingRight() - scaleFactor, getPaddingBottom() - scaleFactor);
                    // Play tap sound
                    SoundEffectManager.playClick();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Return surface color
                    setBackgroundResource(releasedBackground);
                    // A cancelled gesture restores the look without clicking.
                    setPadding(getPaddingLeft() - scaleFactor, getPaddingTop() - scaleFactor, getPaddingRight() + scaleFactor, getPaddingBottom() + scaleFactor);
                }
            } else if (!disabledMessage.equals("")) {
                // Special effect to show helpful messages
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Snackbar message
                    AppUtils.showColoredSnackbar((View) getParent(), disabledMessage, messageColor);
                    // Soft sound effect
                    SoundEffectManager.playClickSoft();
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // Always consumes the event, so the base class never handles the touch and clicks come
        // only from the performClick call above.
        return true;
    }

    @Override
    public boolean performClick() {
        // Runs the base click handling, which calls any OnClickListener, and reports the click as
        // handled whatever that returns.
        super.performClick();
        return true;
    }

}
