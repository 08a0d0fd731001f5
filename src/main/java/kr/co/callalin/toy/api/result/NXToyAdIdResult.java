/*
 * Ad ID response; as in the other results, every constructor creates the result set with this
 * object as owner, its adId initially null.
 */
package kr.co.callalin.toy.api.result;

/**
 * 광고 ID 결과
 */
public class NXToyAdIdResult extends NXToyResult {

	public NXToyAdIdResult$ResultSet result = new NXToyAdIdResult$ResultSet(this);
	public NXToyAdIdResult() {}
	public NXToyAdIdResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyAdIdResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
