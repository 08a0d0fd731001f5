/*
 * NPListener wrapper that sets loginResultType on successful login results before passing them on.
 * Results that are not NXToyLoginResult, and login results with a nonzero errorCode, go to the
 * wrapped listener unchanged, and nothing is delivered when that listener is null.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class LoginResultWrapper
  implements NPListener
{
  final NXToyAuthManager authManager;
  final NPListener listener;
  final int loginType;

  public LoginResultWrapper(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener, int paramInt)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
    this.loginType = paramInt;
  }

  @Override
  public void onResult(NXToyResult paramNXToyResult)
  {
    if (this.listener != null)
    {
      if (!(paramNXToyResult instanceof NXToyLoginResult))
      {
        this.listener.onResult(paramNXToyResult);
      }
      else if (paramNXToyResult.errorCode != 0)
      {
        this.listener.onResult(paramNXToyResult);
      }
      else
      {
        NXToyLoginResult localNXToyLoginResult = (NXToyLoginResult)paramNXToyResult;
        // Example: a guest login that arrives with loginResultType 0 is changed to 1; a guest
        // login at any other value, or any non-guest login, is set to 2.
        if ((this.loginType == NXToyLoginType.LoginTypeGuest.getValue()) && (localNXToyLoginResult.result.loginResultType == 0))
          localNXToyLoginResult.result.loginResultType = 1;
        else
          localNXToyLoginResult.result.loginResultType = 2;
        // The incoming object is changed in place and forwarded, not copied.
        this.listener.onResult(localNXToyLoginResult);
      }
    }
  }
}
