/*
 * Inflates the event card layout, fills the word view and definition text from the arguments given
 * to newInstance, and wraps them in an AlertDialog with a slide animation. Once a share target is
 * chosen, sendToPackage takes the layout_to_share view from the dialog window and shares it to
 * that target. It then logs the share under the event id and dismisses the card two seconds later.
 */
package com.evveza.verba.event;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.fragment.SocialShareFragment;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.VerbaWordView;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ShareHelper;

import java.util.Objects;

/**
 * Card dialog showing an event's word and definition. Sharing opens SocialShareFragment, which calls
 * sendToPackage back with the chosen application code.
 */
public class EventShareDialog extends ImmersiveDialogFragment implements SocialShareFragment.ShareTargetListener {

    /**
     * Read from the arguments in onCreateDialog and used only when a share is logged.
     */
    private String eventId;

    public EventShareDialog() {

    }

    /**
     * Values travel in the arguments Bundle, so they survive recreation. The keys must match the
     * ones read in onCreateDialog.
     */
    public static EventShareDialog newInstance(String event_id, String event_title, String word, String definition) {
        EventShareDialog d = new EventShareDialog();
        Bundle b = new Bundle();
        b.putString("event_id", event_id);
        b.putString("event_title", event_title);
        b.putString("event_word", word);
        b.putString("event_definition", definition);
        d.setArguments(b);
        return d;
    }

    /**
     * Inflated with a null parent, since the AlertDialog supplies the container. Binding the word
     * and definition is guarded, but the share button lookup is not, so a layout without that
     * button throws out of this method.
     */
    @Override
    public @NonNull
    Dialog onCreateDialog(final Bundle instance_state) {

        // VIEW
        View content_view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_event_share_card, null);

        // DATA
        eventId = requireArguments().getString("event_id");
        String event_title = requireArguments().getString("event_title");
        String word = requireArguments().getString("event_word");
        String definition = requireArguments().getString("event_definition");

        // (VERBA WORD VIEW + DEFINITION)
        try {
            VerbaWordView word_view = content_view.findViewById(R.id.word_view_event_card);
            word_view.setup(word);

            TextView definition_view = content_view.findViewById(R.id.text_event_card_definition);
            definition_view.setText(definition);
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }

        // -> SHARE WORD
        VerbaButton button_share_word = content_view.findViewById(R.id.button_event_card_share_word);
        button_share_word.setOnClickListener(this::onShareClick);

        // BUILDER
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.CardDialogStyle);
        builder.setView(content_view);

        // RETURN
        Dialog d = builder.create();
        // requireNonNull throws at once if the dialog has no window. The animation style is set on
        // the window attributes before the dialog is shown.
        Objects.requireNonNull(d.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;
        return d;
    }

    private void onShareClick(View v) {
        try {
            SocialShareFragment sheet = SocialShareFragment.newInstance();
            sheet.setShareListener(this);
            GraphicUtils.showDialogSafely(getParentFragmentManager(), sheet, "sheet_share_social");
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * Called by the share fragment with the chosen application code. requireDialog throws once the
     * dialog is gone, and the exception is only recorded. Dismissal runs two seconds later on the
     * main thread through dismissSafely.
     */
    @Override
    public void sendToPackage(String application_code) {
        try {

            // Verba Word View container (capture content)
            View verba_word_container_view = requireDialog().getWindow().getDecorView().findViewById(R.id.layout_to_share);

            // Share
            ShareHelper.shareViewToPackage(getContext(), verba_word_container_view, R.string.share_message_word_for_you, application_code);

            // Save share information
            AnalyticsLogger.logShareDateAsync(getContext(), eventId);

            // Close this Dialog Card (dismissal delay)
            new Handler(Looper.getMainLooper()).postDelayed(this::dismissSafely, 2000); // Wait a couple of seconds before dismissing this Event Card Dialog fragment

        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * dismissAllowingStateLoss does not throw if state was already saved, which can happen during
     * the two-second delay. Other failures are recorded.
     */
    private void dismissSafely() {
        try {
            // Close this Dialog Card (dismissal)
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }
}
