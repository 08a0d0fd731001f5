/*
 * Adapts the ICookies callbacks to NPAuthListener. A returned cookie becomes code 0 with the
 * cookie in a bundle under "key_legoId_cookies". A missing cookie value becomes
 * LEGOID_GET_COOKIES_FAILED with null data.
 */
package unnamed;

import android.os.Bundle;

import com.alnolin.android.sdk.legoid.Interfaces.ICookies;
import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

public class CookiesCallback
    implements ICookies {
  final NPLegoIdReqeustManager manager;
  final NPAuthListener listener;

  public CookiesCallback(NPLegoIdReqeustManager manager, NPAuthListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void onLEGOICookiesComplete(String cookie) {
    Bundle extraBundle = new Bundle();
    extraBundle.putString("key_legoId_cookies", cookie);
    // listener is called without a null check in both methods, so it must be non-null.
    this.listener.onResult(0, "success", extraBundle);
  }

  @Override
  public void onLEGOIdCookiesNoCookieValue() {
    NXLog.info(NPLegoIdReqeustManager.getLogTag() + " onLEGOIdCookiesNoCookieValue");

    this.listener.onResult(NXToyErrorCode.LEGOID_GET_COOKIES_FAILED.getCode(), "onLEGOIdCookiesNoCookieValue", null);
  }
}
