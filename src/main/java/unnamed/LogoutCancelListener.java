/*
 * Logout callback that EnterToyListener uses after a failed enter. The result that logout returns
 * is not read. The result object created in EnterToyListener is filled with a login-cancel message
 * and delivered to the outer listener.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

class LogoutCancelListener implements NPListener {
    final EnterToyListener outer;
    final NXToyResult result;

    LogoutCancelListener(EnterToyListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }


    @Override
    public void onResult(NXToyResult nxToyResult2) {
        String msg=NPAccount.h(outer.account).getString(R.string.npres_logincancel);

        // Sets code 5001 and puts the npres_logincancel text in both text and detail.
        result.errorCode=5001;
        result.errorText=msg;
        result.errorDetail=msg;
        result.requestTag= NXToyRequestTag.EnterToy.getValue();

        outer.listener.onResult(result);
    }
}
