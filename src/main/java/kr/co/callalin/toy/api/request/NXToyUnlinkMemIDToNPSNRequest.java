/*
 * Request carrying a single memType parameter. set stores it, and onPreExec adds it as "memType"
 * and returns true. Call set before execution, or the int default 0 is added.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyUnlinkMemIDToNPSNRequest extends NXToyRequest {

    private int memType;

    public NXToyUnlinkMemIDToNPSNRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {

        super(session, requestType, requestTools);
    }

    @Override
    public boolean onPreExec() {

        addParam("memType", memType);

        return true;
    }

    public void set(int memType) {

        this.memType = memType;
    }
}
