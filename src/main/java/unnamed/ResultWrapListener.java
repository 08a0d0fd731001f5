/*
 * Adapts a plugin callback into a plain NXToyResult: the code becomes errorCode, errorText is set
 * empty, the message goes to errorDetail and the Bundle is discarded.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class ResultWrapListener
  implements NPAuthListener
{
  final NXToyAuthManager authManager;
  final NPListener listener;

  public ResultWrapListener(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    NXToyResult localNXToyResult = new NXToyResult();
    localNXToyResult.errorCode = paramInt;
    localNXToyResult.errorText = "";
    localNXToyResult.errorDetail = paramString;
    // There is no null check, so the listener must not be null.
    this.listener.onResult(localNXToyResult);
  }
}
