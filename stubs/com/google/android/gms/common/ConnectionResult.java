// Stand-in for Google Play services' connection result (Play services is not served as a jar):
// the status codes that its callers compare with.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
