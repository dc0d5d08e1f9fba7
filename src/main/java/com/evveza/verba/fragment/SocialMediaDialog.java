/*
 * Shows a dialog of four social profile buttons; each tap opens its URL from a string resource
 * through AppUtils.openUrl and then dismisses the dialog. onCreateDialog inflates the layout,
 * binds the buttons and wraps the view in an AlertDialog that closes on an outside tap and uses a
 * slide window animation.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class SocialMediaDialog extends ImmersiveDialogFragment {

    /**
     * The framework recreates the dialog through this public no-argument constructor; newInstance
     * only calls it.
     */
    public SocialMediaDialog() {
        // Required empty constructor
    }

    public static SocialMediaDialog newInstance() {
        return new SocialMediaDialog();
    }


    /**
     * Opens the URL before dismissing, so the dialog closes after the link is handed off; the
     * other three handlers follow the same steps with their own string resource.
     */
    private void openInstagram(View view) {
        AppUtils.openUrl(requireContext(), getResources().getString(R.string.app_url_instagram));
        GraphicUtils.dismissDialogFragment(this);
    }


    private void openTikTok(View view) {
        AppUtils.openUrl(requireContext(), getResources().getString(R.string.app_url_tiktok));
        GraphicUtils.dismissDialogFragment(this);
    }


    private void openTwitter(View view) {
        AppUtils.openUrl(requireContext(), getResources().getString(R.string.app_url_twitter));
        GraphicUtils.dismissDialogFragment(this);
    }


    private void openFacebook(View view) {
        AppUtils.openUrl(requireContext(), getResources().getString(R.string.app_url_facebook));
        GraphicUtils.dismissDialogFragment(this);
    }


    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with a null root because the AlertDialog hosts the view, so layout parameters
        // on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.dialog_social_media, null);

        ImageView buttonInstagram = view.findViewById(R.id.btn_instagram);
        buttonInstagram.setOnClickListener(this::openInstagram);

        ImageView buttonTikTok = view.findViewById(R.id.btn_tiktok);
        buttonTikTok.setOnClickListener(this::openTikTok);

        ImageView buttonTwitter = view.findViewById(R.id.btn_twitter);
        buttonTwitter.setOnClickListener(this::openTwitter);

        ImageView buttonFacebook = view.findViewById(R.id.btn_facebook);
        buttonFacebook.setOnClickListener(this::openFacebook);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.VideoDialogStyle);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // requireNonNull throws at once if the dialog has no window; the animation style is set on
        // the window attributes before the dialog is returned and shown.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;

        return dialog;
    }

}
