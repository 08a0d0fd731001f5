// Stand-in for Tapjoy's connect callback (see Tapjoy.java).
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
