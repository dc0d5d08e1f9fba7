/*
 * An image button that swaps among pressed, released and disabled background drawables as touches
 * arrive, plays click sounds, and shows a snackbar instead of clicking while inactive. The
 * drawables and the snackbar text and color come from styled XML attributes at construction, or
 * later from configure. The active flag, set by disable and enable, decides which path
 * onTouchEvent takes. A press shifts the padding by one pixel and a release or cancel shifts it
 * back, so each ACTION_DOWN must be followed by ACTION_UP or ACTION_CANCEL to keep the padding
 * balanced.
 */
package com.evveza.verba.graphic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.evveza.verba.R;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

public class VerbaImageButton extends androidx.appcompat.widget.AppCompatImageButton {

    /**
     * Starts true; while false, touches never click and can only show the snackbar.
     */
    private boolean active = true;
    private int pressedBackground, releasedBackground, disabledBackground;
    private int snackbarColor;
    private String snackbarText;
    /**
     * Elapsed-realtime of the last ACTION_UP, starting at 0.
     */
    private long lastClickTime = 0;

    public VerbaImageButton(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public VerbaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public VerbaImageButton(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a;
        // The numeric indices below are positions in this styleable array, and each falls back to
        // a grey round drawable or the primary color when unset.
        a = getContext().obtainStyledAttributes(attrs, R.styleable.VerbaImageButton, defStyle, 0);
        try {
            // index 1: pressed background
            if (a.hasValue(1)) {
                pressedBackground = a.getResourceId(1, R.drawable.bg_btn_round_grey_pressed);
            } else {
                pressedBackground = R.drawable.bg_btn_round_grey_pressed;
            }
            // index 2: released background
            if (a.hasValue(2)) {
                releasedBackground = a.getResourceId(2, R.drawable.bg_btn_round_grey_released);
            } else {
                releasedBackground = R.drawable.bg_btn_round_grey_released;
            }
            // index 0: disabled background
            if (a.hasValue(0)) {
                disabledBackground = a.getResourceId(0, R.drawable.bg_btn_round_grey_disabled);
            } else {
                disabledBackground = R.drawable.bg_btn_round_grey_disabled;
            }
            // index 4: snackbar text
            if (a.hasValue(4)) {
                snackbarText = (a.getString(4));
            } else {
                // An empty text means an inactive button shows no snackbar on release.
                snackbarText = "";
            }
            // index 3: snackbar color
            if (a.hasValue(3)) {
                snackbarColor = (a.getColor(3, ResourcesCompat.getColor(this.getResources(), R.color.colorPrimary, null)));
            } else {
                snackbarColor = ResourcesCompat.getColor(this.getResources(), R.color.colorPrimary, null);
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
        // Runs after the catch, so the array is recycled even when reading fails partway.
        a.recycle();
    }

    /**
     * Failures are logged and printed, never rethrown to the caller.
     */
    public static void showSnackbar(View v, String text, int color) {
        try {
            Snackbar snack = Snackbar.make(v, text, Snackbar.LENGTH_LONG);
            snack.setBackgroundTint(color);
            snack.show();
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Here color is a color resource id, resolved below, whereas the attribute path reads a color
     * value directly; the released background is applied at once whatever the active state.
     */
    public void configure(int pressedBg, int releasedBg, int disabledBg, String snackbarString, int color) {
        try {
            pressedBackground = pressedBg;
            releasedBackground = releasedBg;
            disabledBackground = disabledBg;

            setBackgroundResource(releasedBackground);

            snackbarText = snackbarString;
            snackbarColor = ResourcesCompat.getColor(getResources(), color, null);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public void disable(boolean animated) {
        try {
            active = false;

            setEnabled(false);
            setClickable(false);
            setBackgroundResource(disabledBackground);

            // Without animation the alpha is left as it is; only the animated path fades from 1 to
            // 0.3 over 200 ms.
            if (animated) {
                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f);
                fadeOut.setDuration(200);
                fadeOut.start();
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public void disableAndClear() {
        try {
            disable(false);
            // Resource id 0 removes the image.
            setImageResource(0);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

    public void enable() {
        active = true;

        setEnabled(true);
        setClickable(true);
        setBackgroundResource(releasedBackground);
        // Restores the opacity lowered by an animated disable.
        setAlpha(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (active) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setBackgroundResource(releasedBackground);
                    // Undoes the shift from ACTION_DOWN: padding 10 on all sides becomes 11, 11,
                    // 9, 9 on press and returns to 10 here.
                    setPadding(getPaddingLeft() - 1, getPaddingTop() - 1, getPaddingRight() + 1, getPaddingBottom() + 1);
                    // Ignore clicks that follow the previous one within 500 ms
                    long timeAfterClick = SystemClock.elapsedRealtime();
                    // A release at 1000 ms after one at 700 ms gives 300, so no click;
                    // lastClickTime still moves to 1000 below, so taps kept under 500 ms apart
                    // keep being dropped.
                    if((timeAfterClick - lastClickTime)>500)
                        performClick();
                    lastClickTime = SystemClock.elapsedRealtime();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setBackgroundResource(pressedBackground);
                    setPadding(getPaddingLeft() + 1, getPaddingTop() + 1, getPaddingRight() - 1, getPaddingBottom() - 1);
                    // The sound plays on press, before it is known whether the release will count
                    // as a click.
                    SoundEffectManager.playClick();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture restores the background and padding without a click.
                    setBackgroundResource(releasedBackground);
                    setPadding(getPaddingLeft() - 1, getPaddingTop() - 1, getPaddingRight() + 1, getPaddingBottom() + 1);
                }
            } else {
                // Only a release shows the message, on the parent, which the cast requires to be a
                // View.
                if (!snackbarText.equals("")) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showSnackbar((View) getParent(), snackbarText, snackbarColor);
                        SoundEffectManager.playClickSoft();
                    }
                }
            }
        } catch(Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
        // Every event is consumed, so the button keeps receiving the rest of the gesture even when
        // inactive.
        return true;
    }

    @Override
    public boolean performClick() {
        // The superclass call runs the click listener; the result is always reported as handled.
        super.performClick();
        return true;
    }
}
