/*
 * Receives the end of one dialog step, identified by type, and decides whether another dialog
 * follows or the whole flow ends. Cancel and failure always end it. Success ends it unless the
 * step and the result match one of four transitions, each of which shows the next step's dialog
 * instead. Ending means giving the result the handler's own request tag and passing it to
 * deliverResult.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.secondpassword.constants.NXPSecondPasswordState;
import kr.co.callalin.npaccount.secondpassword.result.NXToySecondPasswordResult;
import kr.co.callalin.toy.android.ui.secondpassword.NXPSecondPasswordViewHandler;
import kr.co.callalin.toy.android.ui.secondpassword.interfaces.NXPActionListener;

/**
 * How a step of the view handler ended: a step that leads to another shows that one (a
 * registration waits for its mail, a reset asked for waits for its mail, an unregistration asks
 * for the password first); otherwise the handler's listener hears the result under the request's
 * tag (verify or setup).
 */
public class ViewHandlerActionListener implements NXPActionListener {
    // The handler's steps.
    private static final int STEP_GENERATION = 0;
    private static final int STEP_REGISTER_PENDING = 3;
    private static final int STEP_RESET_PENDING = 5;
    private static final int STEP_VERIFY_JOIN = 6;
    /**
     * Setup can lead to two different steps, 9 or 8, depending on the answer.
     */
    private static final int STEP_SETUP = 7;
    private static final int STEP_VERIFY_UNREGISTER = 8;
    private static final int STEP_RESET_PENDING_ALT = 9;

    final NXPSecondPasswordViewHandler handler;
    final int type;

    public ViewHandlerActionListener(NXPSecondPasswordViewHandler handler, int type) {
        this.handler = handler;
        this.type = type;
    }

    @Override
    public void onCancel(NXToySecondPasswordResult result) {
        finish(result);
    }

    @Override
    public void onSuccess(NXToyResult result) {
        // A result of any other type gives a null state, which matches no state test, so only the
        // reset tag can send it on to another dialog.
        NXPSecondPasswordState state = result instanceof NXToySecondPasswordResult
                ? NXPSecondPasswordState.getStateByCode(((NXToySecondPasswordResult) result).result.authStatus) : null;
        boolean resetAsked = result.requestTag == NXToyRequestTag.ResetSecondPassword.getValue();
        // Order matters for setup: the reset tag is tested before the Unregistered state, so a
        // reset answer on step 7 always leads to step 9, never to step 8.
        if (type == STEP_GENERATION && state == NXPSecondPasswordState.Processing) {
            NXPSecondPasswordViewHandler.showDialog(handler, STEP_REGISTER_PENDING);
        } else if (type == STEP_VERIFY_JOIN && resetAsked) {
            NXPSecondPasswordViewHandler.showDialog(handler, STEP_RESET_PENDING);
        } else if (type == STEP_SETUP && resetAsked) {
            NXPSecondPasswordViewHandler.showDialog(handler, STEP_RESET_PENDING_ALT);
        } else if (type == STEP_SETUP && state == NXPSecondPasswordState.Unregistered) {
            NXPSecondPasswordViewHandler.showDialog(handler, STEP_VERIFY_UNREGISTER);
        } else {
            finish(result);
        }
    }

    @Override
    public void onFail(NXToyResult result) {
        finish(result);
    }

    private void finish(NXToyResult result) {
        // Whatever tag the step's result had, such as ResetSecondPassword, is overwritten here, so
        // the listener only ever sees the handler's tag.
        result.requestTag = handler.getRequestTag();
        NXPSecondPasswordViewHandler.deliverResult(handler, result);
    }
}
