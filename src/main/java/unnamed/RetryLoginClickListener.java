/*
 * Dialog button handler that calls NXToyAuthManager.a with the captured activity, listener and
 * login type; the dialog and the button index are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.listener.NPListener;

public class RetryLoginClickListener
  implements DialogInterface.OnClickListener
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final NPListener listener;
  final int loginType;

  public RetryLoginClickListener(NXToyAuthManager paramNXToyAuthManager, Activity paramActivity, NPListener paramNPListener, int paramInt)
  {
    this.authManager = paramNXToyAuthManager;
    this.activity = paramActivity;
    this.listener = paramNPListener;
    this.loginType = paramInt;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Which button was pressed is not checked, so attaching this to several buttons makes each of
    // them call a.
    NXToyAuthManager.a(this.authManager, this.activity, this.listener, this.loginType);
  }
}
