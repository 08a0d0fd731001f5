/*
 * EnterToyResultListener hands this listener to connectGamePlatform. When the platform connection
 * reports back, this listener does not read that result. It calls NPAccount.a with the owner's
 * account, the earlier enter result and the next listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyEnterResult;
import kr.co.callalin.toy.listener.NPListener;

class EnterResultForwarder implements NPListener {
    final EnterToyResultListener outer;
    final NXToyEnterResult enterResult;
    final NPListener listener;

    EnterResultForwarder(EnterToyResultListener outer, NXToyEnterResult enterResult, NPListener listener) {
        this.outer = outer;
        this.enterResult = enterResult;
        this.listener = listener;
    }


    @Override
    public void onResult(NXToyResult result) {
        NPAccount.a(outer.account, enterResult, listener);
    }
}
