/*
 * The codes passed to the OAuth failure callbacks; the authorization handler maps known server
 * error strings to them and reports anything else as Unknown.
 */
package net.daum.mf.oauth;

public enum OAuthError$OAuthErrorCodes {
    OAuthErrorNetwork,
    OAuthErrorServer,
    OAuthErrorServiceNotFound,
    OAuthErrorUnknown,
    OAuthErrorInvalidAuthorizationRequest,
    OAuthErrorUnauthorizedClient,
    OAuthErrorAccessDenied,
    OAuthErrorUnsupportedResponseType,
    OAuthErrorInvalidScope,
    OAuthErrorInvalidResourceRequest,
    OAuthErrorInvalidToken,
    OAuthErrorInsufficientScope,
}
