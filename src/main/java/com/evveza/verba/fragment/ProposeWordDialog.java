/*
 * Form for suggesting a new word with four related words, which are sent by opening a prefilled
 * web form. Each of the five text fields has a watcher that shows the field's length in its
 * counter and re-evaluates the send button. The send button starts out showing a missing-fields
 * snackbar. Once every field holds at least two characters, it switches to submitWord. submitWord
 * URL-encodes the fields into the form link, opens it in a web view dialog, clears the inputs and
 * closes the dialog.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.TrophyManager;
import com.evveza.verba.util.AppUtils;

import java.net.URLEncoder;
import java.util.Objects;

public class ProposeWordDialog extends ImmersiveDialogFragment {
    private RelativeLayout layoutParent;
    private EditText editMainWord, editRelated1, editRelated2, editRelated3, editRelated4;
    private TextView counterMainWord, counterRelated1, counterRelated2, counterRelated3, counterRelated4;
    /**
     * updateSendButton swaps this button's click listener, so which handler runs depends on the
     * current field contents.
     */
    private VerbaButton sendButton;

    public static ProposeWordDialog newInstance() {
        return new ProposeWordDialog();
    }

   /*
   ----------------------------------------------------------------------------------------------------
   ----------- Lifecycle Methods --------------------------------------------------------------
   ----------------------------------------------------------------------------------------------------
    */

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LayoutInflater i = requireActivity().getLayoutInflater();
        View dialogView = i.inflate(R.layout.dialog_propose_word, null);

        // GET UI COMPONENTS
        layoutParent = dialogView.findViewById(R.id.layout_parent_propose_word);

        counterMainWord = dialogView.findViewById(R.id.counter_main_word);
        editMainWord = dialogView.findViewById(R.id.edit_main_word);
        // onTextChanged receives the whole new text, so s.length() is the field's current length;
        // for example, typing "tree" sets the counter to 4. The four related fields below are
        // wired the same way, each to its own counter.
        editMainWord.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counterMainWord.setText(String.valueOf(s.length()));
                updateSendButton();
            }

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int before) {}
        });
        counterRelated1 = dialogView.findViewById(R.id.counter_related_1);
        editRelated1 = dialogView.findViewById(R.id.edit_related_1);
        editRelated1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counterRelated1.setText(String.valueOf(s.length()));
                updateSendButton();
            }

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int before) {}
        });
        counterRelated2 = dialogView.findViewById(R.id.counter_related_2);
        editRelated2 = dialogView.findViewById(R.id.edit_related_2);
        editRelated2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counterRelated2.setText(String.valueOf(s.length()));
                updateSendButton();
            }

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int before) {}
        });
        counterRelated3 = dialogView.findViewById(R.id.counter_related_3);
        editRelated3 = dialogView.findViewById(R.id.edit_related_3);
        editRelated3.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counterRelated3.setText(String.valueOf(s.length()));
                updateSendButton();
            }

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int before) {}
        });
        counterRelated4 = dialogView.findViewById(R.id.counter_related_4);
        editRelated4 = dialogView.findViewById(R.id.edit_related_4);
        editRelated4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counterRelated4.setText(String.valueOf(s.length()));
                updateSendButton();
            }

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int before) {}
        });

        sendButton = dialogView.findViewById(R.id.btn_send_word);
        // Starts in the incomplete state; the first edit that meets the rule in updateSendButton
        // replaces this listener.
        sendButton.setOnClickListener(this::showMissingFieldsToast);
        ImageView cancelButton = dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        // CREATE DIALOG
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogProposeWordStyle);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;
        return dialog;
    }

   /*
   ----------------------------------------------------------------------------------------------------
   --------- Utility Methods ------------------------------------------------------------------------
   ----------------------------------------------------------------------------------------------------
    */

    private void showMissingFieldsToast(View view) {
        AppUtils.showRedSnackbar(layoutParent, getContext(), R.string.toast_missing_fields);
    }

   /*
   ----------------------------------------------------------------------------------------------------
   --------- Listeners ------------------------------------------------------------------------------
   ----------------------------------------------------------------------------------------------------
    */

    private void onCancelClicked(View view) {
        SoundEffectManager.playTouch();
        GraphicUtils.dismissDialogFragment(this);
    }

    private void submitWord(View view) {
        // The trophy is credited before the form opens, whether or not building the link succeeds.
        TrophyManager.onWordProposed(getContext());
        try {
            // URLEncoder.encode with UTF-8 makes each field safe for a query string; for example,
            // "red car" becomes "red+car" and "é" becomes "%C3%A9". This form of encode, which
            // names the charset, throws a checked UnsupportedEncodingException, hence the try.
            String url ="https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform?usp=pp_url&entry.1267832050=" + URLEncoder.encode(editMainWord.getText().toString(), "UTF-8") + "&entry.1828283762=" + URLEncoder.encode(editRelated1.getText().toString(), "UTF-8") + "&entry.341164662=" + URLEncoder.encode(editRelated2.getText().toString(), "UTF-8") + "&entry.1714363926=" + URLEncoder.encode(editRelated3.getText().toString(), "UTF-8") + "&entry.1251421704=" + URLEncoder.encode(editRelated4.getText().toString(), "UTF-8");
            AppUtils.showWebViewDialog(getContext(), url);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
        // Clearing each field fires its watcher, which also sets the counter to 0 and calls
        // updateSendButton, putting the button back on the incomplete handler. The fields are
        // emptied even if opening the form failed.
        editMainWord.setText("");
        counterMainWord.setText(String.valueOf(0));
        editRelated1.setText("");
        counterRelated1.setText(String.valueOf(0));
        editRelated2.setText("");
        counterRelated2.setText(String.valueOf(0));
        editRelated3.setText("");
        counterRelated3.setText(String.valueOf(0));
        editRelated4.setText("");
        counterRelated4.setText(String.valueOf(0));
        GraphicUtils.dismissDialogFragment(this);
    }

    /**
     * Bound by updateSendButton whenever any field is shorter than two characters; it shows the
     * same snackbar as the starting handler.
     */
    private void onIncompleteSendClicked(View view) {
        AppUtils.showRedSnackbar(layoutParent, getContext(), R.string.toast_missing_fields);
    }

    private void updateSendButton() {
        // All five fields need two or more characters; for example, four full fields plus one with
        // a single letter keep the incomplete handler.
        if (editMainWord.getText().length() >= 2 && editRelated1.getText().length() >= 2 && editRelated2.getText().length() >= 2 && editRelated3.getText().length() >= 2 && editRelated4.getText().length() >= 2) {
            sendButton.enable();
            // This rebinding runs on every text change in any field, so the handler follows the
            // latest contents.
            sendButton.setOnClickListener(this::submitWord);
        } else {
            sendButton.setOnClickListener(this::onIncompleteSendClicked);
        }
    }

}
