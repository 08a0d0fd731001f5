/*
 * Logs in with a GCID and a login type instead of credentials. It sends the GCID, both device
 * UUIDs, the type and an optional device map, and onPreExec does no validation and always returns
 * true. onPostExec records the GCID as temporary login info for errors 1202 and 1301. On success
 * it sets the session's NPSN and NP token, clears the UM key and marks the session type as 9998.
 */
package kr.co.callalin.toy.api.request;

import android.util.Log;

import java.util.HashMap;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginWithGCIDResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLoginWithGCIDRequest extends NXToyRequest {

	public static final String kGCID = "gcId";
	public static final String kUUID = "uuid";
	public static final String kUUID2 = "uuid2";
	public static final String kDevice = "device";
	public static final String kDeviceName = "name";
	public static final String kMemType = "memType";
	public static final String kOptional = "optional";
	
	private String gcId = null;
	private String uuid = null;
	/**
	 * Sent as is, so it is -1 when setLoginType was never called, while the session type and the
	 * temporary info always use 9998.
	 */
	private int loginType = -1;

	public NXToyLoginWithGCIDRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);

		this.uuid = t.getPlatformInfo().getUuid();
	}

	@Override
	protected Class getResultClass() {
		return NXToyLoginWithGCIDResult.class;
	}

	@Override
	protected void onPostExec(NXToyResult result) {

		switch (result.errorCode) {
		case 1202:
		case 1301:
			// 임시 로그인 정보 설정
			HashMap<String, Object> tempLoginInfo = new HashMap<String, Object>();

			tempLoginInfo.put("gcId", gcId);
			tempLoginInfo.put("loginType", 9998);

			toySession.setTempUserLoginInfo(tempLoginInfo);
			break;
		}

		if (result.errorCode == 0) {
			
			Log.d("log","loginWithGcidRequest result:"+result.toString());
			
			NXToyLoginWithGCIDResult.ResultSet resultSet = ((NXToyLoginWithGCIDResult) result).result;
			toySession.setNpsn(resultSet.npSN);
			toySession.setNPToken(resultSet.npToken);
			toySession.setUMKey("");
			toySession.setType(9998);
		} 
		
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		
		// Same header rule as the credential login: any session type other than 9999 sends an npsn
		// header of 0.
		if(toySession.getType() != 9999)
			putHeader("npsn", "0");

		// A null GCID is sent without any check.
		addParam(kGCID, this.gcId);
		addParam(kUUID, this.uuid);
		addParam(kUUID2, tools.getPlatformInfo().getUuid2());
		addParam(kMemType, loginType);

		HashMap<String, String> optional = new HashMap<String, String>();
		optional.put(kDevice, tools.getPlatformInfo().getModel());
		optional.put(kDeviceName, "");

		addParam(kOptional, optional);

		return true;
	}

	public void setGcid(String gcId) {
		this.gcId = gcId;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
}
