/*
 * NPAuthListener that LoginSearchChoiceClickListener attaches to the password search dialog; its
 * onResult does nothing, so results do not change the login dialog.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class LoginSearchPwResultListener
        implements NPAuthListener
{
    final LoginSearchChoiceClickListener outer;

    LoginSearchPwResultListener(LoginSearchChoiceClickListener outer)
    {
        this.outer = outer;
    }

    public void onResult(int code, String message, Bundle bundle)
    {
    }
}
