/*
 * Looks up a country from mcc and mnc, which set stores and onPreExec adds as parameters at
 * execution time; both are 0 if set is never called.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCountryResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetCountryRequest extends NXToyRequest
{
	private int mcc;
	private int mnc;
	
	public NXToyGetCountryRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyCountryResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		addParam("mcc", mcc);
		addParam("mnc", mnc);
		return true;
	}

	public void set(int inMcc, int inMnc)
	{
		mcc = inMcc;
		mnc = inMnc;
	}
}
