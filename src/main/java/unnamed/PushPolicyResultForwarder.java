/*
 * Listener given to setPushPolicyFromTerms when no consignment policy applies. It discards the
 * push-policy result and forwards the agreement result captured at construction to the parent's
 * listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

class PushPolicyResultForwarder implements NPListener {

    final TermsV1AgreeListener parentListener;
    final NXToyResult result;

    PushPolicyResultForwarder(TermsV1AgreeListener parentListener, NXToyResult forwardResult) {
        super();
        this.parentListener = parentListener;
        this.result = forwardResult;
    }

    @Override
    public void onResult(NXToyResult result) {
        this.parentListener.listener.onResult(this.result);
    }
}
