/*
 * Schedules, replaces and cancels local pushes. Each push is saved in NotificationStore before its
 * alarm is set, so the receiver can load it when the alarm fires. Alarms are keyed by the
 * notification ID through the PendingIntent request code, which is how cancel and cancelAll find
 * them again.
 */
package kr.co.callalin.mdev.android.push.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseArray;

import unnamed.NotificationStore;

/**
 * Schedules the game's local pushes: each is kept in NotificationStore under its ID and set as an
 * alarm that reaches NPLocalPushReceiver at its time; cancelling drops both.
 */
public class NPLocalPushManager {

	/**
	 * The store name and the extra key are both read back by NPLocalPushReceiver; renaming either
	 * loses track of pushes already stored or scheduled.
	 */
	static final String PREFERENCE_NAME = "NPLocalPush";
	static final String EXTRA_NOTIFICATION_ID = "notificationID";

	private NPLocalPushManager() {}

	/**
	 * A push with the ID of one already scheduled takes its place.
	 */
	public static void schedule(Context context, NPNotificationData data) {
		Context appContext = context.getApplicationContext();
		NotificationStore.saveNotification(appContext, data, PREFERENCE_NAME);
		// Delay in seconds on the elapsed clock, which keeps counting during sleep and ignores
		// wall-clock changes. Example: time 60 gives now + 60000 ms; a negative time is clamped to
		// 0, so the alarm fires at once.
		long triggerAt = SystemClock.elapsedRealtime() + Math.max(0, data.time) * 1000L;
		// Setting an alarm with a matching PendingIntent replaces the earlier one; from API 19,
		// set() may let the system defer delivery.
		alarmManager(appContext).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, alarm(appContext, data.notificationID));
	}

	public static void cancel(Context context, int notificationID) {
		Context appContext = context.getApplicationContext();
		// The rebuilt PendingIntent has the same request code and Intent as the scheduled one, so
		// cancel matches that alarm.
		alarmManager(appContext).cancel(alarm(appContext, notificationID));
		NotificationStore.removeNotification(appContext, notificationID, PREFERENCE_NAME);
	}

	public static void cancelAll(Context context) {
		Context appContext = context.getApplicationContext();
		SparseArray<NPNotificationData> scheduled = NotificationStore.loadNotifications(appContext, PREFERENCE_NAME);
		for (int i = 0; i < scheduled.size(); i++) {
			// Only IDs still in the store are cancelled, one alarm each, before the store is
			// cleared.
			alarmManager(appContext).cancel(alarm(appContext, scheduled.keyAt(i)));
		}
		NotificationStore.clearNotifications(appContext, PREFERENCE_NAME);
	}

	private static AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static PendingIntent alarm(Context context, int notificationID) {
		Intent intent = new Intent(context, NPLocalPushReceiver.class).putExtra(EXTRA_NOTIFICATION_ID, notificationID);
		// The ID doubles as the request code, so each ID gets its own alarm. FLAG_UPDATE_CURRENT
		// keeps the extra current, and FLAG_IMMUTABLE is required from API 31.
		return PendingIntent.getBroadcast(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
