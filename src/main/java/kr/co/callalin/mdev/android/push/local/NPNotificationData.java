/*
 * Public fields with no logic. NPLocalPushManager.schedule stores one and sets its alarm from
 * time. NPLocalPushReceiver loads it back by notificationID to build the message it shows.
 */
package kr.co.callalin.mdev.android.push.local;

import java.util.Map;

/**
 * <pre>
 * 로컬 알림 데이터
 * A local notification as NotificationStore keeps it: stored as JSON under its ID.
 * The game hands it over in the same JSON, e.g.
 * {"notificationID":7,"time":60,"title":"Energy","message":"Your energy is full","meta":{"subject":"Energy"}}
 * </pre>
 */
public class NPNotificationData {

	/**
	 * The notification's ID, also its key in the store.
	 */
	public int notificationID;

	/**
	 * When it is shown: seconds after it is dispatched.
	 */
	public long time;

	/**
	 * The notification's title and text (HTML), and its meta (force, openStore, subject), as the
	 * push services read a message: version 2 takes the title, version 1 the meta's subject.
	 */
	public String title;
	public String message;
	/**
	 * May be null; the receiver then sends no meta key.
	 */
	public Map<String, Object> meta;
}
