/*
 * Builds a POST request to /sdk/getMigrationInfo.nx with a current long value plus a stored string
 * and its type, using COMMON crypto both ways. The reply maps to NXToyMigrationInfoResult.
 */
package kr.co.callalin.npaccount.auth.request.deprecated;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyMigrationInfoResult;

/**
 * request 파라미터를 생성하고, 리턴한다.
 */
public class NXToyGetMigrationInfoRequest extends NXToyBoltRequest {

    public NXToyGetMigrationInfoRequest(long current, String stored, String storedType) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/getMigrationInfo.nx");

        encryptType = NXToyCryptoType.COMMON;
        decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        // current is autoboxed to Long, while stored and storedType go in as strings without
        // checks.
        bodys.put("current", current);
        bodys.put("stored", stored);
        bodys.put("storedType", storedType);
        super.setMessageBody(bodys);

        super.setResultClass(NXToyMigrationInfoResult.class);
    }
}
