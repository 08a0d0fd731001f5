// Stand-in for the Daum OAuth client's impl package (outside code that can't be had): the app's
// callback address, "daum-<client id>[suffix]://oauth", which the authorization server redirects
// to with the token.
package net.daum.mf.oauth.impl;

public class OAuthUtils {

    private static String scheme(String clientId, String urlSchemeSuffix) {
        return "daum-" + clientId + (urlSchemeSuffix == null ? "" : urlSchemeSuffix);
    }

    public static String getAuthrizationCallbackUrl(String clientId, String urlSchemeSuffix) {
        return scheme(clientId, urlSchemeSuffix) + "://oauth";
    }

    /** Whether a URL's scheme is the app's callback scheme (schemes ignore case). */
    public static boolean isAuthrizationCallbackUrl(String scheme, String clientId, String urlSchemeSuffix) {
        return scheme != null && clientId != null && scheme.equalsIgnoreCase(scheme(clientId, urlSchemeSuffix));
    }
}
