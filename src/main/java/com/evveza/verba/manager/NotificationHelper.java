/*
 * Builds and posts the app's notifications and schedules a one-shot daily reminder alarm aimed at
 * ReminderReceiver. scheduleReminder cancels any earlier alarm, reads the saved hour and minute,
 * picks the next matching moment and hands AlarmManager a broadcast PendingIntent. cancelReminder
 * and scheduleReminder build that PendingIntent from the same receiver class, request code and
 * flags, so a cancel matches the alarm that was set. showReminderNotification makes sure the
 * default channel exists, builds a notification that opens MainActivity, and sends it through
 * postNotification. Every public method catches its own exceptions and records them instead of
 * throwing.
 */
package com.evveza.verba.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evveza.verba.MainActivity;
import com.evveza.verba.R;
import com.evveza.verba.graphic.GraphicUtils;
import com.evveza.verba.receiver.ReminderReceiver;
import com.evveza.verba.util.AppUtils;

import java.util.Calendar;
import java.util.Date;

/** This class manages the notifications to show. */
@SuppressWarnings("RedundantSuppression")
public class NotificationHelper {

	private static final String LOG_TAG = "verbaLog_notifMgr";
	
	/**
	 * Channels exist only on Android O and later; creating a channel again with the same id keeps
	 * the user's existing settings for it.
	 */
	private static final String DEFAULT_CHANNEL_ID =
			"com.evveza.verba.notification.NOTIFICATION_CHANNEL_ID_DEFAULT";

	private static final String
			HIGH_CHANNEL_ID = "com.evveza.verba.notification.NOTIFICATION_CHANNEL_ID_HIGH";
	
	public static final int FIRST_ID = 100;

	private static final int FIRST_ID_ALT = 101;

	public static final int SECOND_ID = 200;

	private static final int SECOND_ID_ALT = 201;

	/** Key of the notification for reminder. */
	public static final int REMINDER_NOTIFICATION_ID = 300;

	/** Key of the notification for reminder request code. */
	private static final int REMINDER_REQUEST_CODE = 301;

	//region Notifications

	public static void cancelAllNotifications(Context context) {
		try {
			NotificationManagerCompat.from(context).cancelAll();
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	public static void cancelNotification(Context context, int id) {
		try {
			NotificationManagerCompat.from(context).cancel(id);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	//endregion

	//region Alarms & Reminders

	/** Cancels the daily reminder. */
	public static void cancelReminder(Context context) {
		try {
			Intent notificationIntent = new Intent(context, ReminderReceiver.class);
			// Because FLAG_UPDATE_CURRENT is used, this creates the PendingIntent if none exists,
			// and cancelling it then does nothing.
			PendingIntent broadcast = PendingIntent.getBroadcast(context, REMINDER_REQUEST_CODE,
					notificationIntent, getPendingIntentFlags());

			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(broadcast);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	//endregion

	//region OS Channels

	private static String createDefaultChannel(Context context) {
		// Below Android O the id is still returned, and NotificationCompat.Builder ignores it
		// there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager =
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel = new NotificationChannel(DEFAULT_CHANNEL_ID,
					context.getResources().getString(R.string.notification_channel_name),
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		return DEFAULT_CHANNEL_ID;
	}

	@SuppressWarnings("unused")
	private static String createHighChannel(Context context) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager =
					(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel = new NotificationChannel(HIGH_CHANNEL_ID,
					context.getResources().getString(R.string.notification_channel_name),
					NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		return HIGH_CHANNEL_ID;
	}

	//endregion

	//region Post

	private static void postNotification(Context context, int id, Notification notification) {
		try {
			NotificationManagerCompat compat = NotificationManagerCompat.from(context);

			// Verify that the OS allows sending notifications.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// From Android 13 the notification is dropped silently when the runtime permission
				// is missing; nothing is recorded.
				boolean hasNotificationPermission = PermissionManager.hasPermission(context, "android.permission.POST_NOTIFICATIONS");
				if(!hasNotificationPermission) {
					return;
				}
			}

			compat.notify(id, notification);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	private static int getPendingIntentFlags() {
		// Apps targeting Android 12 or later must declare mutability; FLAG_UPDATE_CURRENT keeps
		// one PendingIntent per request code and intent, updating its extras.
		return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
	}

	// endregion

	//region Notifications: Reminder

	public static void showReminderNotification(Context context) {
		try {

			// Channel & Intent
			String channelId = createDefaultChannel(context);
			Intent notificationIntent = new Intent(context, MainActivity.class);
			// This shares REMINDER_REQUEST_CODE with the alarm, but as an activity PendingIntent
			// it does not match the broadcast one.
			PendingIntent contentIntent = PendingIntent.getActivity(context, REMINDER_REQUEST_CODE,
					notificationIntent, getPendingIntentFlags());

			// Any message from the array
			int idMessage = AppUtils.getResourceId("notification_reminder_message_" +
					AppUtils.randomInt(1, 5), "string", context);
			
			// The message is a string resource named with a number from AppUtils.randomInt(1, 5);
			// a missing resource makes getString throw, so nothing is posted.
			Notification notification = new NotificationCompat.Builder(context, channelId)
					.setVisibility(Notification.VISIBILITY_PUBLIC)
					.setSmallIcon(R.drawable.ic_app_negative_32dp)
					.setLargeIcon(GraphicUtils.loadBitmapFromDrawable(context, R.drawable.ic_verba_notifications))
					.setStyle(new NotificationCompat.BigTextStyle())
					.setAutoCancel(true)
					.setOngoing(false)
					.setContentTitle(context.getString(R.string.app_name) + " " + context.getString(R.string.icon_open_book))
					.setContentText(context.getResources().getString(idMessage))
					.setContentIntent(contentIntent)
					.setPriority(0)
					.build();

			// A fixed id means a new reminder replaces one that is still showing.
			postNotification(context, REMINDER_NOTIFICATION_ID, notification);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}

	public static void scheduleReminder(Context context) {
		try {
			// Cancel any existing alarm first.
			cancelReminder(context);

			// The value is hour and minute joined by an underscore, such as "20_30". An empty or
			// malformed value makes split or parseInt throw, so no alarm is set because the old
			// one is already cancelled.
			String notificationTime = Prefs.getString("pref_key_learning_reminder_hh_mm", context);

			String[] splitted = notificationTime.split("_");

			Date dateNow = new Date();
			Calendar calNow = Calendar.getInstance();
			calNow.setTime(dateNow);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateNow);

			// Only hour, minute and second are set, so the milliseconds of the current time carry
			// over into the trigger time.
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitted[0]));
			calendar.set(Calendar.MINUTE, Integer.parseInt(splitted[1]));

			calendar.set(Calendar.SECOND, 0);

			// With the time set to 20:30, at 21:00 the alarm moves to 20:30 tomorrow; at 10:00 it
			// stays at 20:30 today.
			if (calendar.before(calNow)) {
				calendar.add(Calendar.DATE, 1);
			}

			Intent intent = new Intent(context, ReminderReceiver.class);
			PendingIntent broadcast = PendingIntent.getBroadcast(context, REMINDER_REQUEST_CODE, 
					intent, getPendingIntentFlags());
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// RTC does not wake the device, and on API 19+ set is inexact, so the broadcast fires
			// once, possibly late, when the system delivers it.
			alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), broadcast);
		}
		catch (Exception ex) { AnalyticsLogger.recordException(ex); }
	}
	
	//endregion

}
