/*
 * Describes the request that NXToyPlateManager.showCustomerService posts. Every setting is fixed
 * in the constructor, so all instances are the same request.
 */
package kr.co.callalin.npaccount.plate.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.auth.result.NXToyCustomerServiceInfoResult;

/**
 * POST to /sdk/getSvcInfoForCS.nx with COMMON crypto and no parameters: the customer-service menu
 * and the game's rating card.
 */
public class NXToyGetCustomerServiceInfoRequest extends NXToyBoltRequest {

    public NXToyGetCustomerServiceInfoRequest() {
        super.setMethod(NXToyRequestMethod.POST);
        super.addPathToURI("/sdk/getSvcInfoForCS.nx");
        this.encryptType = NXToyCryptoType.COMMON;
        this.decryptType = NXToyCryptoType.COMMON;
        super.setRequestHeader();
        // The body is an empty map rather than null; the request sends no fields.
        super.setMessageBody(new HashMap<String, Object>());
        // Names NXToyCustomerServiceInfoResult as the result type of this request.
        super.setResultClass(NXToyCustomerServiceInfoResult.class);
    }
}
