/*
 * An image view that loads a drawable resource through Glide and, on request, opens it in an
 * ImageViewDialogFragment when tapped. loadImage starts the load and sets or clears the click
 * listener; onImageClicked blocks further taps for 1.5 seconds and shows the dialog; clearImage
 * clears the Glide request for this view.
 */
package com.evveza.verba.graphic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.fragment.ImageViewDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

public class ExpandableImageView extends ShapeableImageView {
    public ExpandableImageView(Context context) {
        super(context);
    }

    /**
     * Runs from a delayed post; errors are ignored since the view may no longer be usable by then.
     */
    private static void enableClick(View view){
        try{
            view.setClickable(true);
        } catch (Exception ignored){}
    }

    /**
     * Clickability is turned off at once and restored on the main looper 1500 ms later, so fast
     * repeated taps cannot stack dialogs. A resource id of 0 still blocks taps but opens nothing.
     * The context must be a FragmentActivity, or the cast throws and the catch records it.
     */
    private void onImageClicked(int image_resource, int ratio_type, View view){
        try{
            view.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(() -> enableClick(view), 1500);
            if (image_resource != 0){
                SoundEffectManager.playClickSoft();
                ImageViewDialogFragment frag = ImageViewDialogFragment.newInstanceWithResource(ResourcesCompat.getDrawable(getResources(), image_resource, null), ratio_type);
                GraphicUtils.showDialogSafely(((FragmentActivity) getContext()).getSupportFragmentManager(), frag, "dialog_image_view");
            }
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    public void clearImage(){
        try{
            Glide.with(this).clear(this);
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Loads only when the context is non-null and its activity is not destroyed, as Glide rejects
     * loads for a destroyed activity; the cast assumes an Activity context. The image is
     * center-cropped, a 0.1 size thumbnail request is attached, and a failed load shows
     * event_image_blocked.
     */
    public void loadImage(final int image_resource, final int ratio_type, boolean clickable){
        try{
            if(getContext() != null && !((Activity) getContext()).isDestroyed()) {
                Glide.with(this)
                        .load(image_resource)
                        .centerCrop()
                        .thumbnail(Glide.with(this)
                                .asDrawable()
                                .sizeMultiplier(0.1f))
                        .error(R.drawable.event_image_blocked)
                        .into(this);

                if (clickable){
                    // The listener captures this call's resource and ratio type, so a later
                    // loadImage call replaces them.
                    this.setOnClickListener((view) -> onImageClicked(image_resource, ratio_type, view));
                } else {
                    // Clearing the listener keeps a view reused for a non-clickable image from
                    // opening an earlier image.
                    this.setOnClickListener(null);
                }
            }
        } catch (Exception e){
            AnalyticsLogger.recordException(e);
        }
    }

    public ExpandableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
