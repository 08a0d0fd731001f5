/*
 * Terms agreement response; the status values go to NXToyResult, and the payload set is created
 * with this object as owner right after the superclass constructor returns.
 */
package kr.co.callalin.toy.api.result;

/**
 * 약관동의 결과
 */
public class NXToyAgreeTermResult extends NXToyResult {

	public NXToyAgreeTermResult$ResultSet result = new NXToyAgreeTermResult$ResultSet(this);
	public NXToyAgreeTermResult() {}
	public NXToyAgreeTermResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyAgreeTermResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}

}
