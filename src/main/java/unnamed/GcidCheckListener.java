/*
 * Chooses the next login step from the reply to a game-center id check. The reply is cast to
 * NXToyIsNewGCIDResult; when errorCode is 0 and npSN is 0, NXToyAuthManager.a is called with the
 * game-center login type, the id and the listener. Every other case, including any error, calls
 * NXToyAuthManager.b instead.
 */
package unnamed;

import android.app.Activity;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyIsNewGCIDResult;
import kr.co.callalin.toy.listener.NPListener;

public class GcidCheckListener
  implements NXToyRequestListener
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final String gcid;
  final NPListener listener;

  public GcidCheckListener(NXToyAuthManager paramNXToyAuthManager, Activity paramActivity, String paramString, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.activity = paramActivity;
    this.gcid = paramString;
    this.listener = paramNPListener;
  }

  @Override
  public void onComplete(NXToyResult paramNXToyResult)
  {
    NXToyIsNewGCIDResult localNXToyIsNewGCIDResult = (NXToyIsNewGCIDResult)paramNXToyResult;
    // result is dereferenced only when errorCode is 0. Example: errorCode 0 with a nonzero npSN
    // takes the b path, as does any nonzero errorCode.
    if ((localNXToyIsNewGCIDResult.errorCode == 0) && (localNXToyIsNewGCIDResult.result.npSN == 0L))
    {
      NXToyAuthManager.a(this.authManager, this.activity, NXToyLoginType.LoginTypeGameCenter.getValue(), this.gcid, this.listener);
      return;
    }
    NXToyAuthManager.b(this.authManager, this.activity, this.gcid, this.listener);
  }
}
