/*
 * Single-method callback that carries the push registration's outcome as an int code.
 */
package kr.co.callalin.npaccount.listener;

/**
 * Hears how push registration went: 0 when the device has a push token, else Play services'
 * status code.
 */
public interface NPGCMListener {

    void onResult(int result);
}
