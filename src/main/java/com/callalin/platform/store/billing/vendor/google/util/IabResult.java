/*
 * Pairs a billing response code with a readable message, where zero counts as success and any
 * other code as failure.
 */
package com.callalin.platform.store.billing.vendor.google.util;

public class IabResult {
    String message;
    int response;

    public IabResult(int response, String message) {
        this.response = response;
        // A null or blank message falls back to IabHelper's description of the code; otherwise
        // that description is appended, giving "message (response: description)".
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
            return;
        }
        this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }

    public int getResponse() {
        return this.response;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + getMessage();
    }
}
