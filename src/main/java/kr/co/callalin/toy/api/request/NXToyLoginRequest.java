/*
 * Logs a user in with the ID, password and member type given through set, plus an optional email.
 * onPreExec checks those inputs and the device UUID; if any is missing, it reports error 10005 to
 * the listener and returns false. Otherwise it sends the credentials, both UUIDs and an optional
 * map holding the device model, an empty name and the email. onPostExec writes the NPSN, NP token,
 * UM key and type into the session on success, and keeps the raw credentials as temporary login
 * info for errors 1202 and 1301.
 */
package kr.co.callalin.toy.api.request;

import java.util.HashMap;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyLoginRequest extends NXToyRequest {

	public static final String kUserID = "userID";
	public static final String kPasswd = "passwd";
	public static final String kUUID = "uuid";
	public static final String kMemType = "memType";
	public static final String kUUID2 = "uuid2";
	public static final String kOptional = "optional";
	public static final String kEmail = "email";
	public static final String kDevice = "device";
	public static final String kDeviceName = "name";

	private String userId = null;
	private String password = null;
	private String uuid = null;
	/**
	 * -1 means no type was set and makes the check in onPreExec fail.
	 */
	private int memberType = -1;
	private String email = null;

	public NXToyLoginRequest(NXToySession kNXToySession, NXToyRequestType kNXToyRequestAPIType, NXToyRequestTools t) {
		super(kNXToySession, kNXToyRequestAPIType, t);

		uuid = t.getPlatformInfo().getUuid();
	}

	@Override
	protected Class getResultClass() {
		return NXToyLoginResult.class;
	}

	@Override
	public void onPostExec(NXToyResult result) {

		// 성공
		if (result.errorCode == 0) {
			
			NXToyLoginResult.ResultSet resultSet = ((NXToyLoginResult) result).result;
			toySession.setNpsn(resultSet.npSN);
			toySession.setNPToken(resultSet.npToken);
			toySession.setUMKey(resultSet.umKey);
			toySession.setType(memberType);

			// Only types 1, 4 and 6 record the user ID as the session's account ID; any other type
			// leaves it untouched.
			switch (memberType) {
			case 1:
			case 4:
			case 6:
				toySession.setAccountId(userId);
				break;
			}
		}

		// This check is separate from the success branch, so these two codes store the credentials
		// even though the login did not succeed.
		switch (result.errorCode) {
		case 1202:
		case 1301:
			// 임시 로그인 정보 설정
			HashMap<String, Object> tempLoginInfo = new HashMap<String, Object>();

			tempLoginInfo.put("id", userId);
			tempLoginInfo.put("pw", password);
			tempLoginInfo.put("loginType", memberType);

			toySession.setTempUserLoginInfo(tempLoginInfo);
			break;
		}

		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		
		boolean enable = false;
		
		// Reads the session's current type, not this request's memberType; any session type other
		// than 9999 sends an npsn header of 0.
		if(toySession.getType() != 9999)
			putHeader("npsn", "0");
		
		// user id 나 password가 없을경우, 로그인 요청 안함.
		if (userId == null || password == null || memberType < 0) {

			enable = false;

			if (listener != null) {

				NXToyResult ret;
				ret = tools.getResultMaker().makeBaseResult(getResultClass());

				ret.errorCode = 10005;
				ret.errorDetail = "ID or password error";

				listener.onComplete(ret);
			}

		} else {
			
			// Reached only after the credentials pass, so a missing UUID gets its own error detail
			// under the same code 10005.
			if(NXStringUtil.isNull(uuid)) {
				
				enable = false;
				
				if(listener != null) {
					NXToyResult ret;
					ret = tools.getResultMaker().makeBaseResult(getResultClass());

					ret.errorCode = 10005;
					ret.errorDetail = "UUID is null";

					listener.onComplete(ret);
				}			

			} else {
				
				// pass성공.
				enable = true;

				if(memberType != 9999) {
					addParam(kUserID, userId);
				}

				// Only a copy is hashed, which keeps the password field as given; that raw value
				// is what onPostExec stores for errors 1202 and 1301.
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
				
				HashMap<String ,String> optional = new HashMap<String, String>();
				optional.put(kDevice, tools.getPlatformInfo().getModel());
				optional.put(kDeviceName, "");
				// The email entry is null if setEmail was never called.
				optional.put(kEmail, this.email);

				addParam(kOptional, optional);
			}
		}
		
		return enable;
	}

	public void set(String userID, String userPassword, int memberType) {

		this.userId = userID;
		this.password = userPassword;
		this.memberType = memberType;
	}
	
	public void setEmail(String email) {
		
		this.email = email;		
	}
}
