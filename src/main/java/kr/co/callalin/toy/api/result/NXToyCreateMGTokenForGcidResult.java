/*
 * Gcid MGToken issue response; it can build its own result set because it shares the package with
 * the set's package-private constructor, and each constructor does so.
 */
package kr.co.callalin.toy.api.result;

/**
 * Gcid용 MGToken 발급 결과
 */
public class NXToyCreateMGTokenForGcidResult extends NXToyResult {

	public NXToyCreateMGTokenForGcidResult$ResultSet result = new NXToyCreateMGTokenForGcidResult$ResultSet(this);
	public NXToyCreateMGTokenForGcidResult() {}
	public NXToyCreateMGTokenForGcidResult(int errorCode, String errorString) {
		super(errorCode, errorString);
	}
	public NXToyCreateMGTokenForGcidResult(int statusCode, String func, String message) {
		super(statusCode, func, message);
	}
}
