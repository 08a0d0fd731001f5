/*
 * Dialog button handler that reports a cancelled login. On click it builds an NXToyLoginResult
 * with the LOGIN_USER_CANCELED code and a localized cancel message, tags it as a guest login and
 * hands it to the stored listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;
import kr.co.callalin.toy.listener.NPListener;

public class CancelLoginClickListener
  implements DialogInterface.OnClickListener
{
  final NXToyAuthManager authManager;
  final NPListener listener;

  public CancelLoginClickListener(NXToyAuthManager paramNXToyAuthManager, NPListener paramNPListener)
  {
    this.authManager = paramNXToyAuthManager;
    this.listener = paramNPListener;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // getString is called directly on the object returned by NXToyAuthManager.b, so that call must
    // not return null.
    NXToyLoginResult localNXToyLoginResult = new NXToyLoginResult(NXToyErrorCode.LOGIN_USER_CANCELED.getCode(), NXToyAuthManager.b(this.authManager).getString(R.string.npres_logincancel));
    // The tag is always LoginWithGuest, so receivers see a guest-login cancel.
    localNXToyLoginResult.requestTag = NXToyRequestTag.LoginWithGuest.getValue();
    // The listener is not null-checked here.
    this.listener.onResult(localNXToyLoginResult);
  }
}
