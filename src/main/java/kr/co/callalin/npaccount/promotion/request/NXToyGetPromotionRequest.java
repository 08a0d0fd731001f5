/*
 * Builds a promotion request: a POST to /sdk/getPromotion.nx whose body holds only the placement
 * id, with COMMON encryption for the request and its reply, parsed into NXToyPromotionResult.
 */
package kr.co.callalin.npaccount.promotion.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.promotion.result.NXToyPromotionResult;

public class NXToyGetPromotionRequest extends NXToyBoltRequest {

	public NXToyGetPromotionRequest(String placementId) {
		
		super.setMethod(NXToyRequestMethod.POST);
		super.addPathToURI("/sdk/getPromotion.nx");
		
		encryptType = NXToyCryptoType.COMMON;
		decryptType = NXToyCryptoType.COMMON;
		
		super.setRequestHeader();
		
		HashMap<String, Object> messageBodyMap = new HashMap<String, Object>(); 
		// The placement id goes in as given, including null.
		messageBodyMap.put("placementId", placementId);
		
		super.setMessageBody(messageBodyMap);
		
		super.setResultClass(NXToyPromotionResult.class);
	}

}
