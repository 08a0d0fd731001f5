/*
 * Runs when the auth dialog closes and branches on the result the dialog recorded. On success it
 * shows the progress dialog, saves the ticket from the dialog's bundle on NPNexonNet and requests
 * an access token. That request continues through AccessTokenListener2, which reads this object's
 * fields. Otherwise the dialog's error code, detail and bundle go to the auth listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;

/**
 * Continues the Nexon.net login once the auth dialog is dismissed.
 */
public class NexonLoginDialogListener implements DialogInterface.OnDismissListener {
    final NPNexonNet nexonNet;
    final Activity activity;
    final NPAuthListener authListener;

    public NexonLoginDialogListener(NPNexonNet nexonNet, Activity activity, NPAuthListener authListener){
        this.nexonNet = nexonNet;
        this.activity = activity;
        this.authListener = authListener;

    }

    @Override
    public void onDismiss(DialogInterface di) {
        NXLog.debug("NXMP SDK : Nexon.net Login Dialog onDismiss");
        if (NPNexonNet.getAuthDialog(nexonNet).errorCode == NXToyErrorCode.SUCCESS.getCode()){
            NPNexonNet.getProgressDialog(nexonNet).show();
            // The default gives an empty ticket rather than null when the key is absent or holds
            // null, as AuthWebViewClient stores when the redirect has no ticket.
            NPNexonNet.setTicket(NPNexonNet.getAuthDialog(nexonNet).bundle.getString("ticket", ""));
            NPNexonNet.requestAccessToken(nexonNet, activity, new AccessTokenListener2(this));
        }
        else {
            if (this.authListener != null){
                this.authListener.onResult(NPNexonNet.getAuthDialog(nexonNet).errorCode, NPNexonNet.getAuthDialog(nexonNet).errorDetail, NPNexonNet.getAuthDialog(nexonNet).bundle);
            }
        }
    }
}
