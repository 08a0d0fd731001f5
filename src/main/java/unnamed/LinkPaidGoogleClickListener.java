/*
 * Dialog confirm handler that starts the paid-account link. It posts an
 * NXToyLinkPaidGoogleAccountRequest built from the stored token to the shared NXToyRequestPostman,
 * and LinkRequestResultListener later hands the reply to this object's listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.callalin.core.requestpostman.NXToyRequestPostman;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.auth.request.NXToyLinkPaidGoogleAccountRequest;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Paid google account link clicked listener
 */
public class LinkPaidGoogleClickListener implements DialogInterface.OnClickListener {
    final NPAccount account;
    final NPListener listener;
    final String token;

    public LinkPaidGoogleClickListener(NPAccount account, NPListener listener, String token) {
        this.account = account;
        this.listener = listener;
        this.token = token;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are not read, and each click posts a new request, so
        // repeated clicks send duplicates.
        LinkRequestResultListener lrrl = new LinkRequestResultListener(this);

        NXToyLinkPaidGoogleAccountRequest request = new NXToyLinkPaidGoogleAccountRequest(token);

        NXToyRequestPostman.getInstance().postRequest(request, lrrl);
    }
}
