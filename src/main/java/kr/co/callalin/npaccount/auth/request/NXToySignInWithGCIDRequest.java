/*
 * Builds a POST request to /sdk/signInWithGCID.nx carrying a gcId, two uuids, memType and terms
 * version, using COMMON crypto both ways and mapping the reply to NXToyLoginWithGCIDResult. The
 * constructor does all the work through inherited NXToyBoltRequest setters: method and path,
 * crypto types, request header, an npsn message header, then the body. Device details come from
 * NXToyRequestOptionalBody and go into a nested "optional" map.
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginWithGCIDResult;

public class NXToySignInWithGCIDRequest extends NXToyBoltRequest {

    public NXToySignInWithGCIDRequest(String npsn, String gcId, String uuid, String uuid2,
                                      int memType, int termsApiVer,
                                      NXToyRequestOptionalBody body) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/signInWithGCID.nx");

        // Crypto types are assigned before setRequestHeader in every request here; keep that
        // order.
        encryptType = NXToyCryptoType.COMMON;
        decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("npsn", npsn);
        super.putMessageHeader(headers);

        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("gcId", gcId);
        bodys.put("uuid", uuid);
        bodys.put("uuid2", uuid2);
        bodys.put("memType", memType);
        bodys.put("termsApiVer", termsApiVer);

        HashMap<String, String> optionalBodys = new HashMap<>();
        // body must be non-null, or this line throws NullPointerException; null device or name
        // values are still stored as keys.
        optionalBodys.put("device", body.getDeviceModelName());
        optionalBodys.put("name", body.getDeviceName());
        // Email is always sent as an empty string here, unlike sign-up, which forwards the body's
        // email.
        optionalBodys.put("email", "");

        String mapClientMetadata = body.getMapClientMetadata();
        // Metadata is added only when present, so null or "" omits the key, while "x" adds it.
        if(mapClientMetadata != null && mapClientMetadata.length() > 0)
            optionalBodys.put("mapClientMetadata", mapClientMetadata);

        bodys.put("optional", optionalBodys);

        super.setMessageBody(bodys);

        super.setResultClass(NXToyLoginWithGCIDResult.class);
    }
}
