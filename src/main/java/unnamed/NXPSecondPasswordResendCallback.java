/*
 * Listener that turns the resend answer into a single message box on the pending presenter.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.toy.listener.NPListener;

/**
 * The mail went out again, or the server's error: a message says which, and the waiting screen
 * stays.
 */
public class NXPSecondPasswordResendCallback implements NPListener {
    final NXPSecondPasswordBasePendingPresenter presenter;

    public NXPSecondPasswordResendCallback(NXPSecondPasswordBasePendingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A success shows the localized resend text; any other code shows the server's errorText. Both
     * listeners are null, so only a positive button appears, clicking it does nothing more, and
     * the pending view stays open.
     */
    @Override
    public void onResult(NXToyResult result) {
        presenter.showMessageBox(result.errorCode == NXToyErrorCode.SUCCESS.getCode()
                ? presenter.localeManager.getString(R.string.npres_second_password_pending_view_resend_success) : result.errorText, null, null);
    }
}
