/*
 * Pairs the NXToyResult base with a ResultSet payload that is created at field initialisation. The
 * shorter constructors delegate to the three-argument one, defaulting the code to 0 and missing
 * strings to empty.
 */
package kr.co.callalin.npaccount.auth.result.deprecated;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyRecoverUserWithGcidResult extends NXToyResult {
	public NXToyRecoverUserWithGcidResult$ResultSet result = new NXToyRecoverUserWithGcidResult$ResultSet(this);

	public NXToyRecoverUserWithGcidResult() {
		this(0, "", "");
	}
	public NXToyRecoverUserWithGcidResult(int resultCode, String msg) {
		this(resultCode, msg, "");
	}
	public NXToyRecoverUserWithGcidResult(int resultCode, String msg, String originalJson) {
		super(resultCode, msg, originalJson);
	}
}
