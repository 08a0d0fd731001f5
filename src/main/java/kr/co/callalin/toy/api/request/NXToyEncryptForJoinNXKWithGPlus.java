/*
 * Validates an email and a nickname and adds them as the "email" and "nexonName" parameters of a
 * request whose answer is parsed as NXToyNXKEncryptResult. Each failed check builds a result with
 * code 10005 and its own detail, hands it to the listener if one is set, and returns false.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEncryptForJoinNXKWithGPlus extends NXToyRequest
{
	private static final String EMAIL_PARAM = "email";
	private static final String NEXON_NAME_PARAM = "nexonName";

	private String email;
	private String nexonName;
	private String spareText;
	
	public NXToyEncryptForJoinNXKWithGPlus(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools){
		super(inSession, inType, inTools);
	}
	
	@Override
	protected Class getResultClass()
	{
		return NXToyNXKEncryptResult.class;
	}
	
	@Override
	public boolean onPreExec()
	{
		if(NXStringUtil.isNull(email))
		{
			if(listener != null)
			{
				NXToyResult result = tools.getResultMaker().makeBaseResult(getResultClass());
				result.errorCode  = 10005;
				result.errorDetail = "Need email information";
				listener.onComplete(result);
			}
			
			return false;
		}else{
			// The email parameter is added before the nickname is checked, so a nickname failure
			// returns false with email already added.
			addParam(EMAIL_PARAM, email);
		}
		
		// The nickname check rejects only null and "", so a nickname made of spaces passes.
		if (nexonName == null || "".equals(nexonName))
		{
			if(listener != null)
			{
				NXToyResult result = tools.getResultMaker().makeBaseResult(getResultClass());
				result.errorCode  = 10005;
				result.errorDetail = "Need nickname information";
				listener.onComplete(result);
			}
			
			return false;
		}else{
			addParam(NEXON_NAME_PARAM, nexonName);
		}
		
		return true;
	}
	

	public void set(String inEmail, String inNexonName){
		this.email = inEmail;
		this.nexonName = inNexonName;
	}
	
}
