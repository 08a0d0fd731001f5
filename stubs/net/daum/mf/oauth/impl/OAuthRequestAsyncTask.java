// Stand-in for the Daum OAuth client's impl package (outside code that can't be had): a resource
// request of the Daum API with the access token as a bearer token, in the background; the API's
// host is the setting "toy.server" (the stand-in server) when it is set.
package net.daum.mf.oauth.impl;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.daum.mf.oauth.MobileOAuthLibrary$OAuthListener;
import net.daum.mf.oauth.OAuthError;
import net.daum.mf.oauth.OAuthError$OAuthErrorCodes;

public class OAuthRequestAsyncTask extends AsyncTask<Void, Void, Object[]> {

    private final MobileOAuthLibrary$OAuthListener listener;
    private final String path;
    private final String accessToken;

    public OAuthRequestAsyncTask(Context context, MobileOAuthLibrary$OAuthListener listener, String path, String accessToken) {
        this.listener = listener;
        this.path = path;
        this.accessToken = accessToken;
    }

    /** The answer: its status and body, or the failure's code and message. */
    @Override
    protected Object[] doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("toy.server", "https://apis.daum.net") + path).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status == 200) {
                    return new Object[]{null, body};
                }
                return status == 401 ? new Object[]{OAuthError$OAuthErrorCodes.OAuthErrorInvalidToken, OAuthError.OAuthErrorMessageInvalidToken}
                        : new Object[]{OAuthError$OAuthErrorCodes.OAuthErrorServer, OAuthError.OAuthErrorMessageServer};
            }
        } catch (IOException e) {
            return new Object[]{OAuthError$OAuthErrorCodes.OAuthErrorNetwork, OAuthError.OAuthErrorMessageNework};
        }
    }

    @Override
    protected void onPostExecute(Object[] answer) {
        if (answer[0] == null) {
            listener.onRequestResourceSuccess((String) answer[1]);
        } else {
            listener.onRequestResourceFail((OAuthError$OAuthErrorCodes) answer[0], (String) answer[1]);
        }
    }
}
