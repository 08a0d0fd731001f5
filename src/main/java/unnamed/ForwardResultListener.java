/*
 * Auth-plugin callback used after a logout: it ignores the logout's own outcome and passes the
 * result captured at construction, the earlier failed request, to the owner's NPListener.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.android.sns.NPAuthListener;

class ForwardResultListener implements NPAuthListener {

    final LogoutOnErrorListener owner;
    final NXToyResult result;

    ForwardResultListener(LogoutOnErrorListener owner, NXToyResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        owner.listener.onResult(this.result);
    }
}
