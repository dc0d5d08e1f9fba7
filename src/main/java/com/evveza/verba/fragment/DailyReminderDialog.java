/*
 * Lets the user pick a daily reminder time on a 24-hour time picker and saves it only once
 * notification permission is granted. Tapping the done button runs onSaveReminderClick: without
 * the POST_NOTIFICATIONS permission it closes the dialog, switches the reminder off and asks for
 * the permission. With the permission it stores the chosen time, enables the reminder, shows a
 * confirmation snackbar, plays a sound and broadcasts two refresh actions before closing. Any
 * exception in that path is recorded instead of being thrown.
 */
package com.evveza.verba.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.graphic.ImmersiveDialogFragment;
import com.evveza.verba.graphic.VerbaButton;
import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.PermissionManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.SoundEffectManager;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.util.AppUtils;

import java.util.Objects;

public class DailyReminderDialog extends ImmersiveDialogFragment {

    public DailyReminderDialog() {}

    public static DailyReminderDialog newInstance() {

        return  new DailyReminderDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = this.requireActivity()
                .getLayoutInflater().inflate(R.layout.dialog_daily_reminder, null);

        TimePicker timePicker_reminder = dialogView.findViewById(R.id.timePicker_reminder);
        timePicker_reminder.setIs24HourView(true);
        // Only the minute is reset, so the picker opens on a whole hour while the hour keeps the
        // picker's default.
        timePicker_reminder.setMinute(0);

        VerbaButton btn_reminder_done = dialogView.findViewById(R.id.btn_reminder_done);
        btn_reminder_done.setOnClickListener(t -> this.onSaveReminderClick(timePicker_reminder, t));


        AlertDialog dailyReminderDialog = new AlertDialog.Builder(requireActivity(), R.style.DonateDialogStyle)
                .setView(dialogView)
                .create();


        Window window = dailyReminderDialog.getWindow();
        Objects.requireNonNull(window).getAttributes().windowAnimations = R.style.PullTopDialogAnimation;

        return dailyReminderDialog;

    }

    private void onSaveReminderClick(TimePicker timePicker_reminder, View v) {

        try {

            String POST_NOTIF = "android.permission.POST_NOTIFICATIONS";

            if (!PermissionManager.hasPermission(getContext(), POST_NOTIF)) {

                GraphicUtils.dismissDialogFragment(this);

                // The reminder is stored as off here, so it stays off until the user grants the
                // permission, reopens the dialog and saves again.
                ProgressTracker.setLearningReminderEnabled(requireContext(), false);
                PermissionManager.requestPermission(getActivity(), POST_NOTIF, PermissionManager.PERMISSION_REQUEST_CODE);

            } else {


                // Hour and minute are joined with an underscore and no zero padding, so 7:05 is
                // stored as "7_5" and 18:00 as "18_0"; anything reading this key has to split on
                // the underscore.
                String reminderTime = timePicker_reminder.getHour() + "_" + timePicker_reminder.getMinute();

                Prefs.putString("pref_key_learning_reminder_hh_mm",
                        reminderTime, getContext());

                ProgressTracker.setLearningReminderEnabled(requireContext(), true);

                // The cast needs the fragment's context to be its host Activity, because the
                // snackbar is anchored on that activity's content view.
                AppUtils.showGreenSnackbar(((Activity) requireContext())
                        .findViewById(android.R.id.content), getContext(),
                        R.string.toast_daily_reminder_configured);


                SoundEffectManager.playNotification1();

                // Both broadcasts go out after the preference and the enabled flag are written, so
                // receivers that refresh navigation or home read the new values.
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_REFRESH_NAVIGATION");
                AppUtils.sendBroadcastAction(getContext(), "com.evveza.verba.action.ACTION_UPDATE_HOME");

                GraphicUtils.dismissDialogFragment(this);
            }


        } catch (Exception ex) {

            // If the failure comes before the dismiss call, the dialog stays open.
            AnalyticsLogger.recordException(ex);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
