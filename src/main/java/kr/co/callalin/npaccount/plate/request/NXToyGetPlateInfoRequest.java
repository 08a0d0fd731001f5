/*
 * Describes the request that showPlate posts when no base plates are kept for the locale. Unlike
 * its sibling requests, it carries one field.
 */
package kr.co.callalin.npaccount.plate.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.plate.result.NXToyPlateInfoResult;

/**
 * POST to /sdk/getPlate.nx with COMMON crypto: the plate (title and items) of a group.
 */
public class NXToyGetPlateInfoRequest extends NXToyBoltRequest {

    public NXToyGetPlateInfoRequest(int group) {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/getPlate.nx");
        this.encryptType = NXToyCryptoType.COMMON;
        this.decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The group goes into the body as an Integer, not as the string that showPlate puts in its
        // log map.
        params.put("group", group);
        super.setMessageBody(params);
        super.setResultClass(NXToyPlateInfoResult.class);
    }
}
