/*
 * Exchanges a ticket for tokens with a form-encoded POST. The ticket, product_id and secret_key
 * fields come from an NXNetInfo that the caller supplies through setNxNetInfo, and the reply is
 * parsed into NXNetGetTokenResult.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * 티켓으로 토큰 발급 요청 처리
 * 
 *
 */
public class NXNetGetTokenRequest extends NXNetRequest {
	private NXNetInfo nxNetInfo;

	public NXNetGetTokenRequest(Context context, NXNetSession session) {
		super(context, NXNetRequestType.getToken, session);
	}

	@Override
	public NXNetResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXNetGetTokenResult.class);
	}

	/**
	 * Adds nothing to the base, which passes the result on to the listener.
	 */
	@Override
	public void onPostExec(NXNetResult result) {
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.POST);
		
		addParam("ticket", nxNetInfo.getTicket());
		addParam("product_id", nxNetInfo.getProductId());
		addParam("secret_key", nxNetInfo.getSecretKey());

		return true;
	}

	/**
	 * Must be called before exec, because onPreExec reads all three form fields from this object.
	 */
	public void setNxNetInfo(NXNetInfo nxNetInfo) {
		this.nxNetInfo = nxNetInfo;
	}
	
}
