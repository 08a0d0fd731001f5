/*
 * Receives a plugin's unlink reply. Code 0 posts an NXToyUnlinkMemIDtoNPSNRequest for the login
 * type, with UnlinkResultListener reporting the shared result once the server answers, and at once
 * sets the SNS flag for that type to false. Any other code copies the code and message into the
 * result and reports it, if a listener is present.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.NXToyRequestPostman;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.request.NXToyUnlinkMemIDtoNPSNRequest;
import kr.co.callalin.npaccount.auth.result.NXAuthResult;
import kr.co.callalin.toy.listener.NPListener;

public class UnlinkListener
  implements NPAuthListener
{
  final NXToyAuthManager authManager;
  final NPListener listener;
  final int loginType;
  final NXAuthResult result;

  public UnlinkListener(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener, NXAuthResult paramNXAuthResult, int paramInt)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
    this.result = paramNXAuthResult;
    this.loginType = paramInt;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    if (paramInt == 0)
    {
      UnlinkResultListener localUnlinkResultListener = new UnlinkResultListener(this);
      NXToyUnlinkMemIDtoNPSNRequest localNXToyUnlinkMemIDtoNPSNRequest = new NXToyUnlinkMemIDtoNPSNRequest(this.loginType);
      NXToyRequestPostman.getInstance().postRequest(localNXToyUnlinkMemIDtoNPSNRequest, localUnlinkResultListener);
      // The flag is cleared right after posting, without waiting for the request's outcome, and
      // UnlinkResultListener does not change it.
      NXToyAuthManager.a(this.authManager).setSnsEnable(this.loginType, false);
      return;
    }
    // errorText is not set on this path, so it keeps whatever value the result already held.
    this.result.errorCode = paramInt;
    this.result.errorDetail = paramString;
    if (this.listener != null)
    {
      this.listener.onResult(this.result);
      return;
    }
  }
}
