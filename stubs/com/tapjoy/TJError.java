// Stand-in for a Tapjoy error (see Tapjoy.java).
package com.tapjoy;

public class TJError {

    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
