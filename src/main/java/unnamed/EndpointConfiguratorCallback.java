/*
 * Converts the four outcomes of endpoint configuration into NPAuthListener results. Completion is
 * code 0, a reported failure is LEGOID_CONFIGURATOR_FAILED and cancellation is
 * LEGOID_CONFIGURATOR_CANCELED. A connection error is handed to the request manager's shared error
 * reporting along with the listener. Each path logs first, and the first three skip the callback
 * when the listener is null.
 */
package unnamed;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.legoid.Interfaces.IEndpointConfigurator;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class EndpointConfiguratorCallback
    implements IEndpointConfigurator {
  final NPLegoIdReqeustManager manager;
  final NPAuthListener listener;

  public EndpointConfiguratorCallback(NPLegoIdReqeustManager manager, NPAuthListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void onEndpointConfiguratorComplete() {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onEndpointConfiguratorComplete.");
    if (this.listener != null) {
      // Success carries no bundle, so callers get null resultData.
      this.listener.onResult(0, "success", null);
    }
  }

  @Override
  public void onEndpointConfiguratorFailed(String errorMsg) {
    NXLog.error(NPLegoIdReqeustManager.getLogTag() + " onEndpointConfiguratorFailed. errorMsg:" + errorMsg);

    if (this.listener != null) {
      this.listener.onResult(NXToyErrorCode.LEGOID_CONFIGURATOR_FAILED.getCode(), errorMsg, null);
    }
  }

  @Override
  public void onEndpointConfiguratorRequestCancelled(Boolean success) {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onEndpointConfiguratorRequestCancelled. success:" + success);

    if (this.listener != null) {
      // The cancel flag is only logged; the listener always gets the fixed message "cancelled".
      this.listener.onResult(NXToyErrorCode.LEGOID_CONFIGURATOR_CANCELED.getCode(), "cancelled", null);
    }
  }

  @Override
  public void onEndpointConfiguratorRequestFailed(ConnectionErrors error, String errorMsg) {
    // error must be non-null because toString() is called on it.
    NXLog.error(NPLegoIdReqeustManager.getLogTag() + " onEndpointConfiguratorRequestFailed. error:" + error.toString() + "  errorMsg:" + errorMsg);

    // The login, logout and current-user callbacks use the same reporter, so connection errors map
    // to codes in one place.
    NPLegoIdReqeustManager.reportConnectionError(this.manager, error, errorMsg, this.listener);
  }
}
