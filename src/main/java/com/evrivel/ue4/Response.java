package com.evrivel.ue4;

import com.google.gson.Gson;

/**
 * The store's answer to a purchase, as its JSON reads: the result's code ("0000" on success),
 * message and transaction id.
 */
public class Response
{
	public Result result;

	public static class Result
	{
		public String code;
		public String message;
		public String txid;
	}

	@Override
	public String toString()
	{
		return new Gson().toJson(this);
	}
}
