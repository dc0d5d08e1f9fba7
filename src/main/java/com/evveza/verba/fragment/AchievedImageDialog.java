/*
 * Shows a full-screen celebration dialog for a newly achieved image. newInstance stores a drawable
 * resource id in the arguments. onCreateDialog reads that id back, loads it with Glide, starts a
 * star animation, fades the main layout in and plays a trumpet sound. The add-to-album button only
 * plays a success sound and dismisses the dialog. If loading the image or starting the stars
 * throws, the exception is recorded through AnalyticsLogger and the dialog is still built.
 */
package com.evveza.verba.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.StarAnimationView;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class AchievedImageDialog extends ImmersiveDialogFragment {

    /**
     * The id goes into the argument bundle under the key that onCreateDialog reads, so a recreated
     * fragment gets the same image back.
     */
    public static AchievedImageDialog newInstance(int imageResource) {
        AchievedImageDialog dialog = new AchievedImageDialog();

        Bundle args = new Bundle();
        args.putInt("resource_achieved_image", imageResource);

        dialog.setArguments(args);
        return dialog;
    }

    private void onAddToAlbumClick(View view) {
        SoundEffectManager.playSuccess1();
        // The state-loss variant is used so that a click arriving after the activity has saved its
        // state does not throw.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_achieved_image, null);

        int imageResource = requireArguments().getInt("resource_achieved_image");

        LinearLayout layoutMain = view.findViewById(R.id.layout_main_achieved_image);
        // The layout starts fully transparent, and the animator below fades it to opaque. Removing
        // either step leaves the content invisible or makes it appear all at once.
        layoutMain.setAlpha(0f);

        try {
            ShapeableImageView imageAchievedImage = view.findViewById(R.id.image_view_achieved_image);
            // If the id cannot be loaded, Glide shows the blocked event image in its place.
            Glide.with(this)
                    .load(imageResource)
                    .error(R.drawable.event_image_blocked)
                    .into(imageAchievedImage);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        VerbaButton buttonAddToAlbum = view.findViewById(R.id.btn_add_to_album);
        buttonAddToAlbum.setOnClickListener(this::onAddToAlbumClick);

        try {
            StarAnimationView starAnimation = view.findViewById(R.id.star_animation_achieved_image);
            starAnimation.setStarStyle(2000, R.drawable.ic_star_44dp);
            starAnimation.startAfterDelay(500);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // The fade starts 1000 ms after this call and lasts 750 ms, so the content is fully
        // visible about 1.75 s in. The trumpet sound posted for 300 ms therefore plays while the
        // layout is still hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutMain, View.ALPHA, 0.f, 1.f);
        animator.setStartDelay(1000);
        animator.setDuration(750);
        animator.start();

        new Handler(Looper.getMainLooper()).postDelayed(SoundEffectManager::playTrumpets1, 300);

        // The translucent full-screen theme lets the custom layout cover the whole screen without
        // a title bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        builder.setView(view);

        Dialog dialog = builder.create();

        // requireNonNull makes a missing window fail here at once; the style controls the dialog's
        // enter and exit animation.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeDialogAnimation;

        return dialog;
    }
}
