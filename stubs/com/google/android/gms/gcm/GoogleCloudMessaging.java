// Stand-in for Google Play services' GoogleCloudMessaging (GCM), which can't be had: registering
// hands back the app's token for the senders, made from the sender ids and the app's instance id
// (made once per install), and a message that reaches the app is of type "gcm" unless the intent
// says otherwise.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final GoogleCloudMessaging INSTANCE = new GoogleCloudMessaging();

    /**
     * In this stub a new random value is made each time the process loads this class, so tokens
     * change across restarts; Play services keeps a registration token across restarts.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "");

    public static GoogleCloudMessaging getInstance(Context context) {
        return INSTANCE;
    }

    /** The registration token of this device for the senders; the same senders give the same token. */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null || senderIds[0].isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        return "gcm:" + String.join(",", senderIds) + ":" + id;
    }

    /** The type of a message intent: its "message_type" extra, "gcm" for a plain message. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
