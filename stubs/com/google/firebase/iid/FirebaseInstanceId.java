// Stand-in for Firebase's FirebaseInstanceId, which can't be had: the app's instance id (made
// once per install) and its token for a sender, made from the sender id and the instance id.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The token that lets the sender (authorizedEntity) reach this instance for a scope ("FCM"). */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        // The scope is ignored here, so every scope gets the same token; Firebase issues a
        // separate token for each scope.
        return "fcm:" + authorizedEntity + ":" + id;
    }
}
