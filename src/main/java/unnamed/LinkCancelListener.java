/*
 * Dialog cancel handler that mirrors LinkCancelClickListener, so a dialog dismissed by cancel
 * reports the same USER_CANCEL_LINK_GOOGLE_ACCOUNT result tagged LinkPaidGoogleAccount.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

public class LinkCancelListener implements DialogInterface.OnCancelListener {
    final NPAccount account;
    final NPListener listener;

    public LinkCancelListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onCancel(DialogInterface dialogInterface) {


        // The text comes from a string resource read through NPAccount.h, and the listener must be
        // non-null because it is called without a check.
        NXToyResult result=new NXToyResult(NXToyErrorCode.USER_CANCEL_LINK_GOOGLE_ACCOUNT.getCode(), NPAccount.h(account).getString(R.string.npres_user_cancle_link_google_account) );
        result.requestTag= NXToyRequestTag.LinkPaidGoogleAccount.getValue();

        listener.onResult(result);
    }
}
