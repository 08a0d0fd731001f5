// Stand-in for Google Play services' GoogleSignInAccount: the signed-in Google account, with the
// parts that the app's options asked for. The device has one Google account, the stand-in's own,
// with a new id each time the process starts and no photo.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.ThreadLocalRandom;

public class GoogleSignInAccount {
    /**
     * A new random id at every process start, while a real Google account keeps one id across
     * runs.
     */
    private static final String DEVICE_ID = "1" + String.format("%020d", ThreadLocalRandom.current().nextLong(Long.MAX_VALUE));
    private static final String DEVICE_EMAIL = "user" + DEVICE_ID.substring(15) + "@example.com";
    private static final String DEVICE_NAME = "User " + DEVICE_ID.substring(15);

    private final String id;
    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    /** The device's account as the options show it. */
    static GoogleSignInAccount ofDevice(GoogleSignInOptions options) {
        return new GoogleSignInAccount(options.id ? DEVICE_ID : null, options.email ? DEVICE_EMAIL : null,
                options.profile ? DEVICE_NAME : null);
    }

    /** The account as the sign-in screen hands it back. */
    Intent putInto(Intent intent) {
        return intent.putExtra("accountId", id).putExtra("accountEmail", email).putExtra("accountName", displayName);
    }

    static GoogleSignInAccount from(Intent intent) {
        return new GoogleSignInAccount(intent.getStringExtra("accountId"), intent.getStringExtra("accountEmail"),
                intent.getStringExtra("accountName"));
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Always null here; the real account gives the profile photo's Uri when the profile was
     * requested and the user has one.
     */
    public Uri getPhotoUrl() {
        return null;
    }
}
