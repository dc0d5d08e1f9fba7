/*
 * Shows a modal info card built from values that a static factory stores in the fragment's
 * arguments: a title string resource, an image resource, a first message that can be bolded, and
 * an optional second message. onCreateDialog reads the arguments back, fills an inflated layout
 * and wraps it in an AlertDialog that has a pull-from-top window animation. The cancel icon plays
 * a touch sound and then dismisses the fragment.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class InfoDialogFragment extends ImmersiveDialogFragment {

    /**
     * Title and image are resource IDs and the two messages are literal text. Everything is kept
     * in the arguments Bundle so that a fragment the framework recreates after a restore rebuilds
     * the same content.
     */
    public static InfoDialogFragment newInstance(int title, String msgOne, String msgTwo, int image, boolean msg1IsTitle) {
        Bundle args = new Bundle();
        args.putInt("title_resource", title);
        args.putString("message_top", msgOne);
        args.putString("message_bottom", msgTwo);
        args.putInt("image_resource", image);
        args.putBoolean("top_message_is_title", msg1IsTitle);

        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads each argument with getInt, getString or getBoolean, so an absent key gives 0, null or
     * false rather than failing at the read.
     */
    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_info_single, null);

        int titleId = requireArguments().getInt("title_resource");
        String MsgOne = requireArguments().getString("message_top");
        String MsgTwo = requireArguments().getString("message_bottom");
        int imageId = requireArguments().getInt("image_resource");
        boolean isBold = requireArguments().getBoolean("top_message_is_title");

        TextView titleLbl = dialog.findViewById(R.id.text_info_title);
        // The title is resolved as a string resource, so an absent key (read as 0) or an invalid
        // ID makes getString throw Resources.NotFoundException.
        titleLbl.setText(getResources().getString(titleId));

        TextView msgOneLbl = dialog.findViewById(R.id.message_info_one);
        msgOneLbl.setText(MsgOne);
        if (isBold) {
            // Passes the label's current typeface with the BOLD style, so the font family is kept
            // and only the weight changes.
            msgOneLbl.setTypeface(msgOneLbl.getTypeface(), Typeface.BOLD);
        }
        TextView messTwo = dialog.findViewById(R.id.message_info_two);
        // Both null (key absent) and empty text set the second label to GONE, so it takes no space
        // in the layout.
        if (MsgTwo == null || MsgTwo.isEmpty()) {
            messTwo.setVisibility(View.GONE);
        } else {
            messTwo.setText(MsgTwo);
        }

        ImageView image = dialog.findViewById(R.id.image_info);
        image.setImageResource(imageId);

        ImageView cancelButton = dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        builder.setView(dialog);

        final AlertDialog alertDialog = builder.create();
        // requireNonNull throws if the dialog has no window. The animation is written into the
        // window attributes before the dialog is shown.
        Objects.requireNonNull(alertDialog.getWindow()).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;
        return alertDialog;
    }

    private void onCancelClicked(View v) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }
}
