/*
 * Email existence check response; since isRegistered defaults to zero, an error result built
 * through either status constructor still carries a readable, zero-valued payload rather than a
 * null set.
 */
package kr.co.callalin.toy.api.result;

/**
 * 이메일 존재여부 확인 결과 
 */
public class NXToyCheckEmailAccountRegisteredResult extends NXToyResult {

	public NXToyCheckEmailAccountRegisteredResult$ResultSet result = new NXToyCheckEmailAccountRegisteredResult$ResultSet(this);
	public NXToyCheckEmailAccountRegisteredResult() {}
	public NXToyCheckEmailAccountRegisteredResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyCheckEmailAccountRegisteredResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
