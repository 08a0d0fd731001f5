/*
 * MGToken creation response with no payload beyond the owned set, which every constructor builds
 * right after NXToyResult finishes its own initialization.
 */
package kr.co.callalin.toy.api.result;

public class NXToyCreateMGTokenResult extends NXToyResult {

	public NXToyCreateMGTokenResult$ResultSet result = new NXToyCreateMGTokenResult$ResultSet(this);
	public NXToyCreateMGTokenResult() {}
	public NXToyCreateMGTokenResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyCreateMGTokenResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
