// Stand-in for the Naver login SDK (a sign-in service's client, which can't be had): the error of
// its last call, by the OAuth error code the service answered ("none" after a call that worked).
package com.nhn.android.naverlogin;

public enum OAuthErrorCode {
    NONE("none"),
    INVALID_REQUEST("invalid_request"),
    INVALID_CLIENT("invalid_client"),
    ACCESS_DENIED("access_denied"),
    SERVER_ERROR("server_error"),
    NETWORK_ERROR("network_error");

    private final String code;

    OAuthErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    static OAuthErrorCode of(String code) {
        for (OAuthErrorCode value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return SERVER_ERROR;
    }
}
