/*
 * Friends response; constructors only forward status values to NXToyResult, and the payload set
 * comes from the field initializer with this as owner.
 */
package kr.co.callalin.toy.api.result;

/**
 * 친구 정보 결과
 */
public class NXToyFriendsResult extends NXToyResult {

	public NXToyFriendsResult$ResultSet result = new NXToyFriendsResult$ResultSet(this);
	public NXToyFriendsResult() {}
	public NXToyFriendsResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyFriendsResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
