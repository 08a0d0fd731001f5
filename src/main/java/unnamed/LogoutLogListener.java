/*
 * Auth-plugin callback for a logout whose outcome is only logged: it writes the error code and
 * detail to the debug log and does nothing else.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.log.NXLog;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class LogoutLogListener implements NPAuthListener {
    
    final NXToyAuthManager manager;

    public LogoutLogListener(NXToyAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        NXLog.debug("logout errorCode : " + errorCode + " / errorDetail : " + errorDetail);
    }
}
