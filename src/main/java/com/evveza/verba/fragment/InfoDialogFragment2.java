/*
 * Builds an info dialog from any layout resource given at creation, shown either full screen and
 * translucent or with DonateDialogStyle, depending on the fullscreen flag. newInstance stores the
 * layout id and the flag in the arguments bundle, and onCreateDialog reads both back. The inflated
 * layout must contain a VerbaButton with id button_action_close_info_dialog, whose click dismisses
 * the dialog.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;

import java.util.Objects;

// Info dialogs using integer resource as identifier.
public class InfoDialogFragment2 extends ImmersiveDialogFragment {

    // Static methods used to instantiate the fragment
    public static InfoDialogFragment2 newInstance(final int layoutResource,
                                                  final boolean fullscreen) {

        final InfoDialogFragment2 fragment = new InfoDialogFragment2();

        final Bundle args = new Bundle();

        args.putInt("layout_resource", layoutResource);
        // Both values go into the arguments bundle, so they are available again when the fragment
        // is recreated.
        args.putBoolean("is_full_screen", fullscreen);

        fragment.setArguments(args);

        return fragment;
    }

    private void onCloseClick(final View view) {

        // Allowing state loss lets the close click dismiss the dialog even after the host's state
        // has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    // On create dialog
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // getInt returns 0 when the key is absent, and inflating resource 0 fails, so the fragment
        // has to be created through newInstance.
        final int layoutResource = requireArguments().getInt("layout_resource");

        final FragmentActivity activity = requireActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();

        // Don't provide parent view (null)
        final View dialogView = inflater.inflate(layoutResource, null);

        final boolean fullscreen = requireArguments().getBoolean("is_full_screen");

        final VerbaButton closeButton = dialogView.findViewById(R.id.button_action_close_info_dialog);
        // There is no null check, so a layout without this button makes setOnClickListener throw.
        closeButton.setOnClickListener(this::onCloseClick);

        final AlertDialog.Builder alertDialogBuilder;

        if (fullscreen) {
            alertDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            // Don't set title and buttons here
            alertDialogBuilder.setView(dialogView);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(activity, R.style.DonateDialogStyle);
            alertDialogBuilder.setView(dialogView);
        }

        final Dialog dialog = alertDialogBuilder.create();

        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.FadeShortDialogAnimation;

        return dialog;
    }
}
