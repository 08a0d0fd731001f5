/*
 * Builds a migration call from a single migration token. set(mgToken) must run before execution,
 * because onPreExec copies the stored token into the mgToken parameter and adds the platform's
 * uuid2 header. The response is parsed as NXToyMigrationResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyMigrationRequest extends NXToyRequest {

    private String mgToken;

    public NXToyMigrationRequest(NXToySession tySession, NXToyRequestType reqType,
                                 NXToyRequestTools tools) {
        super(tySession, reqType, tools);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Class getResultClass() {
        return NXToyMigrationResult.class;
    }

    @Override
    public boolean onPreExec() {
        addParam("mgToken", mgToken);
        String uuid2 = tools.getPlatformInfo().getUuid2();
        putHeader("uuid2", uuid2);
        return true;
    }

    public void set(String mgToken) {
        this.mgToken = mgToken;
    }
}
