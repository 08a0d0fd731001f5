/*
 * Runs after a request completes. On success it asks NPNexonNet for the profile name and passes
 * itself into a ProfileNameListener, which later reads this object's context and auth listener to
 * report the outcome. On failure it reports the mapped error code and the description straight
 * away.
 */
package unnamed;

import android.content.Context;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import kr.co.callalin.android.sns.NPAuthListener;
import kr.co.callalin.android.sns.nxnet.NPNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NPNXNetResult;

/**
 * Requests the profile name once the preceding request has succeeded.
 */
public class NexonLoginCompleteListener implements NPNXNetRequestListener{
    final NPNexonNet nexonNet;
    final Context context;
    /**
     * Must be non-null whenever the request fails, because the failure branch calls it without a
     * check.
     */
    final NPAuthListener authListener;

    public NexonLoginCompleteListener(NPNexonNet nexonNet, Context context, NPAuthListener authListener){
        this.nexonNet = nexonNet;
        this.context = context;
        this.authListener = authListener;
    }

    @Override
    public void onComplete(NPNXNetResult result){
        // On this branch, reporting is left entirely to ProfileNameListener; nothing is sent to
        // the auth listener yet.
        if (result.error_code == NXToyErrorCode.SUCCESS.getCode()) {
            // Request fetch profile name.
            NPNexonNet.requestProfileName(this.nexonNet, this.context, new ProfileNameListener(this));
        }
        else {
            //Request failed and return error code.
            this.authListener.onResult(NPNexonNet.getNXNetErrorCode(result.error_code), result.error_description, null);
        }
    }
}
