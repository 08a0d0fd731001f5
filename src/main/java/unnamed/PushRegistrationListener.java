/*
 * Wraps a push-registration callback. On result 0, the registration id from NPGcmUtil for
 * NPAccount.a(account) is passed to NXPPush.registerPush. After that call, the code goes to the
 * inner listener, if there is one.
 */
package unnamed;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.push.NXPPush;

public class PushRegistrationListener implements NPGCMListener {
    final NPAccount account;
    final NPGCMListener listener;

    public PushRegistrationListener(NPAccount account, NPGCMListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onResult(int result) {
        if (result==0 ) {
            NXPPush.registerPush(NPAccount.a(account), NPGcmUtil.getRegistrationId(NPAccount.a(account)));
        }
        if (listener!=null ) {
            listener.onResult(result);
        }
    }
}
