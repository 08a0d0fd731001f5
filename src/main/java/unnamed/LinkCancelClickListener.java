/*
 * Dialog button handler that reports the user's refusal to link the account. It always sends a
 * result with code USER_CANCEL_LINK_GOOGLE_ACCOUNT and the npres_user_cancle_link_google_account
 * text, tagged LinkPaidGoogleAccount.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Paid google account link cancel listener
 */
public class LinkCancelClickListener implements DialogInterface.OnClickListener {
    final NPAccount account;
    final NPListener listener;

    public LinkCancelClickListener(NPAccount account, NPListener listener) {
        this.account = account;
        this.listener = listener;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Neither the dialog nor the clicked button index is read, so any button wired to this
        // handler reports the same cancel; the listener must be non-null.
        NXToyResult result=new NXToyResult(NXToyErrorCode.USER_CANCEL_LINK_GOOGLE_ACCOUNT.getCode(), NPAccount.h(account).getString(R.string.npres_user_cancle_link_google_account) );
        result.requestTag= NXToyRequestTag.LinkPaidGoogleAccount.getValue();

        listener.onResult(result);
    }
}
