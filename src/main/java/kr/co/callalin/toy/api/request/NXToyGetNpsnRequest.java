/*
 * Looks up an NPSN for login credentials. onPreExec checks that set supplied an ID, a password and
 * a non-negative member type, then sends them with both device UUIDs. The ID is left out for type
 * 9999, and the password is HMAC-SHA256 hashed only for type 1 when the ID contains '@'. On
 * success, onPostExec stores the raw ID, password and type in the session as temporary login info,
 * keyed by the NPSN the server returned.
 */
package kr.co.callalin.toy.api.request;

import java.util.HashMap;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetNpsnRequest extends NXToyRequest {

	public static final String kUserID				= "userID";
	public static final String kPasswd				= "passwd";
	public static final String kUUID				= "uuid";
	public static final String kMemType				= "memType";
	public static final String kUUID2				= "uuid2";
	
	private String userId 			= null;
	private String password 		= null;
	private String uuid				= null;
	/**
	 * -1 means the type was never set; onPreExec rejects any negative type.
	 */
	private int memberType 			= -1;
	
	
	public NXToyGetNpsnRequest(NXToySession kNXToySession, NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
		
		uuid = t.getPlatformInfo().getUuid();
	}

	@Override
	protected Class getResultClass() {
		return NXToyNpsnResult.class;
	}
	
	@Override
	public void onPostExec(NXToyResult result) {
		
		// The temporary info is stored only when errorCode is 0, while the base onPostExec below
		// runs in every case.
		if(result.errorCode == 0) {
			
			//임시 로그인 정보 설정
			NXToyNpsnResult npsnResult = (NXToyNpsnResult)result;
			HashMap<String, Object> tempLoginInfo = new HashMap<String, Object>();
			
			tempLoginInfo.put("id", userId);
			tempLoginInfo.put("pw", password);
			tempLoginInfo.put("loginType", memberType);
			
			toySession.setTempUserLoginInfoForNpsn(npsnResult.result.npsn, tempLoginInfo);
		}
		
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		
		boolean isEnableRequest = false;
		
		if(userId != null && password != null && memberType >= 0) {
			
			isEnableRequest = true;
			
			if(memberType != 9999) {
				addParam(kUserID, userId);
			}
			
			// Only a local copy is hashed, so the password field keeps the value passed to set,
			// which is what onPostExec stores.
			String filtedPassword = password;
			
			if (memberType == 1 && userId.contains("@")) {
				try {
					filtedPassword = NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", filtedPassword);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			addParam(kPasswd, filtedPassword);
			addParam(kUUID, uuid);
			addParam(kMemType, memberType);
			addParam(kUUID2, tools.getPlatformInfo().getUuid2());
			
		} else {
			
			isEnableRequest = false;
			
			// When validation fails, the 10005 result goes straight to the listener if there is
			// one, and no parameters are added.
			if(listener != null) {

				NXToyResult ret;
				ret = tools.getResultMaker().makeBaseResult(getResultClass());

				ret.errorCode = 10005;
				ret.errorDetail = "ID or password error";

				listener.onComplete(ret);
			}
		}
		
		return isEnableRequest;
	}

	public void set(String userID, String userPassword, int memberType) {
		
		this.userId = userID;
		this.password = userPassword;
		this.memberType = memberType;
	}
}
