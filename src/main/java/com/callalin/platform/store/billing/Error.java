/*
 * Immutable value holding a store error's code, message and description; the factories build it
 * either from loose parts or from a Constants.ErrorCode.
 */
package com.callalin.platform.store.billing;

/**
 * An error of the store: its code, a message and a description.
 */
public class Error {
    private final int code;
    private final String message;
    private final String description;

    public Error(int code, String message, String description) {
        this.code = code;
        this.message = message;
        this.description = description;
    }

    public static Error create(int code, String message, String description) {
        return new Error(code, message, description);
    }

    public static Error createFromErrorCode(Constants.ErrorCode errorCode) {
        // The enum has only one text, so message and description are the same here;
        // PurchaseCanceled gives code 24102 with "The purchase was canceled." as both.
        return new Error(errorCode.getValue(), errorCode.getMessage(), errorCode.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + ", description=" + description + "}";
    }
}
