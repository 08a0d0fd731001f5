/*
 * Token issue response; the result set is created per instance, so two results never share one
 * npToken field.
 */
package kr.co.callalin.toy.api.result;

/**
 * Token발급 결과
 */
public class NXToyCreateTokenResult extends NXToyResult {

	public NXToyCreateTokenResult$ResultSet result = new NXToyCreateTokenResult$ResultSet(this);
	public NXToyCreateTokenResult() {}
	public NXToyCreateTokenResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyCreateTokenResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
