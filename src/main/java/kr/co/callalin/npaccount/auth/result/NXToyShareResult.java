/*
 * Result wrapper for a share action, with no request tag passed.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyShareResult extends NXToyResult {

	public NXToyShareResult() {
		this(0, "", "");
	}

	/**
	 * The second argument becomes the status, not the message, which is left empty.
	 */
	public NXToyShareResult(int code, String message) {
		this(code, message, "");
	}

	public NXToyShareResult(int code, String status, String message) {
		super(code, status, message);
	}

	public NXToyShareResult$ResultSet result = new NXToyShareResult$ResultSet(this);
}
