// Stand-in for Google Play services (not served as a jar): gets the result of a pending call.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
