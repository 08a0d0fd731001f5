/*
 * Handles the user-ID response and closes the progress dialog before anything else. On success it
 * writes the user ID and number into the held session and gives the auth listener a bundle with
 * the user number and the session's access token. On failure it removes the stored session,
 * obtained through the context, and reports the mapped error.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.callalin.core.log.NXLog;
import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSession;
import kr.co.callalin.android.sns.nxnet.session.NPNXNetSessionManager;

/**
 * GetUserId API callback Listener
 */
public class NexonUserIdListener implements NPNXNetRequestListener{
    final NPNexonNet nexonNet;
    final NPNXNetSession session;
    final NPAuthListener authListener;
    final Context context;

    public NexonUserIdListener(NPNexonNet nexonNet, NPNXNetSession session, NPAuthListener authListener, Context context){
        this.nexonNet = nexonNet;
        this.session = session;
        this.authListener = authListener;
        this.context = context;
    }

    @Override
    public void onComplete(NPNXNetResult result){
        // Dismissed before the success check, so the progress dialog closes on every outcome,
        // including failures.
        NPNexonNet.getProgressDialog(this.nexonNet).dismiss();
        NXLog.debug("NXMP SDK : Nexon.Net Get User Id : " + result.toString());
        if (result.error_code == NXToyErrorCode.SUCCESS.getCode()) {
            // Get User Id succeeded
            NPNXNetGetUserIdResult getUserIdResult = (NPNXNetGetUserIdResult) result;
            // Only the user ID and number are set here. This method does not hand the session to a
            // session manager, unlike the token listeners.
            this.session.setUserId(getUserIdResult.user_id);
            this.session.setUserNo(getUserIdResult.user_no);

            if (this.authListener != null){
                Bundle bundle = new Bundle();
                // KEY_ID carries the user number, not the user ID. KEY_ACCESSTOKEN comes from
                // whatever the session already holds, set by an earlier token response.
                bundle.putString("KEY_ID", this.session.getUserNo());
                bundle.putString("KEY_ACCESSTOKEN", this.session.getAccessToken());
                // The raw error_code is passed here, and on this branch it equals SUCCESS.
                this.authListener.onResult(result.error_code, result.error_description, bundle);
            }
        } else{
            //Request failed and return error code.
            NPNXNetSessionManager.getInstance(this.context).remove();
            // The session is removed even when no auth listener is present.
            if (this.authListener != null)
                this.authListener.onResult(NPNexonNet.getNXNetErrorCode(result.error_code), result.error_description, null);
        }
    }
}
