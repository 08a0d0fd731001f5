/*
 * Wraps an IabResult as a checked exception, so the exception message is the result's message and
 * callers can recover the response code through getResult.
 */
package com.callalin.platform.store.billing.vendor.google.util;

public class IabException extends Exception {
    IabResult result;

    public IabException(IabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    /**
     * Every other constructor ends here; result must not be null, since its message is read before
     * it is stored.
     */
    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return this.result;
    }
}
