/*
 * Gson maps the JSON answer onto these public fields by name, and toString serializes the object
 * back to JSON, including the receipt field.
 */
package com.evrivel.ue4;

import com.google.gson.Gson;

/**
 * ONE store's answer to a payment request, as PurchaseCallback reads it: the result's code
 * ("0000" is success), message and transaction id.
 */
public class Response {
	public Result result;

	public static class Result {
		public String code;
		public String message;
		public String txid;
		public String receipt;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
