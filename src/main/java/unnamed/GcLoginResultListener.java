/*
 * Completes a game-center login request. The reply is cast to NXToyLoginResult and tagged
 * LoginWithGameCenter; on errorCode 0 the session is filled with the login type, the captured
 * gcId, the plugin's display name, and the npSN and npToken from the reply. Success or failure,
 * the reply is then forwarded to the listener returned by NXToyAuthManager.o.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.interfaces.NXToyRequestListener;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.session.model.NXToySession;

import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

public class GcLoginResultListener
  implements NXToyRequestListener
{
  final String gcId;
  final NXToyAuthManager authManager;

  public GcLoginResultListener(NXToyAuthManager paramNXToyAuthManager, String paramString)
  {
    this.authManager = paramNXToyAuthManager;
    this.gcId = paramString;
  }

  @Override
  public void onComplete(NXToyResult paramNXToyResult)
  {
    // The cast throws ClassCastException if the request delivers any other result type.
    NXToyLoginResult localNXToyLoginResult = (NXToyLoginResult)paramNXToyResult;
    localNXToyLoginResult.requestTag = NXToyRequestTag.LoginWithGameCenter.getValue();
    if (localNXToyLoginResult.errorCode == 0)
    {
      NXToySession localNXToySession = NXToyAuthManager.a(this.authManager).getSession();
      localNXToySession.setType(NXToyLoginType.LoginTypeGameCenter.getValue());
      // The same id is stored as both the gc id and the gpg id.
      localNXToySession.setGcId(this.gcId);
      localNXToySession.setGpgId(this.gcId);
      // findAuthPlugin must return an NPGoogleGame for the game-center type, or this cast fails.
      localNXToySession.setName(((NPGoogleGame)this.authManager.findAuthPlugin(NXToyLoginType.LoginTypeGameCenter.getValue())).getName());
      localNXToySession.setNpsn(localNXToyLoginResult.result.npSN);
      localNXToySession.setNPToken(localNXToyLoginResult.result.npToken);
    }
    // On success the session is already updated when the result is passed on, since it is filled
    // before this call.
    NXToyAuthManager.o(this.authManager).onComplete(paramNXToyResult);
  }
}
