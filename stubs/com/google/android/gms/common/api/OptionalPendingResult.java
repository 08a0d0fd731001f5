// Stand-in for Google Play services' OptionalPendingResult: a PendingResult that Play services may
// have at hand (silent sign-in).
package com.google.android.gms.common.api;

public class OptionalPendingResult<R extends Result> extends PendingResult<R> {
    /**
     * No isDone or get here.
     */
    public OptionalPendingResult(R result) {
        super(result);
    }
}
