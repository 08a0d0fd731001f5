// Stand-in for Google Play services' Api: one API that a GoogleApiClient adds (Play Games, Google
// Sign-In). A client that connects asks each of its APIs whether the device lets it connect.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public class Api<O> {

    /** Null when the client may connect to this API, else why not; by default it always may. */
    protected ConnectionResult connect(GoogleApiClient client) {
        return null;
    }

    /** The client has disconnected. */
    protected void disconnect(GoogleApiClient client) {
    }
}
