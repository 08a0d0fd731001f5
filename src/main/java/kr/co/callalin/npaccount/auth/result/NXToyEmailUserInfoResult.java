/*
 * Carries an email account's user info response: status values go to the NXToyResult constructors,
 * while npsn, verified, auth_type, email and the nested extend object are public fields left null
 * or zero until something assigns them.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

import kr.co.callalin.npaccount.auth.result.model.NXToyEmailUserInfo;

/**
 * 이메일 UserInfo 리턴 결과
 */
public class NXToyEmailUserInfoResult extends NXToyResult {

	public String npsn;
	public int verified;
	public String auth_type;
	public String email;
	public NXToyEmailUserInfo extend;

	public NXToyEmailUserInfoResult() {}
	public NXToyEmailUserInfoResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyEmailUserInfoResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}


}
