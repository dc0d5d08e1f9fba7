/*
 * On each delivery, posts the reminder notification and then schedules the next one, so reminders
 * chain. Any exception is logged and swallowed, and if posting the notification throws, the next
 * reminder is not scheduled.
 */
package com.evveza.verba.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evveza.verba.manager.AnalyticsLogger;
import com.evveza.verba.manager.NotificationHelper;

public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // Post the notification.
            NotificationHelper.showReminderNotification(context);
            // Schedule the next reminder.
            NotificationHelper.scheduleReminder(context);
        } catch (Exception ex) {
            AnalyticsLogger.recordException(ex);
        }
    }

}
