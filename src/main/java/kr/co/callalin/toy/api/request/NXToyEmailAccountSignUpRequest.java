/*
 * Signs up an e-mail account with an ID and password and records the new login in the session. set
 * stores the credentials, onPreExec validates them and adds them with the device uuid and uuid2,
 * and onPostExec writes the returned identifiers to the session or, on codes 1202 and 1301, keeps
 * the credentials as temporary login info.
 */
package kr.co.callalin.toy.api.request;

import java.util.HashMap;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyLoginResult.ResultSet;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEmailAccountSignUpRequest extends NXToyRequest
{
	public static final String kUserID = "userID";
	public static final String kPasswd = "passwd";
	public static final String kUUID = "uuid";
	public static final String kMemType = "memType";
	public static final String kUUID2 = "uuid2";
	private String userID = null;
	private String password = null;
	private String uuid = null;
	
	public NXToyEmailAccountSignUpRequest(NXToySession inSession, NXToyRequestType inType, NXToyRequestTools inTools)
	{
		super(inSession, inType, inTools);
		// uuid is captured once here at construction, while uuid2 is read later in onPreExec.
		uuid = inTools.getPlatformInfo().getUuid();
	}

	@Override
	protected Class getResultClass()
	{
		return NXToyLoginResult.class;
	}
	
	@Override
	public void onPostExec(NXToyResult outResult)
	{
		if(outResult.errorCode == 0)
		{
			ResultSet result = ((NXToyLoginResult)outResult).result;
			toySession.setNpsn(result.npSN);
			toySession.setNPToken(result.npToken);
			toySession.setUMKey(result.umKey);
			// Type 4 is the same value stored as loginType in the temporary login info below.
			toySession.setType(4);
			toySession.setAccountId(userID);
		}

		// Keep the credentials so login can be retried after the required step
		switch(outResult.errorCode)
		{
			case 1202:
			case 1301:
			{
				HashMap<String, Object> loginInfo = new HashMap<String, Object>();
				loginInfo.put("id", userID);
				loginInfo.put("pw", password);
				loginInfo.put("loginType", 4);
				toySession.setTempUserLoginInfo(loginInfo);
			}break;
			
			default:
				break;
		}
		
		super.onPostExec(outResult);
	}
	
	@Override
	public boolean onPreExec()
	{
		// Only null is rejected; empty strings pass and are added. When either value is null, a
		// result with code 10005 is built and handed to the listener, if there is one, and false
		// is returned without adding any parameters.
		if(userID == null || password == null)
		{
			if(listener != null)
			{
                NXToyResult result = tools.getResultMaker().makeBaseResult(getResultClass());
                result.errorCode  = 10005;
                result.errorText = "";
                result.errorDetail = "ID or password error";
                listener.onComplete(result);
			}
			
			return false;
		}
		
		
		addParam(kUserID, userID);
		addParam(kPasswd, password);
		addParam(kUUID, uuid);
		addParam(kUUID2, tools.getPlatformInfo().getUuid2());
		
		return true;
	}
	
	public void set(String inUserID, String inPassword)
	{
		userID = inUserID;
		password = inPassword;
	}
}
