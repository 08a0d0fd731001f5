/*
 * Checks the session's access token with a GET to the token path, sending the token as a bearer
 * Authorization header. The reply is parsed into NXNetValidateTokenResult.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetValidateTokenResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * 토큰 검증 요청 처리
 * 
 *
 */
public class NXNetValidateTokenRequest extends NXNetRequest {

	public NXNetValidateTokenRequest(Context context, NXNetSession session) {
		super(context, NXNetRequestType.validateToken, session);
	}

	@Override
	public NXNetResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXNetValidateTokenResult.class);
	}
	
	@Override
	public boolean onPreExec() {
		// Uses GET, while the ticket exchange and the refresh use POST on the same path.
		setHttpMethod(HttpMethod.GET);
		
		addHeader("Authorization", "bearer " + nxNetSession.getAccessToken());
		
		return true;
	}

}
