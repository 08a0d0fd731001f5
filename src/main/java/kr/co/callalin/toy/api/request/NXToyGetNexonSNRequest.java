/*
 * Requests a serial number for a user ID and password, sent with the device UUID that the
 * constructor reads once. onPreExec stops when either credential is missing and reports error
 * 10005 to the listener instead. Otherwise, when the ID contains '@', it replaces the stored
 * password with its HMAC-SHA256 hex digest before adding the three parameters.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetNexonSNRequest extends NXToyRequest {

	public static final String kUserID				= "userID";
	public static final String kPasswd				= "passwd";
	public static final String kUUID				= "uuid";
	
	private String userId 		= null;
	private String password 	= null;
	private String uuid			= null;
	
	
	public NXToyGetNexonSNRequest(NXToySession kNXToySession,
			NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);
		
		uuid = t.getPlatformInfo().getUuid();
	}

	@Override
	protected Class getResultClass() {
		return NXToyNexonSNResult.class;
	}
	
	@Override
	public void onPostExec(NXToyResult result) {
		
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		
		boolean enable = false;
		
		// The 10005 result is built and delivered right here and false is returned; with no
		// listener, nothing reports the failure.
		if(userId == null || password == null) {
		
			enable = false;
			if(listener != null) {
				
				NXToyResult ret = tools.getResultMaker().makeBaseResult(getResultClass());
				
				ret.errorCode = 10005;
				ret.errorDetail = "ID or password error";
				
				listener.onComplete(ret);
			}
			
		} else {
			
			if (userId.contains("@")) {
				try {
					password = NXCrypto.encodeHmacSha256ToHexString("HMAC_KEY_PLACEHOLDER", password);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			enable = true;
			
			addParam(kUserID, userId);
			addParam(kPasswd, password);
			addParam(kUUID, uuid);
		}
		
		return enable;
	}

	/**
	 * Call this before execution; a null in either argument makes onPreExec fail with error 10005.
	 */
	public void set(String id, String password) {
		
		this.userId = id;
		this.password = password;
	}
}
