/*
 * Starts a plugin login when run and gives it a new SnLinkListener that reads this object's
 * fields. The captured NXAuthResult is shared: SnLinkListener and LinkResultListener write error
 * fields into it and report it through NXToyAuthManager.n.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXAuthResult;

public class LoginRunnable2
  implements Runnable
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final int loginType;
  final NPAuthPlugin plugin;
  final NXAuthResult result;

  public LoginRunnable2(NXToyAuthManager paramNXToyAuthManager, NPAuthPlugin paramNPAuthPlugin, Activity paramActivity, NXAuthResult paramNXAuthResult, int paramInt)
  {
    this.authManager = paramNXToyAuthManager;
    this.plugin = paramNPAuthPlugin;
    this.activity = paramActivity;
    this.result = paramNXAuthResult;
    this.loginType = paramInt;
  }

  @Override
  public void run()
  {
    // Each run creates a fresh SnLinkListener, but all of them write into this same result.
    this.plugin.login(this.activity, new SnLinkListener(this));
  }
}
