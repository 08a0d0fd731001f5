package kr.co.callalin.mdev.android.push.local;

/**
 * <pre>
 * 로컬 알림 데이터
 * A local notification as NotificationStore keeps it: stored as JSON under its ID.
 * </pre>
 */
public class NPNotificationData {

	/**
	 * The notification's ID, also its key in the store.
	 */
	public int notificationID;
}
