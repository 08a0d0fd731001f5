/*
 * Immutable pair built by request error handlers; NXToyLog's request puts 0 here when Volley got
 * no response at all.
 */
package com.callalin.core.requestpostman.result;

/**
 * Why a request of the postman failed: the HTTP status (0 without a response) and the message.
 */
public class NXToyErrorModel {

    private final int statusCode;
    private final String message;

    public NXToyErrorModel(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
