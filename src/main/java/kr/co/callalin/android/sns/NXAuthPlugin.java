package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import unnamed.FriendsAllCallback;

/**
 * Base class for one sign-in service. Results go to the listener as a code plus a Bundle whose
 * keys are the KEY_ constants below. Code 0 means success, and the CODE_ values mean failure.
 */
public abstract class NXAuthPlugin {
	public static final int GENDER_FEMALE = 1;
	/**
	 * 사용자 성별 값. KEY_GENDER 로 전달된다.
	 */
	public static final int GENDER_MALE = 0;
	public static final int GENDER_NONE = 3;
	public static final int GENDER_OTHER = 2;
	/**
	 * KEY_ID : 해당 리소스(SNS 등)에서의 사용자 식별자
	 */
	public static final String KEY_ID = "KEY_ID";
	/**
	 * KEY_NAME : 플랫폼에서 사용자의 명(실명 또는 유저네임, 닉네임)
	 */
	public static final String KEY_NAME = "KEY_PERSON_NAME";
	/**
	 * KEY_URL : 사용자 프로필 URL
	 */
	public static final String KEY_URL = "KEY_URL";
	
	/**
	 * KEY_MIDDLENAME : 사용자 미들네임
	 */
	public static final String KEY_MIDDLENAME = "KEY_MIDDLENAME";

	/**
	 * KEY_LASTNAME : 사용자 LASTNAME
	 */
	public static final String KEY_LASTNAME = "KEY_LASTNAME";
	
	/**
	 * KEY_FIRSTNAME : 사용자 FIRSTNAME
	 */
	public static final String KEY_FIRSTNAME = "KEY_FIRSTNAME";
	
	/**
	 * KEY_GENDER : 사용자 성별
	 */
	public static final String KEY_GENDER = "KEY_GENDER";
	/**
	 * KEY_EMAIL : 사용자 이메일 주소
	 */
	public static final String KEY_EMAIL = "KEY_EMAIL";
	/**
	 * KEY_ACCOUNTNAME : 사용자 계정명
	 */
	public static final String KEY_ACCOUNTNAME = "KEY_ACCOUNTNAME";
	/**
	 * KEY_BIRTHDAY : 생일
	 */
	public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";
	/**
	 * KEY_PICTURE_URL : 사용자 이미지
	 */
	public static final String KEY_PICTURE_URL = "KEY_PICTURE_URL";
	/**
	 * getAccessToken 동작후 NXAuthListener.onResult 이 메소드의 세번째 매개변수인 Bundle객체에서
	 * KEY_ACCESSTOKEN 값으로 접근해서 획득할 수 있다.
	 */
	public static final String KEY_ACCESSTOKEN = "KEY_ACCESSTOKEN";
	/**
	 * getAccessToken 동작후 NXAuthListener.onResult 이 메소드의 세번째 매개변수인 Bundle객체에서
	 * KEY_SECRETTOKEN 값으로 접근해서 획득할 수 있다.
	 */
	public static final String KEY_SECRETTOKEN = "KEY_SECRETTOKEN";

	/**
	 * 남은 친구 정보 유무 키값
	 */
	public static final String KEY_HAS_NEXT = "KEY_HAS_NEXT";
	/**
	 * 친구 정보 중 사용자 아이디 정보 키값
	 */

	public static final String KEY_FRIENDS_IDS_JSON = "KEY_FRIENDS_IDS_JSON";
	/**
	 * KEY_PLAYER_SCORE : 플랫폼에서 사용자의 스코어
	 */
	public static final String KEY_PLAYER_SCORE = "KEY_PLAYER_SCORE";
	/**
	 * KEY_PLAYER_STATS : 플랫폼에서 플래이어의 스테이터스.
	 */
	public static final String KEY_PLAYER_STATS = "KEY_PLAYER_STATS";
	/**
	 * KEY_ACH_TYPE : 업적 타입
	 */
	public static final String KEY_ACH_TYPE = "KEY_ACH_TYPE";
	/**
	 * KEY_ACH_STATE : 업적 상태
	 */
	public static final String KEY_ACH_STATE = "KEY_ACH_STATE";
	/**
	 * KEY_ACH_TOTAL_STEP : 총스텝수
	 */
	public static final String KEY_ACH_TOTAL_STEP = "KEY_ACH_TOTAL_STEP";
	/**
	 * KEY_ACH_CUR_STEP : 현재 스탭수
	 */
	public static final String KEY_ACH_CUR_STEP = "KEY_ACH_CUR_STEP";
	/**
	 * KEY_ACH_NAME : 업적 이름
	 */
	public static final String KEY_ACH_NAME = "KEY_ACH_NAME";
	/**
	 * KEY_ACH_ID : 업적 ID
	 */
	public static final String KEY_ACH_ID = "KEY_ACH_ID";
	/**
	 * KEY_ACH_LIST : 업적 리스트
	 */
	public static final String KEY_ACH_LIST = "KEY_ACH_LIST";

	
	/**
	 * KEY_AGERANGE_MIN
	 */
	public static final String KEY_AGERANGE_MIN = "KEY_AGERANGE_MIN";
	/**
	 * KEY_AGERANGE_MAX
	 */
	public static final String KEY_AGERANGE_MAX = "KEY_AGERANGE_MAX";

	public static final String KEY_FRIENDS_JSON = "KEY_FRIENDS_JSON";

	/**
	 * KEY_POST_ID : 플랫폼에서 post ID 값
	 */
	public static final String KEY_POST_ID = "KEY_POST_ID";

	/**
	 * KEY_SNS_NAME : 플랫폼에서 SNS 명
	 */
	public static final String KEY_SNS_NAME = "KEY_SNS_NAME";
	
	/**
	 * Failure codes passed as the first argument of onResult. Plugins that lack a feature report
	 * CODE_NOT_SUPPORT instead of failing silently.
	 */
	public static final int CODE_NOT_SUPPORT = 90400;
	
	public static final int CODE_USER_CANCEL = 90401;
	
	public static final int CODE_UNKNOWN_ERROR = 90402;
	
	public static final int CODE_INVITE_FAIL = 90403;

	/**
	 * Kept and used for SharedPreferences so that preferences do not depend on any one Activity.
	 */
	protected Context applicationContext;

	private SharedPreferences preferences;
	
	/**
	 * Set from outside through setExtraData. Subclasses read it at call time, so it must be set
	 * before the call that needs it.
	 */
	protected String extraData;

	public NXAuthPlugin(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	public abstract void isConnect(Context context, NXAuthListener listener);

	public abstract void getAccessToken(Context context, NXAuthListener listener);

	public abstract void getUserInfo(Context context, NXAuthListener listener);

	public abstract void getFriends(Context context, boolean reset, NXAuthFriendsListener listener);

	public abstract void login(Activity activity, NXAuthListener listener);

	public abstract void logout(Context context, NXAuthListener listener);

	public abstract String getServiceName();

	public abstract boolean isConnected();

	protected SharedPreferences.Editor getEditor() {
		return getPref().edit();
	}

	/**
	 * Opens the shared "NPSNSPref" file on first use. Every plugin reads and writes this same
	 * file, so preference keys must differ between plugins. The null check sits outside the lock,
	 * so two threads can both open the file, and each gets the same preferences.
	 */
	protected SharedPreferences getPref() {
		if (preferences == null) {
			synchronized (NXAuthPlugin.class) {
				preferences = applicationContext.getSharedPreferences("NPSNSPref", Activity.MODE_PRIVATE);
			}
		}
		return preferences;
	}
	
	/**
	 * 플러그인이 사용할 추가 데이터(세션 정보 JSON 등)를 설정한다.
	 */
	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}
	
	/**
	 * 매개변수로 입력받은 컨텍스트에서 친구리스트를 값을 가져온다. 친구리스트가 끝나면 성공/실패 여부와 관계없이 NXAuthFriendsListener의
	 * onResult메소드가 호출된다.
	 */
	public void getFriendsAll(Context context, NXAuthFriendsListener listener) {
		// Accumulates friends across pages. The callback keeps calling getFriends until
		// KEY_HAS_NEXT shows no more pages.
		ArrayList buffer = new ArrayList<>();
		 // The first page is requested with reset false.
		 getFriends(context,false,new FriendsAllCallback(this, listener, buffer, context));
		
	}
}
