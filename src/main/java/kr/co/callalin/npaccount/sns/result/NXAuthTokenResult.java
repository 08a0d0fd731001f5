/*
 * Result of an auth token request; the constructors forward the error code, HTTP status and
 * message to NXToyResult, and the token list lives in the result field.
 */
package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.toy.api.result.NXToyResult;

public class NXAuthTokenResult extends NXToyResult {

	public NXAuthTokenResult()
	{
		super();
	}

	public NXAuthTokenResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXAuthTokenResult(int errorCode, String httpStatusCode, String errorMessage)
	{
		super(errorCode, httpStatusCode, errorMessage);
	}

	public NXAuthTokenResult$ResultSet result = new NXAuthTokenResult$ResultSet(this);

}
