/*
 * Adapts the ILogin callbacks to NPAuthListener. A completed login passes the raw result string
 * under "key_legoId_login_result" with code 0 and an empty message. Dismissal, a page-load error
 * and a connection error each become a nonzero code, the last through the manager's shared
 * reporter.
 */
package unnamed;

import android.os.Bundle;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.legoid.Interfaces.ILogin;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class LoginCallback
    implements ILogin {
  final NPLegoIdReqeustManager manager;
  final NPAuthListener listener;

  public LoginCallback(NPLegoIdReqeustManager manager, NPAuthListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void onLEGOIdLoginComplete(String result) {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLoginComplete. result:" + result);
    // With a null listener, the login result is only logged.
    if (this.listener != null) {
      Bundle resultData = new Bundle();
      resultData.putString("key_legoId_login_result", result);
      // The message is an empty string, not "success"; LegoIdLoginTask reads only the bundle.
      this.listener.onResult(0, "", resultData);
    }
  }

  @Override
  public void onLEGOIdLoginConnectionError(ConnectionErrors error, String errorMsg) {
    // error must be non-null since toString() is called on it.
    NXLog.error(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLoginConnectionError. error:" + error.toString() + "  errorMsg:" + errorMsg);

    NPLegoIdReqeustManager.reportConnectionError(this.manager, error, errorMsg, this.listener);
  }

  @Override
  public void onLEGOIdLoginDismissed() {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLoginDismissed");

    if (this.listener != null) {
      // The user closing the login screen maps to LEGOID_USER_CANCELED, so callers can tell it
      // apart from failures.
      this.listener.onResult(NXToyErrorCode.LEGOID_USER_CANCELED.getCode(), "login dismissed", null);
    }
  }

  @Override
  public void onLEGOIdLoginLoadUrlErrorReceived(int errorCode, String failingUrl) {
    NXLog.error(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLoginLoadUrlErrorReceived. errorCode:" + errorCode + "  failingUrl:" + failingUrl);

    if (this.listener != null) {
      // The failing URL becomes the message; the page's errorCode is only logged.
      this.listener.onResult(NXToyErrorCode.LEGOID_LOGIN_LOAD_URL_ERROR.getCode(), failingUrl, null);
    }
  }
}
