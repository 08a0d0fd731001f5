/*
 * Result wrapper for a web shop response, with no request tag passed.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyWebShopResult extends NXToyResult {

	public NXToyWebShopResult() {
		this(0, "", "");
	}

	/**
	 * The second argument is forwarded as status; the message is empty.
	 */
	public NXToyWebShopResult(int code, String message) {
		this(code, message, "");
	}

	public NXToyWebShopResult(int code, String status, String message) {
		super(code, status, message);
	}

	public NXToyWebShopResult$ResultSet result = new NXToyWebShopResult$ResultSet(this);
}
