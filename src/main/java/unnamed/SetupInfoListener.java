/*
 * Bridges the info request into the setup flow. On success the manager decides what to show for
 * the returned state, using the setup request type and the caller's listener. On failure the error
 * is relabeled as a setup result before it is reported.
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
 * The user's second-password state is known: the setup screen of that state opens; a failed
 * request goes to the listener as the setup's result.
 */
public class SetupInfoListener implements NXPSecondPassword.NXPSecondPasswordListener {
    final NXPSecondPasswordManager manager;
    final Activity activity;
    final NPListener listener;

    public SetupInfoListener(NXPSecondPasswordManager manager, Activity activity, NPListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(NXPSecondPasswordState state) {
        // The listener is handed on rather than called here, so on success this class reports
        // nothing itself.
        manager.doProcessBySecondPasswordStatus(activity, state, NXPSecondPasswordViewHandler.REQUEST_TYPE_SETUP, listener);
    }

    @Override
    public void onFail(NXToyResult error) {
        // The tag is overwritten so the caller sees the failure as a setup result rather than as
        // the info request; the error object itself is modified.
        error.requestTag = NXToyRequestTag.SetupSecondPassword.getValue();
        // A null listener is allowed, and the error is then dropped.
        if (listener != null) {
            listener.onResult(error);
        }
    }
}
