/*
 * Shows a word with its definition, looked up by word number, plus an optional extra message. Both
 * arguments may be null or empty: without a word number the lookup is skipped and the layout's
 * texts stay, and without a message the message view is hidden. Lookup failures are recorded and
 * the dialog is still shown.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.WordsManager;

import java.util.Objects;

public class WordDetailDialog extends ImmersiveDialogFragment {

    public WordDetailDialog() {}

    /**
     * Either argument may be null or empty; onCreateDialog handles both cases.
     */
    public static WordDetailDialog newInstance(String wordNumber, String message) {

        WordDetailDialog fragment = new WordDetailDialog();
        Bundle args = new Bundle();
        args.putString("word_number", wordNumber);
        args.putString("message_additional", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = requireActivity().getLayoutInflater()
                .inflate(R.layout.dialog_word_detail, null);

        String wordNumber = requireArguments().getString("word_number");
        String additionalMessage = requireArguments().getString("message_additional");

        // Show word and definition if provided
        if (wordNumber != null && !wordNumber.isEmpty()) {
            try {
                // The metadata fields are read as in WordCanvasDialog: the first is the word and
                // the third is the definition.
                String[] line = WordsManager.getMetadata(requireContext(), wordNumber);
                String word = WordsManager.firstField(line);
                String definition = WordsManager.thirdField(line);

                TextView detailWord = dialogView.findViewById(R.id.detail_word);
                detailWord.setText(word);

                TextView detailDefinition = dialogView.findViewById(R.id.detail_definition);
                detailDefinition.setText(definition);

            } catch (Exception ex) {
                AnalyticsLogger.recordException(ex);
            }
        }

        TextView detailMessage = dialogView.findViewById(R.id.detail_message);

        //Hide if no message
        if (additionalMessage != null && !additionalMessage.isEmpty()) {

            detailMessage.setText(additionalMessage);
            detailMessage.setVisibility(View.VISIBLE);

        } else {

            // GONE rather than INVISIBLE, so the hidden message takes up no space in the layout.
            detailMessage.setVisibility(View.GONE);
        }

        // The dialog slides in from the side, using the same window animation as
        // GameSettingsDialog.
        AlertDialog wordDetailDialog = new AlertDialog.Builder(requireActivity(), R.style.WordDetailDialogStyle)
                .setView(dialogView)
                .create();

        Window window = wordDetailDialog.getWindow();
        Objects.requireNonNull(window).getAttributes().windowAnimations
                = R.style.SlideLeftRightDialogAnimation;

        return wordDetailDialog;
    }
}
