/*
 * Builds a POST request to /sdk/signUpNPAA.nx with user id, password, two uuids and terms version,
 * using COMMON crypto both ways and expecting NXToyLoginResult. It follows the same sequence as
 * the gcId sign-in but adds no npsn message header. Device fields and email come from
 * NXToyRequestOptionalBody and are nested under "optional".
 */
package kr.co.callalin.npaccount.auth.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.request.model.NXToyRequestOptionalBody;
import kr.co.callalin.npaccount.auth.result.NXToyLoginResult;

/**
 * NPAA 신규가입 request
 */
public class NXToySignUpNPAARequest extends NXToyBoltRequest {

    public NXToySignUpNPAARequest(String userId, String passwd, String uuid, String uuid2,
                                  int termsApiVer, NXToyRequestOptionalBody body) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/signUpNPAA.nx");

        encryptType = NXToyCryptoType.COMMON;
        decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();

        HashMap<String, Object> bodys = new HashMap<>();
        // The key is spelled "userID" even though the parameter is userId.
        bodys.put("userID", userId);
        bodys.put("passwd", passwd);
        bodys.put("uuid", uuid);
        bodys.put("uuid2", uuid2);
        bodys.put("termsApiVer", termsApiVer);

        HashMap<String, String> optionalBodys = new HashMap<>();
        optionalBodys.put("device", body.getDeviceModelName());
        optionalBodys.put("name", body.getDeviceName());
        // Holds null when NXToyRequestOptionalBody rejected the address, and HashMap stores that
        // null as the value.
        optionalBodys.put("email", body.getEmailId());

        String mapClientMetadata = body.getMapClientMetadata();
        // Skips null or empty metadata so the key is only sent with content.
        if(mapClientMetadata != null && mapClientMetadata.length() > 0)
            optionalBodys.put("mapClientMetadata", mapClientMetadata);

        bodys.put("optional", optionalBodys);
        super.setMessageBody(bodys);

        super.setResultClass(NXToyLoginResult.class);
    }
}
