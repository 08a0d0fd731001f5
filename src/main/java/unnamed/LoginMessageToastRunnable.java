/*
 * Shows a toast naming the kind of account that just logged in. run maps the stored login type
 * through NXToyLoginType.searchLoginTypeBigON to an icon resource and a localized message, formats
 * the account name into the message for every listed type except guest, then builds the toast with
 * NXToast.make and shows it.
 */
package unnamed;

import android.content.Context;

import com.callalin.core.requestpostman.constants.NXToyLoginType;
import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXToast;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;

public class LoginMessageToastRunnable
  implements Runnable
{
  final String accountName;
  final NXToyAuthManager authManager;
  final Context context;
  final int loginType;

  public LoginMessageToastRunnable(NXToyAuthManager paramNXToyAuthManager, int paramInt, String paramString, Context paramContext)
  {
    this.authManager = paramNXToyAuthManager;
    this.loginType = paramInt;
    this.accountName = paramString;
    this.context = paramContext;
  }

  @Override
  public void run()
  {
    // The default branch leaves these at 0 and null, and they are passed to NXToast.make
    // unchanged.
    int i = 0;
    String str = null;
    // The switch is on the enum returned by searchLoginTypeBigON; a constant not listed goes to
    // default, and a null return would throw NullPointerException here.
    switch (NXToyLoginType.searchLoginTypeBigON(this.loginType))
    {
    case LoginTypeNXCom:
      i = R.drawable.btn_account_nexon;
      // accountName is the only format argument for each named account type.
      str = String.format(NXToyAuthManager.b(this.authManager).getString(R.string.nplogin_login_text_msg_nxcom), new Object[] { this.accountName });
      break;
    case LoginTypeEmail:
      i = R.drawable.btn_account_email;
      str = String.format(NXToyAuthManager.b(this.authManager).getString(R.string.nplogin_login_text_msg_email), new Object[] { this.accountName });
      break;
    case LoginTypeFaceBook:
      i = R.drawable.btn_account_facebook;
      str = String.format(NXToyAuthManager.b(this.authManager).getString(R.string.nplogin_login_text_msg_facebook), new Object[] { this.accountName });
      break;
    case LoginTypeTwitter:
      i = R.drawable.btn_account_twitter;
      str = String.format(NXToyAuthManager.b(this.authManager).getString(R.string.nplogin_login_text_msg_twitter), new Object[] { this.accountName });
      break;
    case LoginTypeGoogle:
      i = R.drawable.btn_account_google;
      str = String.format(NXToyAuthManager.b(this.authManager).getString(R.string.nplogin_login_text_msg_google), new Object[] { this.accountName });
      break;
    case LoginTypeGuest:
      i = R.drawable.btn_account_guest;
      // The guest message is used without formatting, so accountName is ignored for guests.
      str = NXToyAuthManager.b(this.authManager).getString(R.string.nplogin_login_text_msg_guest);
      break;
    default:
      break;
    }
    NXToast.make(this.context, i, str, 2, 0).show();
  }
}
