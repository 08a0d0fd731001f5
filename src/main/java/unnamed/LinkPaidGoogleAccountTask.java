/*
 * Runs on the UI thread after a 40001 reply to the paid-account link request. It calls
 * linkPaidGoogleAccount again with the session's account id, or reports NEED_TO_GET_USER_INFO when
 * no id is known yet.
 */
package unnamed;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;
import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.util.NXStringUtil;

import kr.co.callalin.npaccount.NPAccount;

class LinkPaidGoogleAccountTask implements Runnable {
    final LinkPaidGoogleRequestListener outer;
    final NXToyResult result;

    LinkPaidGoogleAccountTask(LinkPaidGoogleRequestListener outer, NXToyResult result) {
        this.outer = outer;
        this.result = result;
    }


    @Override
    public void run() {
        // The id comes from the session of NPAccount.c(account). When isNull says it is present,
        // the reply's errorText goes in as the second argument, along with the stored activity,
        // token and listener.
        String accountId = NPAccount.c(outer.account).getSession().getAccountId();
        if (!NXStringUtil.isNull(accountId)) {
            outer.account.linkPaidGoogleAccount(outer.activity, result.errorText,
                    outer.token, accountId, outer.listener);
        } else {
            // With no id and no listener, the failure is dropped without any report.
            if( outer.listener!=null ) {
                NXToyResult transResult=new NXToyResult(NXToyErrorCode.NEED_TO_GET_USER_INFO.getCode(),"GetUserInfo API, you must call first.");
                transResult.requestTag= NXToyRequestTag.LinkPaidGoogleAccount.getValue();

                outer.listener.onResult(transResult);
            }
        }
    }
}
