/*
 * Shows one image in a full-screen translucent dialog with an optional caption and a close button.
 * Each factory stores the drawable in a static field and puts the caption in the arguments, either
 * as a string resource id or as plain text, and onCreateDialog reads both back when it builds the
 * view. A resource id takes precedence over text, and the caption row is removed when neither is
 * given. Any failure while binding the image or caption is recorded through AnalyticsLogger, and
 * the dialog is still built.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class ImageViewDialogFragment extends ImmersiveDialogFragment {

    public static final String DIALOG_TAG = "dialog_image_view";

    // drawable is kept in a static field instead of the arguments
    private static Drawable imageDrawable;

    /**
     * The field is shared, so whichever factory ran last sets the drawable that every instance
     * built afterwards shows; a new process starts with it null.
     */
    public static ImageViewDialogFragment newInstanceWithResource(Drawable drawable,
                                                   int imageDescriptionResource){
        // set static variable
        imageDrawable = drawable;
        // build fragment
        ImageViewDialogFragment fragment = new ImageViewDialogFragment();
        // Supply parameters
        Bundle args = new Bundle();
        // Only the resource key is written, so in onCreateDialog getString for the text key
        // returns null.
        args.putInt("resource_image_description", imageDescriptionResource);
        fragment.setArguments(args);

        return fragment;
    }

    public static ImageViewDialogFragment newInstanceWithText(Drawable drawable,
                                                                  String imageDescriptionText){
        // set static variable
        imageDrawable = drawable;
        // build fragment
        ImageViewDialogFragment fragment = new ImageViewDialogFragment();

        // Supply parameters
        Bundle args = new Bundle();
        // Only the text key is written, so getInt for the resource key returns the Bundle default
        // 0 and the text branch runs; for example, a caption of "Caption" leaves the resource at 0
        // and shows "Caption".
        args.putString("string_image_description", imageDescriptionText);
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // inflate layout
        @SuppressLint("InflateParams") View theView = inflater.inflate(R.layout.dialog_image_view, null);

        try {
            // get arguments
            int imageDescriptionResource = requireArguments().getInt("resource_image_description");
            String imageDescriptionText = requireArguments().getString("string_image_description");

            // relate image view and set drawable
            ShapeableImageView imageView = theView.findViewById(R.id.image_view_displayed);
            imageView.setImageDrawable(imageDrawable);


            // relate description and display text
            TextView imageDescription = theView.findViewById(R.id.text_image_view_description);
            // 0 means no resource was supplied, because getInt returns 0 for an absent key.
            if (imageDescriptionResource != 0) {
                imageDescription.setText(getString(imageDescriptionResource));
            // set description
            } else if (imageDescriptionText != null && !imageDescriptionText.isEmpty()) {
                imageDescription.setText(imageDescriptionText);
            // hide if null or empty
            } else {
                imageDescription.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The exception is recorded instead of thrown, so a failed bind still returns a dialog
            // that can be closed.
            AnalyticsLogger.recordException(e);
        }


        // This is wired outside the try, so the close button works even when binding the image or
        // caption failed.
        ImageView closeButton = theView.findViewById(R.id.image_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        // building dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(theView);

        final Dialog dialog = builder.create();

        // set default animation
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeShortDialogAnimation;

        return dialog;
    }

    private void onCloseClicked(View theView) {
        // dismiss dialog
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }
}
