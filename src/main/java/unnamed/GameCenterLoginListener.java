/*
 * Handles the reply from a game-center sign-in plugin. A nonzero code becomes an NXToyResult
 * tagged LoginWithGameCenter with an empty detail and goes to the listener, if there is one. Code
 * 0 passes the activity, the plugin's getGcId value and the listener on to NXToyAuthManager.a.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class GameCenterLoginListener
  implements NPAuthListener
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final NPGoogleGame gameCenter;
  final NPListener listener;

  public GameCenterLoginListener(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener, Activity paramActivity, NPGoogleGame paramNPGoogleGame)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
    this.activity = paramActivity;
    this.gameCenter = paramNPGoogleGame;
  }

  @Override
  public void onResult(int paramInt, String paramString, Bundle paramBundle)
  {
    if (paramInt != 0)
    {
      // With a null listener the failure is dropped silently.
      if (this.listener != null)
        this.listener.onResult(new NXToyResult(paramInt, paramString, "", NXToyRequestTag.LoginWithGameCenter.getValue()));
      return;
    }
    // getGcId is read only after a success code.
    NXToyAuthManager.a(this.authManager, this.activity, this.gameCenter.getGcId(), this.listener);
  }
}
