/*
 * Watches page loads in the Twitter auth web view for the OAuth callback URL and ends the dialog
 * based on it. A callback carrying denied= ends with the user-cancel code. A callback with an
 * oauth_verifier ends with code 0 and a bundle holding the verifier. Any other callback URL ends
 * with the token failure code. Each ending sets errorCode, errorDetail and bundle on the dialog
 * before dismissing it, so those fields are in place when the dismissal is handled. Pages whose
 * URL contains login/error are sent back one step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.HashMap;

import kr.co.callalin.android.sns.twitter.NPTwitterAuthDialog;

import twitter4j.Twitter;

public class TwitterAuthWebViewClient extends WebViewClient {
    final NPTwitterAuthDialog dialog;

    public TwitterAuthWebViewClient(NPTwitterAuthDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        NXLog.debug(url);
        // Checked before the general callback match, because a denied URL also starts with the
        // callback URL. Both forms are accepted, with or without a slash before the query.
        if(url.startsWith(NPTwitterAuthDialog.getCallbackUrl(this.dialog) + "?denied=")
                || url.startsWith(NPTwitterAuthDialog.getCallbackUrl(this.dialog) + "/?denied=")) {
            webView.stopLoading();
            this.dialog.errorCode = NXToyErrorCode.LOGIN_USER_CANCELED.getCode();
            this.dialog.errorDetail = "cancel";
            this.dialog.bundle = null;
            this.dialog.dismiss();
            return;
        }

        if(url.startsWith(NPTwitterAuthDialog.getCallbackUrl(this.dialog))) {
            // Removes the callback prefix and splits on "?". For callback URL C,
            // "C?oauth_verifier=v" gives ["", "oauth_verifier=v"]. More than one "?" gives three
            // or more parts and is treated as failure.
            String[] args = url.replace(NPTwitterAuthDialog.getCallbackUrl(this.dialog), "").split("\\?");
            HashMap param = new HashMap();
            NXLog.debug("twitter args process");
            if(args.length > 2) {
                webView.stopLoading();
                this.dialog.errorCode = NXToyErrorCode.TWITTER_GET_TOKEN_FAIL.getCode();
                this.dialog.errorDetail = "Login Failed";
                this.dialog.bundle = null;
                this.dialog.dismiss();
                return;
            }
            if(args.length == 2) {
                param = NPTwitterAuthDialog.parseQueryString(args[1]);
            }
            // With no query string, param stays empty and the verifier is null.
            NXLog.debug("twitter args process = " + param.toString());
            // A query without this key also yields null, handled the same way as a URL with no
            // query at all.
            String oauthVerifier = (String) param.get("oauth_verifier");
            
            webView.stopLoading();
            if(oauthVerifier == null) {
                this.dialog.errorCode = NXToyErrorCode.TWITTER_GET_TOKEN_FAIL.getCode();
                this.dialog.errorDetail = "oauth verifier is null";
                this.dialog.bundle = null;
                this.dialog.dismiss();
            }
            else {
                Twitter twitter = NPTwitterAuthDialog.getTwitterManager(this.dialog).getTwitterInstance();
                NXLog.debug("twitter thread start  ");
                new Thread(new AccessTokenTask(this, twitter, oauthVerifier));
                NPTwitterAuthDialog.onVerifierReceived(this.dialog);
                webView.stopLoading();
                // Success result: code 0, empty detail, and the verifier stored under key
                // oauthVerifier in a fresh bundle.
                this.dialog.errorCode = 0;
                this.dialog.errorDetail = "";
                this.dialog.bundle = new Bundle();
                this.dialog.bundle.putString("oauthVerifier", oauthVerifier);
                this.dialog.dismiss();
            }
        }
    }
    
    @Override
    public void onLoadResource(WebView webView, String url) {
        NXLog.debug(url);
    }
    
    @Override
    public void onPageFinished(WebView webView, String url) {
        NXLog.debug(url);
        
        // A Twitter login error page is undone by going back when history allows; otherwise the
        // error page stays.
        if(url.contains("login/error")) {
            if(webView.canGoBack()) {
                webView.goBack();
            }
        }
        
        super.onPageFinished(webView, url);
    }
}
