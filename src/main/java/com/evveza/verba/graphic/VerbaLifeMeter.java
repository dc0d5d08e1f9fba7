/*
 * Shows a player's lives as a row of up to four life images in a LinearLayout, each switched
 * between an active and an inactive drawable. initialize, run by every constructor, reads the
 * lives count and both drawables from XML attributes, then hides the images past the count.
 * loseLife and gainLife move a counter one step, clamped to 0..maxLives, and cross-fade the one
 * image that matches the new count. Lost lives therefore grey out from the first image onward and
 * are restored in reverse order. setup and reset restart the meter with every image active.
 */
package com.evveza.verba.graphic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evveza.verba.R;

/**
 * Graphic meter for representing number of player lives
 */
public class VerbaLifeMeter extends LinearLayout {

    /**
     * Number of images shown, from attribute index 2 or from setup; loseLife and gainLife only
     * change images when it is 1 to 4.
     */
    private int maxLives;
    /**
     * Remaining lives, kept between 0 and maxLives by loseLife and gainLife, and set back to
     * maxLives by initialize and reset.
     */
    private int currentLives;
    private int activeResId;
    private int inactiveResId;

    /**
     * True at construction and after reset, until the first gainLife; loseLife leaves it
     * unchanged.
     */
    private boolean fresh = true;

    private ImageView lifeImage1;
    private ImageView lifeImage2;
    private ImageView lifeImage3;
    private ImageView lifeImage4;

    public VerbaLifeMeter(Context context) {
        super(context);
        initialize(null, 0);
    }

    /**
     * Must finish before any other method runs, since it assigns the four image fields they all
     * use; maxLives is read before the visibility block because that block depends on it.
     */
    private void initialize(AttributeSet attrs, int defStyle) {
        // Inflate view
        View.inflate(getContext(), R.layout.layout_verba_life_meter, this);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.VerbaLifeMeter,
                defStyle,
                0
        );

        // Index 2: maximum number of lives
        if( a.hasValue(2) ){
            maxLives = a.getInteger(2,2);
        } else {
            maxLives = 2;
        }
        // The meter starts full.
        currentLives = maxLives;

        // Index 0: drawable for an active life
        if( a.hasValue(0) ){
            activeResId = a.getResourceId(0, R.drawable.ic_life_red_active_32dp);
        } else {
            activeResId = R.drawable.ic_life_red_active_32dp;
        }

        // Index 1: drawable for a lost life
        if( a.hasValue(1) ){
            inactiveResId = a.getResourceId(1, R.drawable.ic_life_red_inactive_32dp);
        } else {
            inactiveResId = R.drawable.ic_life_red_inactive_32dp;
        }

        // Set up images
        lifeImage1 = findViewById(R.id.image_life_1);
        lifeImage2 = findViewById(R.id.image_life_2);
        lifeImage3 = findViewById(R.id.image_life_3);
        lifeImage4 = findViewById(R.id.image_life_4);

        // All four images get the active drawable, hidden or not, so a later setup with a larger
        // count reveals images that already look active.
        lifeImage1.setImageResource(activeResId);
        lifeImage2.setImageResource(activeResId);
        lifeImage3.setImageResource(activeResId);
        lifeImage4.setImageResource(activeResId);

        // Example: maxLives 3 shows images 1 to 3 and hides image 4 with GONE, so it takes no
        // layout space. Any value other than 1, 2 or 3, including 0 or more than 4, falls to the
        // last branch and shows all four.
        if( maxLives == 1 ){
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.GONE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if( maxLives == 2 ){
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if( maxLives == 3 ){
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.GONE);
        } else {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.VISIBLE);
        }

        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // once returned.
        a.recycle();
    }

    /**
     * The image faded is maxLives minus the new count: with maxLives 4, going from 4 to 3 fades
     * image 1, and the last loss, to 0, fades image 4. At zero the clamp keeps the count at 0, so
     * the last image is faded to inactive again. With one life, image 1 is faded on every call.
     */
    public void loseLife(){

        currentLives--;
        currentLives = Math.max(currentLives, 0);
        if( maxLives == 1 ){
            GraphicUtils.crossFadeImage(getContext(), lifeImage1, inactiveResId);
        } else if ( maxLives == 2 ){
            switch(currentLives){
                case 1:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage1, inactiveResId);
                    break;
                case 0:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage2, inactiveResId);
                    break;
                default:
                    break;
            }
        } else if ( maxLives == 3 ){
            switch(currentLives){
                case 2:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage1, inactiveResId);
                    break;
                case 1:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage2, inactiveResId);
                    break;
                case 0:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage3, inactiveResId);
                    break;
                default:
                    break;
            }
        } else if ( maxLives == 4 ){
            switch(currentLives){
                case 3:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage1, inactiveResId);
                    break;
                case 2:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage2, inactiveResId);
                    break;
                case 1:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage3, inactiveResId);
                    break;
                case 0:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage4, inactiveResId);
                    break;
                default:
                    break;
            }
        }

    }

    public boolean isFresh(){
        return fresh;
    }

    public boolean isFull(){
        return currentLives == maxLives;
    }

    public boolean isEmpty(){
        return currentLives == 0;
    }

    /**
     * Swaps drawables directly with no cross-fade and reactivates all four images whatever
     * maxLives is; visibility is left as it was.
     */
    public void reset(){
        currentLives = maxLives;
        fresh = true;

        lifeImage4.setImageResource(activeResId);
        lifeImage3.setImageResource(activeResId);
        lifeImage2.setImageResource(activeResId);
        lifeImage1.setImageResource(activeResId);
    }

    /**
     * Relights the image that the matching loseLife greyed out: its index is maxLives minus the
     * new count plus one. With maxLives 3, going from 1 to 2 relights image 2, the same image
     * faded when the count went from 2 to 1. At full, the clamp keeps the count at maxLives and
     * image 1 is faded in again.
     */
    public void gainLife(){
        fresh = false;
        currentLives++;
        currentLives = Math.min(currentLives, maxLives);
        if( maxLives == 1 ){
            GraphicUtils.crossFadeImage(getContext(), lifeImage1, activeResId);
        } else if ( maxLives == 2 ){
            switch(currentLives){
                case 1:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage2, activeResId);
                    break;
                case 2:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage1, activeResId);
                    break;
                default:
                    break;
            }
        } else if ( maxLives == 3 ){
            switch(currentLives){
                case 1:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage3, activeResId);
                    break;
                case 2:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage2, activeResId);
                    break;
                case 3:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage1, activeResId);
                    break;
                default:
                    break;
            }
        } else if ( maxLives == 4 ){
            switch(currentLives){
                case 1:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage4, activeResId);
                    break;
                case 2:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage3, activeResId);
                    break;
                case 3:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage2, activeResId);
                    break;
                case 4:
                    GraphicUtils.crossFadeImage(getContext(), lifeImage1, activeResId);
                    break;
                default:
                    break;
            }
        }
    }

    public int getCurrentLives(){
        return currentLives;
    }

    public int getMaxLives(){
        return maxLives;
    }

    /**
     * Sets maxLives and visibility before calling reset, because reset refills currentLives from
     * maxLives; calling it first would restore the old count. The visibility rule matches
     * initialize.
     */
    public void setup(int newLives){
        maxLives = newLives;
        if( newLives == 1 ){
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.GONE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if( newLives == 2 ){
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.GONE);
            lifeImage4.setVisibility(View.GONE);
        } else if( newLives == 3 ){
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.GONE);
        } else {
            lifeImage1.setVisibility(View.VISIBLE);
            lifeImage2.setVisibility(View.VISIBLE);
            lifeImage3.setVisibility(View.VISIBLE);
            lifeImage4.setVisibility(View.VISIBLE);
        }
        reset();
    }

    /**
     * Used when inflated from XML; attrs can supply the lives count and both drawables.
     */
    public VerbaLifeMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, 0);
    }

    public VerbaLifeMeter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs, defStyleAttr);
    }
}
