/*
 * Shows lives as a single life icon beside a number. initialize, run by every constructor, sets
 * the icon and the text colour from XML attributes, but the count stays 0 until setup sets both
 * counts and fades the number in. loseLife, gainLife and setCurrentLives change the count and
 * cross-fade the new number into the text; loseLife also plays a shrink-and-grow animation on the
 * whole view.
 */
package com.evveza.verba.graphic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.verba.R;

/**
 * Numeric alternative to {@link VerbaLifeMeter}
 */
public class VerbaLifeMeterNumeric extends RelativeLayout {

    /**
     * Both counts stay 0 until setup, so before it isFull and isEmpty both return true.
     */
    private int maxLives;
    private int currentLives;
    private TextView livesText;

    /**
     * True at construction and after setup; gainLife and setCurrentLives clear it, and loseLife
     * leaves it unchanged.
     */
    private boolean ready = true;

    public VerbaLifeMeterNumeric(Context context) {
        super(context);
        initialize(null, 0);
    }

    private void initialize(AttributeSet attrs, int defStyle) {
        // Inflate view
        inflate(getContext(), R.layout.layout_verba_life_meter_numeric, this);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.VerbaLifeMeterNumeric,
                defStyle,
                0
        );

        // Index 0: drawable for the life icon
        int activeResId = R.drawable.ic_life_blue_active_40dp;
        if( a.hasValue(0) ){
            activeResId = a.getResourceId(0, activeResId);
        }

        // Index 1: color of the lives count
        int textColor = androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.colorPrimaryMid, null);
        if( a.hasValue(1) ){
            textColor = a.getColor(1, textColor);
        }

        ImageView heartImage = findViewById(R.id.image_numeric_life);
        heartImage.setImageResource(activeResId);

        livesText = findViewById(R.id.text_numeric_remaining_lives);
        livesText.setTextColor(textColor);

        a.recycle();
    }

    public void loseLife(){
        currentLives--;
        // Clamped at 0, so a loss at zero still replays the fade and the animation, showing 0.
        currentLives = Math.max(currentLives, 0);
        GraphicUtils.crossFadeText(getContext(), livesText, String.valueOf(currentLives));

        // Animate size
        Animation shrinkAndGrowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_and_grow);
        this.startAnimation(shrinkAndGrowAnimation);
    }

    public boolean isReady(){
        return ready;
    }

    public boolean isFull(){
        return currentLives == maxLives;
    }

    public boolean isEmpty(){
        return currentLives == 0;
    }

    /**
     * There is no upper clamp here: with maxLives 3, a gain at 3 shows 4, and isFull then returns
     * false.
     */
    public void gainLife(){
        ready = false;
        currentLives++;
        GraphicUtils.crossFadeText(getContext(), livesText, String.valueOf(currentLives));
    }

    /**
     * The value is shown as given, with no clamp to 0..maxLives.
     */
    public void setCurrentLives(int newCurrentLives){
        ready = false;
        currentLives = newCurrentLives;
        GraphicUtils.crossFadeText(getContext(), livesText, String.valueOf(currentLives));
    }

    public int getCurrentLives(){
        return currentLives;
    }

    public int getMaxLives(){
        return maxLives;
    }

    public void setup(int newLives){
        maxLives = newLives;
        ready = true;
        currentLives = maxLives;
        // The text is set directly rather than cross-faded, because the fade-in below reveals it.
        livesText.setText(String.valueOf(maxLives));

        // Fade in the count
        livesText.setAlpha(0.0f);
        // The text stays transparent through the 250 ms delay and becomes fully visible 450 ms
        // later, 700 ms after the call.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(livesText, View.ALPHA, 0.0f, 1.0f);
        objectAnimator.setStartDelay(250);
        objectAnimator.setDuration(450);
        objectAnimator.start();
    }

    public VerbaLifeMeterNumeric(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, 0);
    }

    public VerbaLifeMeterNumeric(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs, defStyleAttr);
    }
}
