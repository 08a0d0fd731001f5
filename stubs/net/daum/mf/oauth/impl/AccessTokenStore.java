// Stand-in for the Daum OAuth client's impl package (outside code that can't be had): the access
// token of a client id, kept in the app's preferences with the time it expires. A callback address
// of the authorization server ("...?access_token=...&expires_in=<seconds>") stores a new one.
package net.daum.mf.oauth.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class AccessTokenStore {

    private final SharedPreferences prefs;
    private String accessToken;
    private long expiresAt;

    public AccessTokenStore(Context context, String clientId) {
        prefs = context.getSharedPreferences("daum_oauth_" + clientId, Context.MODE_PRIVATE);
        accessToken = prefs.getString("access_token", null);
        expiresAt = prefs.getLong("expires_at", 0);
    }

    public AccessTokenStore(Context context, String clientId, Uri callback) {
        this(context, clientId);
        accessToken = callback.getQueryParameter("access_token");
        String expiresIn = callback.getQueryParameter("expires_in");
        expiresAt = expiresIn == null ? Long.MAX_VALUE : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        prefs.edit().putString("access_token", accessToken).putLong("expires_at", expiresAt).commit();
    }

    /** The token, or null when there is none or it has expired. */
    public String getAccessToken() {
        return isExpired() ? null : accessToken;
    }

    public boolean isExpired() {
        return accessToken == null || System.currentTimeMillis() >= expiresAt;
    }

    public void removeToken(Context context) {
        accessToken = null;
        expiresAt = 0;
        prefs.edit().clear().commit();
    }
}
