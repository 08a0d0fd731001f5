/*
 * Checks the outcome of an EnterToy step. On success the caller gets a fresh, empty
 * EnterToy-tagged result. On failure the account is logged out first, and LogoutCancelListener
 * later fills that same result object and delivers it.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class EnterToyListener implements NPListener {
    final NPAccount account;
    final NPListener listener;

    public EnterToyListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(NXToyResult result) {
        // Built fresh, so the incoming result's fields never reach the caller.
        NXToyResult toyResult=new NXToyResult();
        toyResult.requestTag=NXToyRequestTag.EnterToy.getValue();

        if (result.errorCode==0 ) {

            // 0- success
            listener.onResult(toyResult);

        } else {

            // !=0 - fail
            account.logout( new LogoutCancelListener(this, toyResult) );
        }
    }
}
