/*
 * Translates ILogout outcomes into NPAuthListener results. On completion it clears cookies through
 * the manager and fires the manager's registered logout listener if one is set. It then reports
 * code 0 with a null message and null data. Cancellation maps to LEGOID_LOGOUT_CANCELED, and
 * connection errors go to the manager's shared reporter.
 */
package unnamed;

import android.content.Context;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.legoid.Interfaces.ILogout;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class LegoIdLogoutCallback
    implements ILogout {
  final NPLegoIdReqeustManager manager;
  final Context context;
  final NPAuthListener listener;

  public LegoIdLogoutCallback(NPLegoIdReqeustManager manager, Context context, NPAuthListener listener) {
    this.manager = manager;
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onLEGOIdLogOutComplete(boolean isSuccessed) {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLogOutComplete  isSuccessed:" + isSuccessed);

    // Clearing the cookies comes before both the logout listener and the result callback.
    NPLegoIdReqeustManager.clearCookies(this.manager, this.context);
    // When a LogoutCallback is registered here, the stored access token is cleared before the
    // result below is reported.
    if (NPLegoIdReqeustManager.getLogoutListener(this.manager) != null) {
      NPLegoIdReqeustManager.getLogoutListener(this.manager).onLogout();
    }

    if (this.listener == null) {
      NXLog.info(NPLegoIdReqeustManager.getLogTag() + " Logout listener is null");
    } else {
      this.listener.onResult(0, null, null);
    }
  }

  @Override
  public void onLEGOIdLogOutRequestCancelled(Boolean success) {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLogOutRequestCancelled success:" + success);

    if (this.listener != null) {
      this.listener.onResult(NXToyErrorCode.LEGOID_LOGOUT_CANCELED.getCode(), "logout request was cancelled. success:" + success, null);
    }
  }

  @Override
  public void onLEGOIdLogOutRequestFailed(ConnectionErrors error, String errorMsg) {
    // error must be non-null since toString() is called on it.
    NXLog.error(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLogOutRequestFailed error:" + error.toString() + "  errorMsg:" + errorMsg);

    NPLegoIdReqeustManager.reportConnectionError(this.manager, error, errorMsg, this.listener);
  }
}
