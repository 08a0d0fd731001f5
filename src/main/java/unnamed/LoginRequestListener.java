/*
 * Routes the reply to a login request. It first gets a listener from NXToyAuthManager.a with the
 * stored one and casts the reply to NXToyLoginResult. On errorCode 0 it calls NXToyAuthManager.a
 * with the activity, result and that listener, and otherwise NXToyAuthManager.b with the same
 * arguments.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginRequestListener
  implements NXToyRequestListener
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final NPListener listener;

  public LoginRequestListener(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener, Activity paramActivity)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
    this.activity = paramActivity;
  }

  @Override
  public void onComplete(NXToyResult paramNXToyResult)
  {
    // The listener from a is used on both paths instead of the stored one.
    NPListener localNPListener = NXToyAuthManager.a(this.authManager, this.listener);
    // The cast comes before the errorCode check, so error replies must also be NXToyLoginResult.
    NXToyLoginResult localNXToyLoginResult = (NXToyLoginResult)paramNXToyResult;
    if (paramNXToyResult.errorCode == 0)
    {
      NXToyAuthManager.a(this.authManager, this.activity, localNXToyLoginResult, localNPListener);
      return;
    }
    NXToyAuthManager.b(this.authManager, this.activity, localNXToyLoginResult, localNPListener);
  }
}
