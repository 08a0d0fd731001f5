/*
 * Completes GetPushPolicyListener's registration path by answering that owner's listener with a
 * new default result, whatever setPolicy returned.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

class SetPushPolicyCallback implements NPListener {

    final GetPushPolicyListener owner;

    SetPushPolicyCallback(GetPushPolicyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(NXToyResult result) {
        if (owner.listener != null) {
            // The setPolicy outcome is discarded here.
            NXToyResult invalidResult = new NXToyResult();
            owner.listener.onResult(invalidResult);
        }
    }
}
