/*
 * Builds the authenticated GET that reads the signed-in user's profile name. The base exec calls
 * onPreExec, which sets the method and a bearer Authorization header from the session's access
 * token, and makeResult then parses the reply JSON into NXNetGetProfileNameResult.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * 넥슨 프로필명 확인 요청 처리
 * 
 *
 */
public class NXNetGetProfileNameRequest extends NXNetRequest {

	public NXNetGetProfileNameRequest(Context context, NXNetSession session) {
		super(context, NXNetRequestType.getProfilename, session);
	}

	@Override
	public NXNetResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXNetGetProfileNameResult.class);
	}

	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.GET);
		
		addHeader("Authorization", "bearer " + nxNetSession.getAccessToken());

		return true;
	}

}
