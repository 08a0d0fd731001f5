/*
 * Recovers a user from an id, a password and a membership type. On success it writes the returned
 * credentials into the shared session. set(...) must run before execution, and the constructor
 * fills uuid from platform info. onPreExec checks the inputs, may replace the password with an
 * HMAC-SHA256 hex digest, and adds the parameters. If the check fails, it reports error 10005 to
 * the listener and returns false. onPostExec copies npSN, npToken and umKey, along with the member
 * type, into the session before it delegates to the base class.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyRecoverUserRequest extends NXToyRequest {
    public static final String kUserID = "userID";
    private String userId = null;
    public static final String kPasswd = "passwd";
    private String passwd = null;
    public static final String kUUID = "uuid";
    private String uuid = null;
    public static final String kMemType = "memType";
    /**
     * -1 marks the member type as unset, and onPreExec rejects any negative value.
     */
    private int memType = -1;

    public NXToyRecoverUserRequest(NXToySession tySession, NXToyRequestType reqType,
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
        // The session is written only when errorCode is 0, and this happens before
        // super.onPostExec runs.
        if (result.errorCode == 0) {
            NXToyLoginResult loginRet = (NXToyLoginResult) result;
            toySession.setNpsn(loginRet.result.npSN);
            toySession.setNPToken(loginRet.result.npToken);
            toySession.setUMKey(loginRet.result.umKey);
            toySession.setType(this.memType);
        }

        super.onPostExec(result);
    }

    @Override
    public boolean onPreExec() {
        boolean bResult = false;
        if (userId != null && passwd != null && memType >= 0) {
            // With memType 9999 the userID parameter is left out, but userId must still be
            // non-null to pass the check above.
            if (memType != 9999) {
                addParam(kUserID, userId);
            }
            if (memType == 1) {
                // The password is hashed only when memType is 1 and the id contains '@'. For
                // example, memType 1 with id "a@b" sends the hex digest, while memType 2 sends the
                // password unchanged.
                if (userId.contains("@"))
                {
                    try {
                        this.passwd =  NXCrypto.encodeHmacSha256ToHexString("NexonUser", passwd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            addParam(kPasswd, passwd);
            addParam(kUUID, uuid);
            addParam(kMemType, memType);
            bResult = true;
        } else {
            if (listener != null) {
                NXToyResult baseResult = tools.getResultMaker().makeBaseResult(getResultClass());
                baseResult.errorCode = 10005;
                baseResult.errorDetail = "ID or password error";
                listener.onComplete(baseResult);
            }
            bResult = false;
        }
        return bResult;
    }

    public void set(String userId, String passwd, int memType) {
        this.userId = userId;
        this.passwd = passwd;
        this.memType = memType;
    }
}
