/*
 * Runnable that registers the NPDaum auth plugin when its SDK can be loaded. It probes for the SDK
 * class, then builds NPDaum with the account's HTTP client, stores it on the account and adds it
 * to the auth manager. If the class is missing or any step throws, the account's NPDaum is set to
 * null.
 */
package unnamed;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.daum.NPDaum;
import kr.co.callalin.npaccount.NPAccount;

public class DaumSdkLoader implements Runnable {

    final NPAccount account;

    public DaumSdkLoader(NPAccount ins) {
        this.account = ins;
    }

    @Override
    public void run() {
        try {
            // Registers the Daum plugin only when the Daum SDK is on the classpath
            Class.forName("net.daum.mf.oauth.impl.OAuthUtils");
            NPAccount.setDaum(account, new NPDaum(NPAccount.getNpaHttpClient(account)));
            NPAccount.getAuthManager(account).addAuthPlugin(NPAccount.getDaum(account));
        } catch (ClassNotFoundException e) {
            NXLog.debug("daum sdk not found");
            NPAccount.setDaum(account, null);
        } catch (Exception e) {
            NXLog.debug(e.toString());
            NPAccount.setDaum(account, null);
        }
    }
}
