/*
 * Fetches user info, optionally for a third-party member token, and always sends an advertising
 * ID. onPostExec copies the session's NPSN and NP token into the result, so callers get them
 * together with the rest of the info.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetUserInfoRequest extends NXToyRequest{

	private String thirdPartyToken;
    private String advertisingId;

	public NXToyGetUserInfoRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
	}

	@Override
	protected Class getResultClass() {
		return NXToyUserInfoResult.class;
	}
	
	@Override
	protected void onPostExec(NXToyResult result) {
		//유저정보에 npsn, npToken을 추가 
		NXToyUserInfoResult userInfo = ((NXToyUserInfoResult)result);
		// This runs regardless of errorCode and before the base onPostExec, so the base handling
		// already sees the filled fields.
		userInfo.result.npsn = toySession.getNpsn();
		userInfo.result.npToken = toySession.getNptoken();

		super.onPostExec(userInfo);
	}

	@Override
	public boolean onPreExec() {
		
		if(this.thirdPartyToken != null) {
			
			addParam("memToken", this.thirdPartyToken);
		}

        // A missing advertising ID becomes an empty string, so adid is always sent.
        if(advertisingId == null)
            advertisingId = "";

        addParam("adid", advertisingId);

	    return true;
	}
	
	public void setThirdPartyToken(String token) {
		
		this.thirdPartyToken = token;
	}

	public void setAdvertisingId(String adId) {
		this.advertisingId = adId;
	}
}
