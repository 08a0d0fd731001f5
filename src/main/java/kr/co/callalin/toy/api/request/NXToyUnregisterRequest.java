/*
 * Request with no parameters or result class of its own; all of its behaviour comes from the
 * NXToyRequest base class.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyUnregisterRequest extends NXToyRequest {

    public NXToyUnregisterRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
