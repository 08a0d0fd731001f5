/*
 * Result of an auth call; error details go to NXToyResult, and the type and name are held in a
 * result set created along with each instance.
 */
package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.toy.api.result.NXToyResult;

public class NXAuthResult extends NXToyResult {

	public NXAuthResult()
	{
		super();
	}

	public NXAuthResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public NXAuthResult(int errorCode, String httpStatusCode, String errorMessage)
	{
		super(errorCode, httpStatusCode, errorMessage);
	}

	public NXAuthResult$ResultSet result = new NXAuthResult$ResultSet(this);

}
