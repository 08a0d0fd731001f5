/*
 * Requests a new access token by POSTing a refresh_token grant. The refresh token comes from the
 * session, while product_id and secret_key come from the NXNetInfo set through setNxNetInfo, and
 * the reply becomes an NXNetRefreshTokenResult.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * 토큰 재발급 요청 처리
 * 
 *
 */
public class NXNetRefreshTokenRequest extends NXNetRequest {
	private NXNetInfo nxNetInfo;

	public NXNetRefreshTokenRequest(Context context, NXNetSession session) {
		super(context, NXNetRequestType.refreshToken, session);
	}

	@Override
	public NXNetResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXNetRefreshTokenResult.class);
	}

	@Override
	public void onPostExec(NXNetResult result) {
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.POST);
		
		// This request shares the /auth/token path with the ticket exchange, and this grant_type
		// field marks it as a refresh.
		addParam("grant_type", "refresh_token");
		addParam("refresh_token", nxNetSession.getRefreshToken());
		addParam("product_id", nxNetInfo.getProductId());
		addParam("secret_key", nxNetInfo.getSecretKey());

		return true;
	}

	/**
	 * Call this before exec, because onPreExec reads the product and secret values from this
	 * object.
	 */
	public void setNxNetInfo(NXNetInfo nxNetInfo) {
		this.nxNetInfo = nxNetInfo;
	}

}
