/*
 * Reports a banner click. set adds groupCode, bannerSN and clickType directly as request
 * parameters, so they are added at the moment set is called rather than in an onPreExec hook.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyIncrBannerClickCountRequest extends NXToyRequest{

	public NXToyIncrBannerClickCountRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}
	
	public void set(String groupCode, int bannerSN, int clickType) {
		
		addParam("groupCode", groupCode);
		addParam("bannerSN", bannerSN);
		addParam("clickType", clickType);
	}
}
