/*
 * Copies a policy validation outcome into the owner's pre-built SMS result and delivers that
 * result, not the incoming one, to the owner's listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.listener.NPListener;

class ValidatePolicyResultListener implements NPListener {

    final SmsEnabledResultListener owner;

    ValidatePolicyResultListener(SmsEnabledResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NXToyResult toyBaseResult) {

        owner.smsResult.errorCode = toyBaseResult.errorCode;
        owner.smsResult.errorText = toyBaseResult.errorText;
        owner.smsResult.errorDetail = toyBaseResult.errorDetail;

        // isEnable is set true only here, and only for success with code 2501; otherwise it keeps
        // its prior value.
        if (toyBaseResult.errorCode == 0
                && ((NXToyValidatePolicyResult) toyBaseResult).result.code == 2501)
            owner.smsResult.result.isEnable = true;

        if (owner.listener != null)
            owner.listener.onResult(owner.smsResult);
    }
}
