/*
 * Runs on the UI thread with a finished login result and decides what the login dialog does next.
 * It first dismisses what d returns if c reports it showing, then branches on the error code.
 * Success records the login id and reports the result and session as JSON to the listener from f,
 * then closes the dialog. NEED_AUTH asks the user in an alert. Three account-state codes are
 * reported like success but with their own code and text. Any other code shows a long toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.callalin.android.ui.NPNXComLoginDialog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXJsonUtil;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.util.NXLocalizedString;

class LoginResultHandler3
  implements Runnable
{
  final LoginResultCallback outer;
  final NXToyResult result;
  
  LoginResultHandler3(LoginResultCallback outer, NXToyResult result)
  {
    this.outer = outer;
    this.result = result;
  }
  
  public void run()
  {
    if (NPNXComLoginDialog.c(this.outer.dialog).isShowing()) {
      NPNXComLoginDialog.d(this.outer.dialog).dismiss();
    }
    // Code 0 is the only branch that calls a with the login id before reporting, and it reports
    // code 0 with an empty message.
    if (this.result.errorCode == 0)
    {
      NPNXComLoginDialog.a(this.outer.dialog, this.outer.loginId);
      Bundle bundle = new Bundle();
      // The serialized result goes under "toyresult" and the serialized object from e under
      // "toysession". ToyLoginResultListener reads "toyresult" back into an NXToyLoginResult.
      String resultJson = NXJsonUtil.toJsonString(this.result);
      bundle.putString("toyresult", resultJson);
      String sessionJson = NXJsonUtil.toJsonString(NPNXComLoginDialog.e(this.outer.dialog));
      bundle.putString("toysession", sessionJson);
      NPNXComLoginDialog.f(this.outer.dialog).onResult(0, "", bundle);
      this.outer.dialog.dismiss();
    }
    else if (this.result.errorCode == NXToyErrorCode.NEED_AUTH.getCode())
    {
      String title = NXLocalizedString.getText(NPNXComLoginDialog.g(this.outer.dialog), NPNXComLoginDialog.h(this.outer.dialog), R.string.alert);
      String message = NXLocalizedString.getText(NPNXComLoginDialog.i(this.outer.dialog), NPNXComLoginDialog.h(this.outer.dialog), R.string.nxauth2_text);
      String noText = NXLocalizedString.getText(NPNXComLoginDialog.j(this.outer.dialog), NPNXComLoginDialog.h(this.outer.dialog), R.string.no);
      String yesText = NXLocalizedString.getText(NPNXComLoginDialog.k(this.outer.dialog), NPNXComLoginDialog.h(this.outer.dialog), R.string.yes);
      // The no button has no listener, so pressing it only closes the alert. The yes button runs
      // LoginAuthRetryClickListener, which keeps this handler to reach the dialog and the result.
      new AlertDialog.Builder(NPNXComLoginDialog.m(this.outer.dialog)).setTitle(title).setMessage(message).setNegativeButton(noText, null).setNeutralButton(yesText, new LoginAuthRetryClickListener(this)).create().show();
    }
    else if ((this.result.errorCode == NXToyErrorCode.WITHDRAWAL_PROCESSING_BY_THE_USER.getCode()) || (this.result.errorCode == NXToyErrorCode.USING_NPSN_USER_NEED_RESOLVE.getCode()) || (this.result.errorCode == NXToyErrorCode.USING_NPSN_USER.getCode()))
    {
      // These codes build the same bundle as success but pass the result's own code and error
      // text, and they skip the call to a with the login id.
      Bundle bundle = new Bundle();
      String resultJson = NXJsonUtil.toJsonString(this.result);
      bundle.putString("toyresult", resultJson);
      String sessionJson = NXJsonUtil.toJsonString(NPNXComLoginDialog.e(this.outer.dialog));
      bundle.putString("toysession", sessionJson);
      NPNXComLoginDialog.f(this.outer.dialog).onResult(this.result.errorCode, this.result.errorText, bundle);
      this.outer.dialog.dismiss();
    }
    else
    {
      String errorText = this.result.errorText;
      // Duration 1 is Toast.LENGTH_LONG, and the login dialog is not dismissed here, so it stays
      // open for another try.
      Toast.makeText(NPNXComLoginDialog.n(this.outer.dialog), errorText, 1).show();
    }
  }
}
