/*
 * Response to an email password reset, carrying only the status held by NXToyResult, since it
 * declares no result set or other fields.
 */
package kr.co.callalin.toy.api.result;

/**
 * 이메일로 비밀번호 찾기 결과 
 */
public class NXToyEmailAccountResetPasswordResult extends NXToyResult {

	public NXToyEmailAccountResetPasswordResult() {}
	public NXToyEmailAccountResetPasswordResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyEmailAccountResetPasswordResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
