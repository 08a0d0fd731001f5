/*
 * NPAuthListener that SearchChoiceClickListener attaches to the password search dialog; its
 * onResult ignores every result it receives.
 */
package unnamed;

import android.os.Bundle;

import kr.co.callalin.android.sns.NPAuthListener;

class SearchPwResultListener
        implements NPAuthListener
{
    final SearchChoiceClickListener outer;

    SearchPwResultListener(SearchChoiceClickListener outer)
    {
        this.outer = outer;
    }

    public void onResult(int code, String message, Bundle bundle)
    {
    }
}
