/*
 * Creates an NPFacebook from the value NPAccount.a returns for the account, passes it with the
 * account to NPAccount.a, and enables the Facebook SNS type when NPAccount.b reports isConnected.
 */
package unnamed;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.npaccount.NPAccount;

public class FacebookSetupRunnable implements Runnable {
    public FacebookSetupRunnable(NPAccount account) {
        this.account = account; }

    @Override
    public void run() {
        NPAccount.a(this.account, new NPFacebook(NPAccount.a(this.account)));
        if (NPAccount.b(this.account).isConnected()) {
            NPAccount.c(this.account).setSnsEnable(NPAccount.SnsTypeFaceBook, true);
        }
    }

    final NPAccount account;
}
