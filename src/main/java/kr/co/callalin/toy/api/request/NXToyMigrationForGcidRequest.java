/*
 * Builds a migration call that pairs a migration token with a gcId. Both setters must run before
 * execution, because onPreExec reads the stored fields, adds them as the mgToken and gcId
 * parameters, and puts the platform's uuid2 in a header. The response is parsed as
 * NXToyMigrationForGcidResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationForGcidResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyMigrationForGcidRequest extends NXToyRequest {

    private String mgToken;
    private String gcId;

    public NXToyMigrationForGcidRequest(NXToySession tySession, NXToyRequestType reqType,
                                        NXToyRequestTools tools) {
        super(tySession, reqType, tools);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Class getResultClass() {
        return NXToyMigrationForGcidResult.class;
    }

    @Override
    public boolean onPreExec() {
        // Fields that were never set are still null at this point, and onPreExec returns true
        // either way, so nothing blocks execution.
        addParam("mgToken", mgToken);
        addParam("gcId", gcId);
        String uuid2 = tools.getPlatformInfo().getUuid2();
        putHeader("uuid2", uuid2);
        return true;
    }

    public void setGcId(String gcId ) {
        this.gcId = gcId;
    }

    public void setMGToken(String mgToken) {
        this.mgToken = mgToken;
    }
}
