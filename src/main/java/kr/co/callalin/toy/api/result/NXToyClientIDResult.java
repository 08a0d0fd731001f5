/*
 * ClientID response; the three constructors differ only in which NXToyResult constructor they
 * call, and each gets an owned result set.
 */
package kr.co.callalin.toy.api.result;

/**
 * ClientID 결과
 */
public class NXToyClientIDResult extends NXToyResult {

	public NXToyClientIDResult$ResultSet result = new NXToyClientIDResult$ResultSet(this);
	public NXToyClientIDResult() {}
	public NXToyClientIDResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyClientIDResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
