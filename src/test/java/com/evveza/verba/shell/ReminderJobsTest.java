/*
 * Robolectric tests drive the daily learning reminder through the real MainActivity: ticking the
 * drawer checkbox, a denied permission, the time dialog, and the alarm firing. Each test starts
 * from Shell.main(), which is the main screen after first-run onboarding, and opens the drawer.
 * Results are then read back through ProgressTracker, Prefs and the shadow AlarmManager and
 * NotificationManager. Tests that expect an alarm first grant POST_NOTIFICATIONS on the shadow
 * application; the others go down the permission-request path. Most tests end by requiring that
 * Host recorded no exceptions.
 */
package com.evveza.verba.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evveza.verba.Host;
import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.manager.PermissionManager;
import com.evveza.verba.manager.Prefs;
import com.evveza.verba.manager.ProgressTracker;
import com.evveza.verba.receiver.ReminderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** The daily reminder: turn it on and off, set its time, and its alarm posting the notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReminderJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Wraps the system AlarmManager in its shadow: peekNextScheduledAlarm leaves the alarm queued,
     * while getNextScheduledAlarm removes it.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static void grantNotifications() {
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The next time of day at the hour and minute, as the app schedules it. */
    private static long next(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // A time equal to now is not before now, so it stays on today.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis() / 1000;
    }

    /** With the permission, ticking the drawer box sets the daily alarm; unticking cancels it. */
    @Test
    public void reminderBoxSetsAndCancelsTheAlarm() {
        // With the permission already held, the tick schedules the alarm directly instead of
        // asking for the permission, as the second test does.
        grantNotifications();
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        // The queue is empty beforehand, so any alarm found afterwards comes from the checkbox.
        assertNull(alarms().peekNextScheduledAlarm());
        Shell.click(main, R.id.checkbox_learning_reminder);
        assertTrue(ProgressTracker.isLearningReminderEnabled(main));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC, alarm.getType());
        // With no time chosen, the reminder fires at 18:00; the fourth test reads the same default
        // stored as "18_00".
        assertEquals(next(18, 0), alarm.getTriggerAtMs() / 1000);
        // The alarm's PendingIntent targets ReminderReceiver, which is the broadcast the last test
        // fires by hand.
        assertEquals(ReminderReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // A second click unticks the box, and the alarm must leave the queue.
        Shell.click(main, R.id.checkbox_learning_reminder);
        assertFalse(ProgressTracker.isLearningReminderEnabled(main));
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Denied: the box asks for the permission; a denial explains and offers the settings; the box unticks. */
    @Test
    public void deniedPermissionLeadsToTheSettings() {
        // The permission is not granted here, so the click has to request it.
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.checkbox_learning_reminder);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(PermissionManager.PERMISSION_REQUEST_CODE, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNull(alarms().peekNextScheduledAlarm());

        // Robolectric shows no system prompt, so the denial is delivered by calling the activity's
        // callback with the request's own code and permission array.
        main.onRequestPermissionsResult(PermissionManager.PERMISSION_REQUEST_CODE, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // After the denial, the permission dialog's button must start the app-details settings
        // screen for this package.
        Shell.click(Shell.dialogView(main, "dialog_permission_request"), R.id.btn_open_android_settings);
        Intent settings = Shell.started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.evveza.verba", settings.getDataString());

        // The drawer is closed and reopened twice, so the checks below see the box as it stands
        // after reopening and not only just after the denial.
        for (int open = 0; open < 2; open++) {
            main.closeDrawer();
            Shell.settleDrawer(main);
            Shell.openDrawer(main);
        }
        assertFalse(ProgressTracker.isLearningReminderEnabled(main));
        assertFalse(((CheckBox) main.findViewById(R.id.checkbox_learning_reminder)).isChecked());
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** The time dialog stores 21:30, turns the reminder on, confirms, and the drawer shows and schedules it. */
    @Test
    public void reminderTimeIsStoredAndScheduled() {
        grantNotifications();
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        // Tapping the time label opens the reminder-time dialog.
        Shell.click(main, R.id.text_reminder_time);
        View dialog = Shell.dialogView(main, "dialog_daily_reminder");
        TimePicker picker = dialog.findViewById(R.id.timePicker_reminder);
        picker.setHour(21);
        picker.setMinute(30);
        Shell.click(dialog, R.id.btn_reminder_done);
        // Runs posted work, such as the confirmation toast and the dialog dismissal, before the
        // checks.
        Host.idle(1);
        // The time is stored as hour and minute joined by an underscore, but shown with a colon.
        assertEquals("21_30", Prefs.getString("pref_key_learning_reminder_hh_mm", main));
        assertTrue(ProgressTracker.isLearningReminderEnabled(main));
        assertNull(Host.dialog(main, "dialog_daily_reminder"));
        // The confirmation is found by searching for its string among the texts under the
        // activity's window.
        assertTrue(Host.texts(main.getWindow().getDecorView())
                .contains(Shell.string(R.string.toast_daily_reminder_configured)));
        assertEquals("21:30", ((TextView) main.findViewById(R.id.text_reminder_time)).getText().toString());
        assertEquals(next(21, 30), alarms().peekNextScheduledAlarm().getTriggerAtMs() / 1000);
        assertEquals("[]", Host.recordedExceptions().toString());
    }

    /** Mistake: Done without the permission saves nothing and asks for it. */
    @Test
    public void reminderTimeWithoutPermissionSavesNothing() {
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.text_reminder_time);
        View dialog = Shell.dialogView(main, "dialog_daily_reminder");
        ((TimePicker) dialog.findViewById(R.id.timePicker_reminder)).setHour(21);
        Shell.click(dialog, R.id.btn_reminder_done);
        assertEquals("18_00", Prefs.getString("pref_key_learning_reminder_hh_mm", main));
        assertFalse(ProgressTracker.isLearningReminderEnabled(main));
        assertEquals(PermissionManager.PERMISSION_REQUEST_CODE, shadowOf(main).getLastRequestedPermission().requestCode);
        // Without the permission, the dialog still closes.
        assertNull(Host.dialog(main, "dialog_daily_reminder"));
    }

    /** The alarm's broadcast reaches ReminderReceiver: it posts the reminder (tap opens the app) and sets the next one. */
    @Test
    public void alarmPostsTheReminderAndSchedulesTheNext() throws Exception {
        grantNotifications();
        MainActivity main = Shell.main();
        Shell.openDrawer(main);
        Shell.click(main, R.id.checkbox_learning_reminder);
        // Taking the alarm out of the queue empties it, so the non-null peek further down can only
        // be the next alarm that the receiver set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertNull(alarms().peekNextScheduledAlarm());

        // Sending the PendingIntent delivers the broadcast to ReminderReceiver, and idling lets it
        // run.
        alarm.operation.send();
        Host.idle(1);
        // The test looks the reminder up under notification id 300.
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(300);
        assertNotNull("no reminder posted", notification);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith(Shell.string(R.string.app_name)));
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).length() > 0);
        assertNotNull("next reminder not scheduled", alarms().peekNextScheduledAlarm());

        // Finishing the main screen means the activity started next can only come from tapping the
        // notification.
        main.finish();
        notification.contentIntent.send();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // A fresh MainActivity is built from the tapped intent and must show the main pager.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Host.idle(2);
        assertTrue(opened.findViewById(R.id.main_pager).isShown());
        assertEquals("[]", Host.recordedExceptions().toString());
    }
}
