// Stand-in for the Facebook SDK (see com.facebook.StandInFacebook): the answer of a login.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Has no getters here, unlike the SDK's, which gives the token through getAccessToken.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
