/*
 * Shows a dismissible dialog with a title, a word drawn by VerbaWordView and a message.
 * newInstance stores the three strings in the fragment arguments and onCreateDialog reads them
 * back, so a recreated fragment rebuilds the same content. The close button plays a sound and
 * dismisses through GraphicUtils.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.SoundEffectManager;

import java.util.Objects;

public class WordMessageDialog extends ImmersiveDialogFragment {

    // Instance

    public static WordMessageDialog newInstance(String textTitle, String wordText, String messageText) {
        // Use this factory rather than the constructor, because onCreateDialog calls
        // requireArguments, which throws IllegalStateException when no arguments were set.
        WordMessageDialog f = new WordMessageDialog();
        Bundle bdl = new Bundle();
        bdl.putString("text_title", textTitle);
        bdl.putString("word_text", wordText);
        bdl.putString("message_text", messageText);
        f.setArguments(bdl);
        return f;
    }

    // Life cycle

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies its container through setView.
        View fragmentView = inflater.inflate(R.layout.dialog_word_message, null);
        // Data
        String titleText = requireArguments().getString("text_title");
        String wordText = requireArguments().getString("word_text");
        String messageText = requireArguments().getString("message_text");
        // Views
        VerbaWordView wordView = fragmentView.findViewById(R.id.word_view_dialog_msg);
        TextView textTitle = fragmentView.findViewById(R.id.text_title_word_message);
        TextView textMessage = fragmentView.findViewById(R.id.message_word_view_dialog);
        // Setups
        wordView.setup(wordText);
        textTitle.setText(titleText);
        textMessage.setText(messageText);
        // Listener
        ImageView buttonCancel = fragmentView.findViewById(R.id.btn_cancel);
        buttonCancel.setOnClickListener(this::onCancelClick);
        // Dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        dialogBuilder.setView(fragmentView);
        AlertDialog dialog = dialogBuilder.create();
        // Animations
        Window window = dialog.getWindow();
        // The window must exist because the pull-from-top animation is written into its attribute
        // object on the next two lines.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.PullTopDialogAnimation;
        return dialog;
    }

    // Close

    private void onCancelClick(View view) {
        // Plays the touch sound first, then hands dismissal to GraphicUtils.dismissDialogFragment.
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }
}
