/*
 * Finishes the account-link request started by SnLinkListener and reaches LoginRunnable2's fields
 * through parent.parent. A nonzero errorCode logs the plugin out, copies the error fields into the
 * shared NXAuthResult and sets the SNS flag for the login type to false; success sets the flag to
 * true. Either way the shared result goes to the listener from NXToyAuthManager.n.
 */
package unnamed;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;

class LinkResultListener
  implements NXToyRequestListener
{
  final SnLinkListener parent;

  LinkResultListener(SnLinkListener paramSnLinkListener)
  {
    this.parent = paramSnLinkListener;
  }

  @Override
  public void onComplete(NXToyResult paramNXToyResult)
  {
    if (paramNXToyResult.errorCode != 0)
    {
      // logout gets a null listener, so the result is reported without waiting for logout to
      // finish.
      this.parent.parent.plugin.logout(this.parent.parent.activity, null);
      this.parent.parent.result.errorCode = paramNXToyResult.errorCode;
      this.parent.parent.result.errorText = paramNXToyResult.errorText;
      this.parent.parent.result.errorDetail = paramNXToyResult.errorDetail;
      NXToyAuthManager.a(this.parent.parent.authManager).setSnsEnable(this.parent.parent.loginType, false);
    }
    else
    {
      NXToyAuthManager.a(this.parent.parent.authManager).setSnsEnable(this.parent.parent.loginType, true);
    }
    NXToyAuthManager.n(this.parent.parent.authManager).onResult(this.parent.parent.result);
  }
}
