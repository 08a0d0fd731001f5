/*
 * Callbacks for the authorization and resource request results; each failure carries an error code
 * and a message.
 */
package net.daum.mf.oauth;

public interface MobileOAuthLibrary$OAuthListener {
    void onAuthorizeSuccess();
    void onAuthorizeFail(OAuthError$OAuthErrorCodes errorCode, String message);
    void onRequestResourceSuccess(String response);
    void onRequestResourceFail(OAuthError$OAuthErrorCodes errorCode, String message);
}
