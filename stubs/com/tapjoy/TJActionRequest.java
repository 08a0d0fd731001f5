// Stand-in for a Tapjoy action request (see Tapjoy.java): what the app tells Tapjoy when it has
// handled a purchase or reward request.
package com.tapjoy;

public interface TJActionRequest {

    void completed();
}
