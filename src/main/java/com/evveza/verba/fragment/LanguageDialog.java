/*
 * Shows a two-button language picker. Each button stores English or Spanish as the app language,
 * broadcasts LANGUAGE_SWITCHED_ACTION and then closes the dialog. If any step throws, the
 * exception is recorded and the dialog stays open.
 */
package com.evveza.verba.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.LocaleManager;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class LanguageDialog extends ImmersiveDialogFragment {

    /**
     * Action broadcast by both language buttons, sent only after LocaleManager.setLanguage has
     * returned without throwing.
     */
    public static final String LANGUAGE_SWITCHED_ACTION = "com.evveza.verba.action.ACTION_LANGUAGE_SWITCHED";

    // Instances

    public static LanguageDialog newInstance() {
        return new LanguageDialog();
    }

    // Life cycle

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies its own container through
        // setView below.
        View fragmentView = inflater.inflate(R.layout.dialog_language_selection, null);
        // Views
        ImageView buttonEnglish = fragmentView.findViewById(R.id.btn_lang_en);
        buttonEnglish.setOnClickListener(this::onEnglishClick);
        ImageView buttonSpanish = fragmentView.findViewById(R.id.btn_lang_es);
        buttonSpanish.setOnClickListener(this::onSpanishClick);
        // Dialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.VideoDialogStyle);
        dialogBuilder.setView(fragmentView);
        AlertDialog dialog = dialogBuilder.create();
        // Tapping outside dismisses the dialog and leaves the current language untouched.
        dialog.setCanceledOnTouchOutside(true);
        // Animations
        Window window = dialog.getWindow();
        // The window must exist because the slide animation is written into its attribute object
        // on the next two lines.
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.SlideLeftRightDialogAnimation;
        return dialog;
    }

    // Switch language

    private void onEnglishClick(View view) {
        try {
            // The language is stored before the broadcast goes out. An exception from either call
            // skips the remaining steps, so the picker stays visible.
            LocaleManager.setLanguage(getContext(), "en");
            AppUtils.sendBroadcastAction(getContext(), LANGUAGE_SWITCHED_ACTION);
            // dismissAllowingStateLoss still closes the dialog if the click lands after the host
            // has saved its instance state.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    private void onSpanishClick(View view) {
        try {
            // Same sequence as the English button, with the code "es".
            LocaleManager.setLanguage(getContext(), "es");
            AppUtils.sendBroadcastAction(getContext(), LANGUAGE_SWITCHED_ACTION);
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
