/*
 * Game info response; the same kind of owned result set is created whichever of the three
 * constructors runs.
 */
package kr.co.callalin.toy.api.result;

/**
 * 게임 정보 결과
 */
public class NXToyGameInfoResult extends NXToyResult {

	public NXToyGameInfoResult$ResultSet result = new NXToyGameInfoResult$ResultSet(this);
	public NXToyGameInfoResult() {}
	public NXToyGameInfoResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyGameInfoResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
