// Stand-in for the Naver login SDK (a sign-in service's client, which can't be had and is not
// rebuilt): the login of the device's own Naver user, who grants the app access at once (no login
// screen), against Naver's OAuth service (authorization code, then tokens), which the setting
// "toy.server" points at the stand-in server. It keeps the tokens in the app's preferences,
// refreshes the access token, and deletes it on logout; the error of its last call stays readable.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthLogin {

    private static final String CALLBACK = "naver-oauth://callback";
    private static OAuthLogin instance;

    private Context context;
    private String clientId;
    private String clientSecret;
    private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
    private String lastErrorDesc = "";

    public static synchronized OAuthLogin getInstance() {
        if (instance == null) {
            instance = new OAuthLogin();
        }
        return instance;
    }

    /**
     * The clientName is dropped in this stub; the Naver SDK shows it on its login screen.
     */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
        this.context = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /** Logs the device's user in, in the background; the handler hears the result. */
    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        // The activity goes unused in this stub; the Naver SDK starts its login screen from it, so
        // here the user can never cancel or decline.
        new Thread(() -> {
            boolean success = false;
            try {
                String state = UUID.randomUUID().toString();
                HttpURLConnection authorize = (HttpURLConnection) new URL(server() + "/oauth2.0/authorize?response_type=code&client_id="
                        + encode(clientId) + "&redirect_uri=" + encode(CALLBACK) + "&state=" + state).openConnection();
                authorize.setInstanceFollowRedirects(false);
                String location = authorize.getResponseCode() == 302 ? authorize.getHeaderField("Location") : "";
                String code = parameter(location, "code");
                if (code == null) {
                    failed(parameter(location, "error"), parameter(location, "error_description"));
                } else {
                    success = store(context, token("grant_type=authorization_code&code=" + encode(code) + "&state=" + state)) != null;
                }
            } catch (IOException e) {
                failed(OAuthErrorCode.NETWORK_ERROR.getCode(), e.getMessage());
            }
            handler.sendMessage(handler.obtainMessage(success ? 1 : 0));
        }).start();
    }

    public String getAccessToken(Context context) {
        return prefs(context).getString("access_token", null);
    }

    public String getRefreshToken(Context context) {
        return prefs(context).getString("refresh_token", null);
    }

    public long getExpiresAt(Context context) {
        return prefs(context).getLong("expires_at", 0);
    }

    public String getTokenType(Context context) {
        return prefs(context).getString("token_type", null);
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorDesc;
    }

    /** A new access token for the refresh token (a network call: not on the main thread), or null. */
    public String refreshAccessToken(Context context) {
        String refreshToken = getRefreshToken(context);
        if (refreshToken == null) {
            failed(OAuthErrorCode.INVALID_REQUEST.getCode(), "no refresh token");
            return null;
        }
        try {
            return store(context, token("grant_type=refresh_token&refresh_token=" + encode(refreshToken)));
        } catch (IOException e) {
            failed(OAuthErrorCode.NETWORK_ERROR.getCode(), e.getMessage());
            return null;
        }
    }

    /** Revokes the access token at the service and forgets the tokens (a network call). */
    public boolean logoutAndDeleteToken(Context context) {
        String accessToken = getAccessToken(context);
        prefs(context).edit().clear().commit();
        if (accessToken == null) {
            return true;
        }
        try {
            JSONObject answer = token("grant_type=delete&access_token=" + encode(accessToken) + "&service_provider=NAVER");
            if (answer.has("error")) {
                failed(answer.optString("error"), answer.optString("error_description"));
                return false;
            }
            lastErrorCode = OAuthErrorCode.NONE;
            return true;
        } catch (IOException e) {
            failed(OAuthErrorCode.NETWORK_ERROR.getCode(), e.getMessage());
            return false;
        }
    }

    /** Keeps the tokens of a token answer; gives its access token, or null for an error. */
    private String store(Context context, JSONObject answer) {
        if (answer.has("error")) {
            failed(answer.optString("error"), answer.optString("error_description"));
            return null;
        }
        SharedPreferences.Editor editor = prefs(context).edit()
                .putString("access_token", answer.optString("access_token"))
                .putString("token_type", answer.optString("token_type"))
                .putLong("expires_at", System.currentTimeMillis() / 1000 + answer.optLong("expires_in"));
        if (answer.has("refresh_token")) {
            editor.putString("refresh_token", answer.optString("refresh_token"));
        }
        editor.commit();
        lastErrorCode = OAuthErrorCode.NONE;
        lastErrorDesc = "";
        return answer.optString("access_token");
    }

    private JSONObject token(String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server() + "/oauth2.0/token").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write((form + "&client_id=" + encode(clientId) + "&client_secret=" + encode(clientSecret)).getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void failed(String code, String description) {
        lastErrorCode = OAuthErrorCode.of(code);
        lastErrorDesc = description == null ? "" : description;
    }

    private static String parameter(String url, String name) {
        int query = url.indexOf('?');
        for (String pair : query < 0 ? new String[0] : url.substring(query + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The tokens, in the preferences of the app that initialized the SDK. */
    private SharedPreferences prefs(Context caller) {
        return context.getSharedPreferences("NaverOAuthLoginPreferenceData", Context.MODE_PRIVATE);
    }

    private static String server() {
        return System.getProperty("toy.server", "https://nid.naver.com");
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
