/*
 * Routes the outcome of a current-user request to an NPAuthListener. A result string is parsed by
 * the request manager, and connection failures go through the manager's shared error reporting. A
 * cancellation becomes LEGOID_GET_USERINFO_FAILED, with the cancel flag in the message.
 */
package unnamed;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.legoid.Interfaces.ICurrentUser;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class CurrentUserCallback
    implements ICurrentUser {
  final NPLegoIdReqeustManager manager;
  final NPAuthListener listener;

  public CurrentUserCallback(NPLegoIdReqeustManager manager, NPAuthListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void onCurrentUserRequestComplete(String result) {
    // Parsing and notifying the listener both happen inside parseUserInfoFor; this class does not
    // touch the listener on success.
    NPLegoIdReqeustManager.parseUserInfoFor(this.manager, result, this.listener);
  }

  @Override
  public void onCurrentUserRequestFailed(ConnectionErrors errors, String errorMsg) {
    // errors must be non-null, since toString() is called on it.
    NXLog.error(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdLogOutRequestFailed error:" + errors.toString() + "  errorMsg:" + errorMsg);

    NPLegoIdReqeustManager.reportConnectionError(this.manager, errors, errorMsg, this.listener);
  }

  @Override
  public void onCurrentUserRequestCancelled(Boolean success) {
    // success is a boxed Boolean; string concatenation prints "null" rather than throwing when it
    // is null.
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onCurrentUserRequestCancelled success:" + success);

    if (this.listener != null) {
      this.listener.onResult(NXToyErrorCode.LEGOID_GET_USERINFO_FAILED.getCode(), "getUserInfo request was cancelled. success:" + success, null);
    }
  }
}
