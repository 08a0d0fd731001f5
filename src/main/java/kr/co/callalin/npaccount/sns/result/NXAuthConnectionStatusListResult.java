/*
 * Result type for an auth connection status list call; its constructors pass the error code,
 * optional HTTP status and message to NXToyResult, and the payload sits in the result field.
 */
package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.toy.api.result.NXToyResult;

public class NXAuthConnectionStatusListResult extends NXToyResult {

	public NXAuthConnectionStatusListResult()
	{
		super();
	}

	public NXAuthConnectionStatusListResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXAuthConnectionStatusListResult(int errorCode, String httpStatusCode, String errorMessage)
	{
		super(errorCode, httpStatusCode, errorMessage);
	}

	public NXAuthConnectionStatusListResult$ResultSet result = new NXAuthConnectionStatusListResult$ResultSet(this);

}
