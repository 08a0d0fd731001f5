/*
 * Callback for the end of a second-password step: a cancel carries a second-password result, while
 * success and failure carry any NXToyResult.
 */
package kr.co.callalin.toy.android.ui.secondpassword.interfaces;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;

/**
 * Hears how a second-password step ended: the user left it, it succeeded, or it failed.
 */
public interface NXPActionListener {
    void onCancel(NXToySecondPasswordResult result);

    void onSuccess(NXToyResult result);

    void onFail(NXToyResult result);
}
