/*
 * Bridges the state lookup into the verify flow. On success the manager decides from the state
 * what to show, and REQUEST_TYPE_VERIFY and the caller's listener are passed along. On failure the
 * error is retagged as VerifySecondPassword before it reaches the listener, so the caller sees the
 * tag of the request it made rather than the lookup's own.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.NXPSecondPassword;
import kr.co.callalin.npaccount.secondpassword.NXPSecondPasswordManager;
import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordViewHandler;
import kr.co.callalin.toy.listener.NPListener;

/**
 * The user's second-password state is known: the verify screen of that state opens; a failed
 * request goes to the listener as the verify's result.
 */
public class VerifyInfoListener implements NXPSecondPassword.NXPSecondPasswordListener {
    final NXPSecondPasswordManager manager;
    final NPListener listener;
    final Activity activity;

    public VerifyInfoListener(NXPSecondPasswordManager manager, NPListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(NXPSecondPasswordState state) {
        manager.doProcessBySecondPasswordStatus(activity, state, NXPSecondPasswordViewHandler.REQUEST_TYPE_VERIFY, listener);
    }

    @Override
    public void onFail(NXToyResult error) {
        error.requestTag = NXToyRequestTag.VerifySecondPassword.getValue();
        // The listener may be null, and then the failure is dropped after retagging; onSuccess
        // passes it to the manager as it is.
        if (listener != null) {
            listener.onResult(error);
        }
    }
}
