/*
 * Asks the user to confirm leaving the app. Quitting broadcasts EXIT_ACTION and closes the dialog;
 * staying only closes it. When the dialog is built, the user's level and today's activity progress
 * pick which message is shown and whether the pending-activities widget appears. The body is a
 * custom layout placed inside an AlertDialog with a slide animation.
 */
package com.evveza.verba.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.graphic.WidgetDailyActivities;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class AppExitDialog extends ImmersiveDialogFragment {

    public static final String EXIT_ACTION = "com.evveza.verba.action.ACTION_EXIT_APP";
    public static final String DIALOG_TAG = "dialog_app_exit";

    public static AppExitDialog newInstance() {

        return new AppExitDialog();
    }

    /**
     * Sends the exit broadcast before dismissing, so whatever receives EXIT_ACTION is told even
     * though this dialog then goes away; any failure is recorded rather than thrown from the
     * click.
     */
    private void onQuitClick(View view) {
        try {
            AppUtils.sendBroadcastAction(getContext(), EXIT_ACTION);
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    /**
     * dismissAllowingStateLoss lets the close go through even when the host's state has already
     * been saved, where a plain dismiss would throw.
     */
    private void onStayClick(View view) {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            AnalyticsLogger.recordException(e);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Getting the builder and custom layout
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view; the lint warning about a
        // null root is suppressed for that reason.
        @SuppressLint("InflateParams") View bodyView = inflater.inflate(R.layout.dialog_app_exit, null);

        TextView exitMessage = bodyView.findViewById(R.id.text_message_app_exit);
        WidgetDailyActivities activitiesDisplay = bodyView.findViewById(R.id.layout_exit_pending_activities);
        activitiesDisplay.setClickHandler(getParentFragmentManager(), DIALOG_TAG);

        // Both conditions must hold for the reminder branch: level 5 with progress 60 shows
        // message 1 and the activities widget, while level 2, or any level with progress 100,
        // falls to message 2 with the exit icon and the widget hidden.
        if (ProgressTracker.getUserLevel(getContext()) >= 3 &&
                WidgetDailyActivities.getProgress(getContext()) != 100) {
            exitMessage.setText(getString(R.string.message_exit_app_1));
            exitMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            activitiesDisplay.setVisibility(View.VISIBLE);
        } else {
            exitMessage.setText(getString(R.string.message_exit_app_2));
            exitMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_exit_app_36dp, 0, 0, 0);
            activitiesDisplay.setVisibility(View.GONE);
        }

        VerbaButton exitButton = bodyView.findViewById(R.id.btn_exit_quit);
        exitButton.setOnClickListener(this::onQuitClick);

        VerbaButton stayButton = bodyView.findViewById(R.id.btn_exit_stay);
        stayButton.setOnClickListener(this::onStayClick);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle);
        dialogBuilder.setView(bodyView);
        AlertDialog exitDialog = dialogBuilder.create();
        // Throws if the dialog has no window instead of skipping the animation setting.
        Objects.requireNonNull(exitDialog.getWindow()).getAttributes().windowAnimations = R.style.SlideLeftRightDialogAnimation;
        return exitDialog;
    }
}
