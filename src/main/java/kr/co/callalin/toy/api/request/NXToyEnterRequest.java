/*
 * Sends the mnc and mcc values as parameters of an entry request. Both are 0 when their setters
 * are not called, and they are read at execution time, so the setters must run before it.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEnterRequest extends NXToyRequest
{
	private int mnc;
	private int mcc;
	
	public NXToyEnterRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyEnterResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		
		addParam("mnc", mnc);
		addParam("mcc", mcc);
		
		return true;
	}


	public void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public void setMnc(int mnc) {
		this.mnc = mnc;
	}
}
