/*
 * Turns a fired alarm into a shown push. It reads the ID from the Intent and loads the stored
 * NPNotificationData, removing it before anything is shown. It then builds a message Bundle with
 * the title, the text and the meta as JSON, and hands the Bundle to the FCM or GCM service class
 * according to NXPPush's version.
 */
package kr.co.callalin.mdev.android.push.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.npaccount.gcm.NXBaseGcmIntentService;
import kr.co.callalin.npaccount.gcm.NXPBaseFcmMessagingService;
import kr.co.callalin.npaccount.push.NXPPush;

import unnamed.NotificationStore;

/**
 * A local push's alarm: takes the push out of the store and shows it through the push service of
 * the version in use (FCM for version 2, GCM otherwise). A push that is no longer stored was
 * cancelled and is not shown.
 */
public class NPLocalPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 0 when the extra is missing; that ID is then looked up like any other.
		int notificationID = intent.getIntExtra(NPLocalPushManager.EXTRA_NOTIFICATION_ID, 0);
		NPNotificationData data = NotificationStore.loadNotifications(context, NPLocalPushManager.PREFERENCE_NAME).get(notificationID);
		if (data == null) {
			return;
		}
		// Removed before showing, so a second firing of the same alarm finds nothing and shows no
		// duplicate.
		NotificationStore.removeNotification(context, notificationID, NPLocalPushManager.PREFERENCE_NAME);

		Bundle message = new Bundle();
		message.putString("isLocalPush", "true");
		message.putString(NXPBaseFcmMessagingService.KEY_SUBJECT, data.title);
		message.putString(NXPBaseFcmMessagingService.KEY_LOCAL_MESSAGE, data.message);
		if (data.meta != null) {
			// Meta travels as one JSON string; without meta the key is left out.
			message.putString(NXPBaseFcmMessagingService.KEY_META, NXJsonUtil.toJsonString(data.meta));
		}

		// A broadcast can start a fresh process, so NXPPush is set up here before its version is
		// read.
		if (!NXPPush.isIsInitialized()) {
			NXPPush.initialize(context);
		}
		if (NXPPush.getPushServiceVersion() == NXPPush.VERSION2) {
			NXPBaseFcmMessagingService.onLocalPush(context, message);
		} else {
			NXBaseGcmIntentService.onLocalPush(context, message);
		}
	}
}
