// Stand-in for the Facebook SDK (see StandInFacebook): a login refused for the app's id or key hash.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
