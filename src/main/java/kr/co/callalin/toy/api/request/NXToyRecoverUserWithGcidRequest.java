/*
 * Recovers a user from a gcId and a membership type. set(gcId, memType) must run before execution,
 * and the constructor takes uuid from platform info. onPreExec requires a non-null gcId and a
 * non-negative memType and then sends gcId, uuid and memType. Otherwise it reports error 10005
 * with "Gcid error" to any listener and returns false. On success, onPostExec stores npSN and
 * npToken in the session, sets umKey to an empty string, and records memType, using the same gcId
 * as both gcId and gpgId.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyRecoverUserWithGcidRequest extends NXToyRequest {
    public static final String kGcid = "gcId";
    private String gcId = null;
    public static final String kUUID = "uuid";
    private String uuid = null;
    public static final String kMemType = "memType";
    /**
     * Stays -1 until set, and any negative value fails onPreExec.
     */
    private int memType = -1;

    public NXToyRecoverUserWithGcidRequest(NXToySession tySession, NXToyRequestType reqType,
            NXToyRequestTools tools) {
        super(tySession, reqType, tools);
        uuid = tools.getPlatformInfo().getUuid();
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Class getResultClass() {
        return NXToyLoginResult.class;
    }

    @Override
    public void onPostExec(NXToyResult result) {
        if (result.errorCode == 0) {
            NXToyLoginResult loginRet = (NXToyLoginResult) result;
            toySession.setNpsn(loginRet.result.npSN);
            toySession.setNPToken(loginRet.result.npToken);
            toySession.setUMKey("");
            toySession.setType(this.memType);
            toySession.setGcId(gcId);
            toySession.setGpgId(gcId);
        }

        super.onPostExec(result);
    }

    @Override
    public boolean onPreExec() {
        boolean bResult = false;
        if (gcId != null && memType >= 0) {
            addParam(kGcid, gcId);
            addParam(kUUID, uuid);
            addParam(kMemType, memType);
            bResult = true;
        } else {
            if (listener != null) {
                // The error result is built as an NXToyLoginResult, so listeners get the same
                // result type as on success.
                NXToyResult baseResult = tools.getResultMaker().makeBaseResult(getResultClass());
                baseResult.errorCode = 10005;
                baseResult.errorDetail = "Gcid error";
                listener.onComplete(baseResult);
            }
            bResult = false;
        }
        return bResult;
    }

    public void set(String gcId, int memType) {
        this.gcId = gcId;
        this.memType = memType;
    }
}
