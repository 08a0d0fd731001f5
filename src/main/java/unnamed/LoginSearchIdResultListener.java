/*
 * NPAuthListener that LoginSearchChoiceClickListener attaches to the ID search dialog; its
 * onResult does nothing, so search results do not change the login dialog.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class LoginSearchIdResultListener
        implements NPAuthListener
{
    final LoginSearchChoiceClickListener outer;

    LoginSearchIdResultListener(LoginSearchChoiceClickListener outer)
    {
        this.outer = outer;
    }

    public void onResult(int code, String message, Bundle bundle)
    {
    }
}
