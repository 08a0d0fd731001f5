// Stand-in for the Facebook SDK (see StandInFacebook): the error of a Graph answer.
package com.facebook;

public class FacebookRequestError {

    private final int errorCode;
    private final int subErrorCode;
    private final String message;

    FacebookRequestError(int errorCode, int subErrorCode, String message) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public FacebookException getException() {
        return new FacebookException("(#" + errorCode + ") " + message);
    }

    @Override
    public String toString() {
        // HttpStatus is always 400 here, where the SDK reports the answer's own status.
        return "{HttpStatus: 400, errorCode: " + errorCode + ", subErrorCode: " + subErrorCode + ", errorMessage: " + message + "}";
    }
}
