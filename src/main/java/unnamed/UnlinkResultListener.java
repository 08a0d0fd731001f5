/*
 * Reports UnlinkListener's shared result once the unlink request completes; the request's own
 * NXToyResult, including its errorCode, is not copied into it.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

class UnlinkResultListener
  implements NXToyRequestListener
{
  final UnlinkListener parent;

  UnlinkResultListener(UnlinkListener paramUnlinkListener)
  {
    this.parent = paramUnlinkListener;
  }

  @Override
  public void onComplete(NXToyResult paramNXToyResult)
  {
    // With a null listener nothing is reported.
    if (this.parent.listener != null)
    {
      this.parent.listener.onResult(this.parent.result);
      return;
    }
  }
}
