/*
 * Receives the plugin's login reply for LoginRunnable2. Code 0 posts an
 * NXToyLinkMemIDtoNPSNRequest built from the Bundle's KEY_ID and the login type, and
 * LinkResultListener handles the server's answer. Any other code writes the code, a localized
 * login-failed text and the message into the shared result and reports it through
 * NXToyAuthManager.n.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyLinkMemIDtoNPSNRequest;

class SnLinkListener
  implements NPAuthListener
{
  final LoginRunnable2 parent;

  SnLinkListener(LoginRunnable2 paramLoginRunnable2)
  {
    this.parent = paramLoginRunnable2;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    if (paramInt == 0)
    {
      LinkResultListener localLinkResultListener = new LinkResultListener(this);
      // getString is called on the Bundle directly, so it must not be null on success.
      NXToyLinkMemIDtoNPSNRequest localNXToyLinkMemIDtoNPSNRequest = new NXToyLinkMemIDtoNPSNRequest(paramBundle.getString("KEY_ID"), this.parent.loginType);
      NXToyRequestPostman.getInstance().postRequest(localNXToyLinkMemIDtoNPSNRequest, localLinkResultListener);
      return;
    }
    // No link request is sent on this path, so the SNS flag for the type stays unchanged.
    this.parent.result.errorCode = paramInt;
    this.parent.result.errorText = NXToyAuthManager.b(this.parent.authManager).getString(R.string.npres_loginfailed);
    this.parent.result.errorDetail = paramString;
    NXToyAuthManager.n(this.parent.authManager).onResult(this.parent.result);
  }
}
