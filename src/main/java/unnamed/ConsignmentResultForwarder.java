/*
 * Listener for the consignment-state call in TermsV1AgreeListener. It ignores the result it
 * receives and forwards the agreement result captured at construction to the parent's listener.
 */
package unnamed;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.toy.listener.NPListener;

class ConsignmentResultForwarder implements NPListener {

    final TermsV1AgreeListener parentListener;
    final NXToyResult result;

    ConsignmentResultForwarder(TermsV1AgreeListener parentListener, NXToyResult forwardResult) {
        super();
        this.parentListener = parentListener;
        this.result = forwardResult;
    }

    @Override
    public void onResult(NXToyResult consignmentResult) {
        parentListener.listener.onResult(result);
    }
}
