/*
 * Runnable that builds an NPFacebook from NPAccount.a(account), passes it to NPAccount.a, and then
 * hands NPAccount.b(account) to addAuthPlugin on NPAccount.d(account).
 */
package unnamed;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.npaccount.NPAccount;

public class FacebookPluginInitializer implements Runnable {
    final NPAccount account;

    public FacebookPluginInitializer(NPAccount account) {
        this.account = account;
    }


    @Override
    public void run() {
        NPAccount.a(account, new NPFacebook(NPAccount.a(account)));
        NPAccount.d(account).addAuthPlugin(NPAccount.b(account));
    }
}
