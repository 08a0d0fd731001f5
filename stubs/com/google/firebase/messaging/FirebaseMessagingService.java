// Stand-in for Firebase's FirebaseMessagingService: the service that a message sent to the app's
// token reaches: the message intent that starts it (action com.google.firebase.MESSAGING_EVENT,
// the data as its extras, FCM's id of the message as "google.message_id") becomes onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()) && intent.getExtras() != null) {
            RemoteMessage.Builder message = new RemoteMessage.Builder(getPackageName()).setMessageId(intent.getStringExtra("google.message_id"));
            for (String key : intent.getExtras().keySet()) {
                if (!key.equals("google.message_id")) {
                    message.addData(key, intent.getExtras().getString(key));
                }
            }
            onMessageReceived(message.build());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
