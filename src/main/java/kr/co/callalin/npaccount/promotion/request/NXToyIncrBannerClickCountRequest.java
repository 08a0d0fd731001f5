/*
 * Builds a click-count request: a POST to /sdk/incrBannerClickCount.nx that sends the group code,
 * banner serial number and click type.
 */
package kr.co.callalin.npaccount.promotion.request;

import com.callalin.core.requestpostman.constants.NXToyCryptoType;
import com.callalin.core.requestpostman.constants.NXToyRequestMethod;
import com.callalin.core.requestpostman.request.NXToyBoltRequest;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.HashMap;

public class NXToyIncrBannerClickCountRequest extends NXToyBoltRequest {

	public NXToyIncrBannerClickCountRequest(String groupCode, int sn, int clickType) {
		
		super.setMethod(NXToyRequestMethod.POST);
		super.addPathToURI("/sdk/incrBannerClickCount.nx");
		
		encryptType = NXToyCryptoType.COMMON;
		// The reply is not decrypted and maps onto the base NXToyResult, since only its status
		// matters.
		decryptType = NXToyCryptoType.NONE;
		
		super.setRequestHeader();
		
		HashMap<String, Object> messageBodyMap = new HashMap<String, Object>(); 
		messageBodyMap.put("groupCode", groupCode);
		// The caller's sn is sent under the key bannerSN.
		messageBodyMap.put("bannerSN", sn);
		messageBodyMap.put("clickType", clickType);
		
		super.setMessageBody(messageBodyMap);
		
		super.setResultClass(NXToyResult.class);
	}

}
