/*
 * Turns a plugin callback into an NXToyNexonSNResult for the stored listener. With a Bundle, the
 * result is parsed from its toyresult JSON string, and the code and message arguments are ignored.
 * With no Bundle, it is built from the code, with the message used as both text and detail and the
 * tag set to GetNexonSN.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyNexonSNResult;
import kr.co.callalin.toy.listener.NPListener;

public class NexonSnResultListener
  implements NPAuthListener
{
  final NXToyAuthManager authManager;
  final NPListener listener;

  public NexonSnResultListener(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    NXToyNexonSNResult localNXToyNexonSNResult;
    if (paramBundle != null)
    {
      // The parsed result keeps whatever requestTag the JSON holds; none is set here.
      localNXToyNexonSNResult = NXJsonUtil.fromObject(paramBundle.getString("toyresult"), NXToyNexonSNResult.class);
    }
    else
    {
      localNXToyNexonSNResult = new NXToyNexonSNResult(paramInt, paramString, paramString);
      localNXToyNexonSNResult.requestTag = NXToyRequestTag.GetNexonSN.getValue();
    }
    // With a null listener the result is dropped.
    if (this.listener != null)
      this.listener.onResult(localNXToyNexonSNResult);
  }
}
