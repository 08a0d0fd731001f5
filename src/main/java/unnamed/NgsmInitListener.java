/*
 * Final step of the enter flow. If the caller gave a listener, the result goes to it, directly or,
 * when the Ngsm option is on, after Ngsm finishes init through NgsmInitCallback. With no listener,
 * nothing runs.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.ngsm.Ngsm;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.setting.NPOptionManager;
import kr.co.callalin.toy.listener.NPListener;

class NgsmInitListener implements NPListener {
    final EnterToyResultListener outer;

    NgsmInitListener(EnterToyResultListener outer) {
        this.outer = outer;
    }


    @Override
    public void onResult(NXToyResult result) {

        // trans to developer
        if( outer.listener!=null ) {
            if( NPOptionManager.getInstance().getOptions().isNgsmEnabled() ) {
                // The session's service id string is parsed as an int, and Integer.valueOf throws
                // NumberFormatException when it is not numeric.
                int serviceId= Integer.valueOf( NXToySessionManager.getInstance().getSession().getServiceId() );

                Ngsm.getInst().ngsmInit( NPAccount.j(outer.account), serviceId, new NgsmInitCallback(this, result) );
            } else {
                // trans to developer
                outer.listener.onResult(result);
            }
        }
    }
}
