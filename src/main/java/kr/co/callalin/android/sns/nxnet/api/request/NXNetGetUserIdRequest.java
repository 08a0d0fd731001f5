/*
 * Fetches the user ID with a GET that carries a bearer Authorization header built from the
 * session's current access token, and parses the reply into NXNetGetUserIdResult.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * 사용자 ID 확인 요청 처리
 * 
 *
 */
public class NXNetGetUserIdRequest extends NXNetRequest {

	public NXNetGetUserIdRequest(Context context, NXNetSession session) {
		super(context, NXNetRequestType.getUserId, session);
	}

	@Override
	public NXNetResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXNetGetUserIdResult.class);
	}

	@Override
	public void onPostExec(NXNetResult result) {
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.GET);

		// The token is read when exec runs onPreExec, so a token refreshed before exec is the one
		// that gets sent.
		addHeader("Authorization", "bearer " + nxNetSession.getAccessToken());

		return true;
	}
	
}
