/*
 * OAuth login handler bound to one NPDaum instance; it passes the redirect URI and that instance's
 * login listener to handleUrlScheme.
 */
package unnamed;

import android.net.Uri;

import kr.co.callalin.android.sns.daum.NPDaum;
import kr.co.callalin.android.sns.daum.NPDaumOAuthLoginHandler;

/**
 * Takes the app's callback address that the Daum login page redirected to (from
 * NPDaumLoginWebDialog) and hands it to the plugin, which answers the login's listener.
 */
public class DaumLoginHandler extends NPDaumOAuthLoginHandler {

    final NPDaum daum;

    public DaumLoginHandler(NPDaum daum) {
        this.daum = daum;
    }

    @Override
    public void run(int resultCode, Uri uri) {
        // resultCode is never looked at; a null URI is dropped, so the login listener hears
        // nothing in that case.
        if (uri != null) {
            daum.handleUrlScheme(uri, NPDaum.getLoginListener(daum));
        }
    }
}
