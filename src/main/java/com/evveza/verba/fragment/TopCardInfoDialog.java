/*
 * Shows a short message with an image on a translucent card that closes itself. newInstance stores
 * the image resource, the text and a duration in the arguments. onCreateDialog fills the views and
 * posts dismissSafely to the main looper, so the card closes once the duration has passed unless
 * it is already gone.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;

import java.util.Objects;

public class TopCardInfoDialog extends ImmersiveDialogFragment {


    public TopCardInfoDialog() {}

    public static TopCardInfoDialog newInstance(int image, String text, int duration) {

        TopCardInfoDialog fragment = new TopCardInfoDialog();

        Bundle args = new Bundle();
        args.putInt("resource_image", image);
        args.putString("message_string", text);
        args.putInt("message_duration", duration);
        fragment.setArguments(args);

        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = this.requireActivity().getLayoutInflater().inflate(R.layout
                .dialog_info_top_card, null);

        // postDelayed takes milliseconds, so 2000 keeps the card up for about two seconds; a
        // missing duration reads as 0 and closes it on the next main-loop pass.
        int resource_image = requireArguments().getInt("resource_image");
        String message_string = requireArguments().getString("message_string");
        int message_duration = requireArguments().getInt("message_duration");

        TextView text = dialogView.findViewById(R.id.text_info_top_dialog);
        text.setText(message_string);

        ImageView image = dialogView.findViewById(R.id.image_info_top_dialog);
        image.setImageResource(resource_image);

        // Close the card automatically after the requested duration
        new Handler(Looper.getMainLooper()).postDelayed(
                this::dismissSafely, message_duration);


        // The translucent theme with no title bar lets the card sit over the screen without a
        // dialog frame.
        AlertDialog infoTopDialog = new AlertDialog.Builder(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar)
                .setView(dialogView)
                .create();

        // Outside taps are ignored, so the timer is the normal way the card closes.
        infoTopDialog.setCanceledOnTouchOutside(false);

        Window window = infoTopDialog.getWindow();
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.UpdateFeathersDialogAnimation;

        return infoTopDialog;
    }

    /**
     * The delayed call can arrive after the fragment has been removed; the isAdded check skips
     * dismissal in that case. If dismissing throws, the exception is recorded and dismissal is
     * tried once more.
     */
    private void dismissSafely() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
            dismissAllowingStateLoss();
        }
    }


}
