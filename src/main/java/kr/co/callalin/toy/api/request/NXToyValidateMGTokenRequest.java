/*
 * Request carrying one token. set stores mgToken, onPreExec adds it as the "mgToken" parameter,
 * and getResultClass names NXToyValidateMGTokenResult as the result type.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyValidateMGTokenResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyValidateMGTokenRequest extends NXToyRequest {
    private String mgToken;

    public NXToyValidateMGTokenRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {

        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyValidateMGTokenResult.class;
    }

    @Override
    public boolean onPreExec() {
        // mgToken is read here rather than in set, so set must be called first; otherwise null is
        // passed.
        addParam("mgToken", mgToken);
        return true;
    }

    public void set(String mgToken) {
        this.mgToken = mgToken;
    }
}
