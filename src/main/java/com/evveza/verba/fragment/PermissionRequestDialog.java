/*
 * Explains why a permission is needed, using a title string, a message string and an image given
 * to newInstance as resource ids and kept in the fragment arguments. The settings button opens the
 * app's system settings page through PermissionManager and closes the dialog. The cancel image
 * plays a touch sound and closes. The dialog never checks or requests the permission itself.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.PermissionManager;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class PermissionRequestDialog extends ImmersiveDialogFragment {


    public PermissionRequestDialog() {}

    /**
     * All three ints must be valid resource ids: the title and message go through getString, which
     * throws Resources.NotFoundException for an unknown id.
     */
    public static PermissionRequestDialog newInstance(int title, int message, int image) {

        PermissionRequestDialog fragment = new PermissionRequestDialog();

        Bundle args = new Bundle();
        args.putInt("title_resource", title);
        args.putInt("message_resource", message);
        args.putInt("image_resource", image);

        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = this.requireActivity().getLayoutInflater().inflate(R.layout
                .dialog_permission_request, null);

        // getInt returns 0 for a missing key, so a bundle that was not built by newInstance fails
        // at the getString call below.
        int title =  requireArguments().getInt("title_resource");
        int message = requireArguments().getInt("message_resource");
        int image = requireArguments().getInt("image_resource");


        TextView text_permission_title = dialogView.findViewById(R.id.text_permission_title);
        text_permission_title.setText(getResources().getString(title));

        TextView text_permission_description = dialogView.findViewById(R.id.text_permission_description);
        text_permission_description.setText(getResources().getString(message));

        ImageView image_permission_request = dialogView.findViewById(R.id.image_permission_request);
        image_permission_request.setImageResource(image);


        VerbaButton btn_open_android_settings = dialogView.findViewById(R.id.btn_open_android_settings);
        btn_open_android_settings.setOnClickListener(this::onOpenSettingsClick);

        ImageView btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this::onCancelClick);

        // Uses the same dialog style and pull-from-top animation as DailyReminderDialog.
        AlertDialog phoneDialog = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle)
                .setView(dialogView)
                .create();

        Window window = phoneDialog.getWindow();
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;

        return phoneDialog;
    }

    private void onCancelClick(View v) {

        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    private void onOpenSettingsClick(View v) {

        // The dialog closes right after the settings page is launched, so it is not left behind
        // when the user comes back.
        PermissionManager.openAppSettings(getContext());
        GraphicUtils.dismissDialogFragment(this);
    }


}
