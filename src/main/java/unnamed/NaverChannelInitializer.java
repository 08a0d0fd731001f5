/*
 * Runnable that sets up the NPNaverChannel plugin only when its SDK class can be loaded, and
 * otherwise passes null to NPAccount.a.
 */
package unnamed;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.npaccount.NPAccount;

public class NaverChannelInitializer implements Runnable {
    final NPAccount account;

    public NaverChannelInitializer(NPAccount account) {
        this.account = account;
    }

    @Override
    public void run() {
        try {
            // Class.forName probes for the SDK class first, so a missing dependency lands in the
            // ClassNotFoundException branch before NPNaverChannel is touched.
            Class.forName("com.nhn.android.naverlogin.OAuthLogin");
            NPAccount.a(account, new NPNaverChannel( NPAccount.a(account) ));
            NPAccount.d(account).addAuthPlugin(NPAccount.e(account));
        } catch (ClassNotFoundException ce) {
            NXLog.debug("naver sdk not found");
            NPAccount.a(account, (kr.co.callalin.android.sns.naver.NPNaverChannel) null);
        } catch( Exception ex ) {
            NXLog.debug(ex.toString());
            NPAccount.a(account, (kr.co.callalin.android.sns.naver.NPNaverChannel) null);
        }
    }
}
