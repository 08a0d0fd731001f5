/*
 * Handles the server reply to an enter request. A non-zero code goes straight to the caller's
 * listener, if there is one. Code 0 casts the reply to NXToyEnterResult and gives it to
 * NPAccount.a when it carries a result body. It then moves on toward NgsmInitListener, either
 * directly or, for game-center logins, after connectGamePlatform.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.result.NXToyEnterResult;
import kr.co.callalin.toy.listener.NPListener;

public class EnterToyResultListener implements NXToyRequestListener {
    final NPAccount account;
    final NPListener listener;

    public EnterToyResultListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onComplete(NXToyResult result) {

        // Created before the branch but used only on the code 0 path, where it becomes the step
        // before the caller's listener.
        NgsmInitListener ngsmInitListener = new NgsmInitListener(this);

        if (result.errorCode!=0 ) {
            // 0 - success
            if( listener!=null ) {
                listener.onResult(result);
            }
        } else {

            NXToyEnterResult enterResult = (NXToyEnterResult)result;
            if (enterResult!=null && enterResult.result!=null ) {
                NPAccount.a( account, enterResult );
            }

            if( account.getLoginType() != NPAccount.LoginTypeGameCenter ) {
                NPAccount.a(account, enterResult, ngsmInitListener);
            } else {
                account.connectGamePlatform(account.getActivity(),
                        new EnterResultForwarder(this, enterResult, ngsmInitListener) );
            }
        }
    }
}
