/*
 * Callback for a closed SDK screen; the result's screenName says which screen it was.
 */
package kr.co.callalin.npaccount.listener;

import kr.co.callalin.npaccount.auth.result.NXToyCloseResult;

/**
 * Hears that a screen of the SDK was closed.
 */
public interface NPCloseListener {

    void onClose(NXToyCloseResult result);
}
