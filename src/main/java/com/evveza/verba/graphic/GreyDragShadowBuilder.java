package com.evveza.verba.graphic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Drag shadow that is a light grey rectangle half the size of the dragged view, with the touch
 * point at its centre. For example, a 200 x 80 view gives a 100 x 40 shadow touched at (50, 20);
 * integer division rounds odd sizes down.
 */
public class GreyDragShadowBuilder extends View.DragShadowBuilder {

    // The drag shadow image, defined as a drawable thing
    private static Drawable shadowDrawable;

    /**
     * shadowDrawable is static, so all builders share one drawable. Each constructor replaces it,
     * and each onProvideShadowMetrics resets its bounds.
     */
    public GreyDragShadowBuilder(View v) {

        // Store the View parameter passed to the base class
        super(v);

        // Create a draggable image with the color Grey
        shadowDrawable = new ColorDrawable(Color.LTGRAY);
    }

    // Defines a callback that sends the drag shadow dimensions and touch point back to the system.
    @Override
    public void onProvideShadowMetrics (Point size, Point touch) {
        // Set the width of the shadow to half the width of the original View
        int width = this.getView().getWidth() / 2;

        // Set the height of the shadow to half the height of the original View
        int height = this.getView().getHeight() / 2;

        // The drag shadow is a ColorDrawable. This sets its dimensions to be the same as the
        // Canvas that the system will provide. As a result, the drag shadow will fill the
        // Canvas.
        shadowDrawable.setBounds(0, 0, width, height);

        // Sets the size parameter's width and height values. These get back to the system
        // through the size parameter.
        size.set(width, height);

        // Sets the touch point's position to be in the middle of the drag shadow
        touch.set(width / 2, height / 2);
    }

    // Defines a callback that draws the drag shadow in a Canvas that the system constructs
    // from the dimensions passed in onProvideShadowMetrics().
    @Override
    public void onDrawShadow(Canvas canvas) {
        // Draws the ColorDrawable in the Canvas passed in from the system.
        shadowDrawable.draw(canvas);
    }

}
