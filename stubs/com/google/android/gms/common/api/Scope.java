// Stand-in for Google Play services' Scope: a permission that a client asks for (the stand-in
// grants every scope with the API that needs it).
package com.google.android.gms.common.api;

public final class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
