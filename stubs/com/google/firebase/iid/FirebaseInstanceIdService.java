// Stand-in for Firebase's FirebaseInstanceIdService: the service that hears of a new token; the
// stand-in's tokens never change, so nothing calls onTokenRefresh but a test.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
