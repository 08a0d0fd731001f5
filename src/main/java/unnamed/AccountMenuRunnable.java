/*
 * Runs deferred UI work: run builds an NPAccountMenuDialog from the captured Activity and listener
 * and shows it.
 */
package unnamed;

import android.app.Activity;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.toy.android.ui.auth.accountmenu.NPAccountMenuDialog;
import kr.co.callalin.toy.listener.NPListener;

public class AccountMenuRunnable
  implements Runnable
{
  final Activity activity;
  final NXToyAuthManager authManager;
  final NPListener listener;

  public AccountMenuRunnable(NXToyAuthManager paramNXToyAuthManager, Activity paramActivity, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.activity = paramActivity;
    this.listener = paramNPListener;
  }

  @Override
  public void run()
  {
    // A new dialog is built on every run, so running the same instance twice shows two dialogs.
    new NPAccountMenuDialog(this.activity, this.listener).show();
  }
}
