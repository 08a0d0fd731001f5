/*
 * Logs out by POSTing the session's access token as the form field token. makeResult parses the
 * reply into NXNetGetProfileNameResult, so the listener receives that type.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

public class NXNetLogoutRequest extends NXNetRequest {

	public NXNetLogoutRequest(Context context, NXNetSession session) {
		super(context, NXNetRequestType.logout, session);
	}

	@Override
	public NXNetResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXNetGetProfileNameResult.class);
	}

	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.POST);
		
		// The token goes in the form body here, not in an Authorization header as in the GET
		// requests.
		addParam("token", nxNetSession.getAccessToken());
		
		return true;
	}

}
