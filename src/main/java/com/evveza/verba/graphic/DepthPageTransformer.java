package com.evveza.verba.graphic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages moving to the left slide normally. The page entering from the right stays in place behind
 * them, fading and shrinking.
 */
public class DepthPageTransformer implements ViewPager2.PageTransformer, ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {

        int pageWidth = page.getWidth();

        // Off screen only alpha changes; other properties keep their last values.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0f);

        }
        else if (position <= 0) { // [-1, 0]
            // Use the default slide transition when
            // moving to the left page
            page.setAlpha(1f);
            // Resets everything the (0, 1] branch changes, since the same page view passes through
            // both ranges.
            page.setTranslationX(0f);
            page.setTranslationZ(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);

        }
        else if (position <= 1) { // (0, 1]
            // Fade the page out.
            page.setAlpha(1 - position);

            // Counteract the default slide transition
            page.setTranslationX(pageWidth * -position);
            // Move it behind the left page
            page.setTranslationZ(-1f);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // For example, position 0.5 gives alpha 0.5, a shift of half the page width to the
            // left and a scale of 0.875.
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        }
        else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
