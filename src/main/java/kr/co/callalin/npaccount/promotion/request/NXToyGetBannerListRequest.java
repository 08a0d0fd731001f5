/*
 * Builds a banner-list request: a POST to /sdk/getBannerList.nx whose body holds only the group
 * code, with COMMON encryption for the request and its reply, parsed into NXToyBannerListResult.
 */
package kr.co.callalin.npaccount.promotion.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;

import java.util.HashMap;

import kr.co.callalin.npaccount.promotion.result.NXToyBannerListResult;

public class NXToyGetBannerListRequest extends NXToyBoltRequest {

	public NXToyGetBannerListRequest(int groupCode) {
		
		super.setMethod(NXToyRequestMethod.POST);
		super.addPathToURI("/sdk/getBannerList.nx");
		
		encryptType = NXToyCryptoType.COMMON;
		decryptType = NXToyCryptoType.COMMON;
		
		super.setRequestHeader();
		
		HashMap<String, Object> messageBodyMap = new HashMap<String, Object>(); 
		// Sent as a boxed Integer, whereas the click-count request sends its group code as a
		// String.
		messageBodyMap.put("groupCode", groupCode);
		
		super.setMessageBody(messageBodyMap);
		
		super.setResultClass(NXToyBannerListResult.class);
	}

}
