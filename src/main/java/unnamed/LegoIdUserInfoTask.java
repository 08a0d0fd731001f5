/*
 * Fetches the current LegoId user once LegoIdBaseTask has found the endpoint configured. The
 * response comes back through LegoIdUserInfoListener.
 */
package unnamed;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class LegoIdUserInfoTask extends LegoIdBaseTask {
    final NPLegoId legoId2;

    public LegoIdUserInfoTask(NPLegoId legoId, NPAuthListener listener) {
        super(legoId, listener);
        legoId2 = legoId;
    }

    @Override
    public void onStart() {
        try {
            NPLegoIdReqeustManager.getInstance().getCurrentUser(NPLegoId.getBaseContext(legoId2), new LegoIdUserInfoListener(this));
        } catch (Exception e) {
            NXLog.error("getUserInfo exception:" + e.getMessage());
            notifyResult(NXToyErrorCode.LEGOID_NOT_SUPPORT_ERROR.getCode(), e.getMessage(), null);
        }
    }

}
