// Stand-in for Google Play services' PendingResult: the result of a call that Play services has
// already worked out, handed to the callback on the main thread, as Play services answers.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        // Results arrive only this way; no await here.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
