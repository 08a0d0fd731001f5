/*
 * Builds a POST request to /sdk/unlinkMemIDtoNPSN.nx whose body holds only memType, mapping the
 * reply to NXToyUnlinkMemIDtoNPSNResult. It uses NPSN crypto in both directions.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyUnlinkMemIDtoNPSNResult;

/**
 * memID와 NPSN 페어를 해제한다.
 */
public class NXToyUnlinkMemIDtoNPSNRequest extends NXToyBoltRequest {

    public NXToyUnlinkMemIDtoNPSNRequest(int memType) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/unlinkMemIDtoNPSN.nx");

        // NPSN rather than COMMON is used in both directions for this call.
        encryptType = NXToyCryptoType.NPSN;
        decryptType = NXToyCryptoType.NPSN;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        // memType is autoboxed to Integer and is the only body field.
        bodys.put("memType", memType);

        super.setMessageBody(bodys);

        super.setResultClass(NXToyUnlinkMemIDtoNPSNResult.class);
    }
}
