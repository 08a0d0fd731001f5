package kr.co.callalin.android.sns;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.co.callalin.mdev.log.NXLog;

/**
 * SNS 관련 환경 설정과 관련된 클래스. 서비스의 클라이언트 아이디, 클라이언트 시크릿, 패키지명, 해쉬키를 구해서 캐쉬해두고 사용한다.
 * 
 *
 */
public class Settings {
	
	
	public static final String NX_ONE_ID_CLIENT_ID_META_KEY = "NX_ONE_ID_CLIENT_ID";
	
	
	public static final String NX_ONE_ID_CLIENT_SECRET_META_SECRET = "NX_ONE_ID_CLIENT_SECRET";
	
	
	/**
	 * 클라이언트 아이디 
	 */
	private static volatile String clientId = "";
	
	/**
	 * 클라이언트 시크릿.
	 */
	
	private static volatile String clientSecret = "";
	/**
	 * 패키지 명.
	 */
	private static volatile String packageName ="";
	
	/**
	 * 해쉬 키 (앱 서명 인증서의 SHA-1 값)
	 */
	private static volatile String hashKey ="";
	
	/**
	 * 클라이언트 아이디를 리턴함.
	 * @return 클라이언트 아이디 
	 */
	public static String getClientId() {
		return clientId;
	}
	/**
	 * 클라이언트 시크릿을 리턴함.
	 * @return 클라이언트 시크릿
	 */
	public static String getClientSecret() {
		return clientSecret;
	}
	/**
	 * 해쉬키르 리턴함.
	 * @return 해쉬키
	 */
	public static String getHashKey() {
		return hashKey;
	}
	/**
	 * 패키지명을 리턴함.
	 * @return 패키지명
	 */
	public static String getPackageName() {
		return packageName;
	}
	
	/**
	 * 초기화 하기위한 코드.
	 * @param activity 컨텍스트
	 */
	public static synchronized void initialize(Context activity) {
		loadMetaInfo(activity);
		loadApplicationSignature(activity);
	}
	
	public static void loadApplicationSignature(Context activity) {
		if(activity == null){
			return;
		}
		PackageManager packageManager = activity.getPackageManager();
		if(packageManager == null){
			return;
		}
		String packageName = activity.getPackageName();
		PackageInfo packageInfo;
		try{
		packageInfo = 
			packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch(PackageManager.NameNotFoundException e){
			return;
		}
		Signature[] signatures = packageInfo.signatures;
		// Only the first signing certificate is hashed.
		if((signatures == null)||(signatures.length == 0)){
			return;
		}
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			return;
		}
		messageDigest.update(signatures[0].toByteArray());
		// The 20-byte SHA-1 digest becomes 27 URL-safe Base64 characters with no trailing "=".
		hashKey = Base64.encodeToString(messageDigest.digest(), Base64.URL_SAFE | Base64.NO_PADDING);
		NXLog.info("hash key:"+hashKey);
	}
	public static void loadMetaInfo(Context activity) {
		try {
			ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 
					PackageManager.GET_META_DATA);
			// Throws if the manifest has no meta-data at all. A missing key leaves null.
			clientId = ai.metaData.getString(NX_ONE_ID_CLIENT_ID_META_KEY);
			clientSecret = ai.metaData.getString(NX_ONE_ID_CLIENT_SECRET_META_SECRET);
			packageName = ai.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
