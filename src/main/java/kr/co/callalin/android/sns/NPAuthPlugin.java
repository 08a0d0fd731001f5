/*
 * Defines the shared base for social login plugins: the bundle keys, gender values and result
 * codes that listeners receive, and the abstract login, logout, connection, token, user-info and
 * friend calls each service implements. It also provides a lazily opened private preferences file
 * that subclasses read and write. getFriendsAll builds on the subclass's getFriends. It wraps the
 * caller's listener and an empty list in a FriendsFetchCallback, then issues the first request
 * without the current user.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import unnamed.FriendsFetchCallback;

public abstract class NPAuthPlugin {

	/**
	 * Bundle keys under which plugins return results. A few values differ from their constant
	 * names, such as KEY_NAME holding KEY_PERSON_NAME, so callers must use the constant and not
	 * the text.
	 */
	public static final String KEY_ACCESSTOKEN = "KEY_ACCESSTOKEN";
	public static final String KEY_SECRETTOKEN = "KEY_SECRETTOKEN";
	public static final String KEY_ID = "KEY_ID";
	public static final String KEY_NAME = "KEY_PERSON_NAME";
	public static final String KEY_POST_ID = "KEY_POST_ID";
	public static final String KEY_PLAYER_STATS = "KEY_PLAYER_STATS";
	public static final String KEY_ACH_TOTAL_STEP="KEY_ACH_TOTAL_STEP";
	public static final String KEY_ACH_CUR_STEP="KEY_ACH_CUR_STEP";
	public static final String KEY_ACH_ID="KEY_ACH_ID";
	public static final String KEY_ACH_NAME="KEY_ACH_NAME";
	public static final String KEY_ACH_STATE="KEY_ACH_STATE";
	public static final String KEY_ACH_TYPE="KEY_ACH_TYPE";
	public static final String KEY_PLAYER_SCORE = "KEY_PLAYER_SCORE";
	public static final String KEY_ACCOUNTNAME = "KEY_ACCOUNTNAME";
	public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";
	public static final String KEY_GENDER = "KEY_GENDER";
	public static final String KEY_AGERANGE_MIN = "KEY_AGERANGE_MIN";
	public static final String KEY_AGERANGE_MAX = "KEY_AGERANGE_MAX";
	public static final String KEY_PICTURE_URL = "KEY_PICTURE_URL";
	public static final String KEY_FIRSTNAME = "KEY_FIRSTNAME";
	public static final String KEY_LASTNAME = "KEY_LASTNAME";
	public static final String KEY_MIDDLENAME = "KEY_MIDDLENAME";
	public static final String KEY_EMAIL = "KEY_EMAIL";
	public static final String KEY_FRIENDS_JSON = "KEY_FRIENDS_JSON";
	public static final String KEY_FRIENDS_IDS_JSON = "KEY_FRIENDS_IDS_JSON";
	public static final String KEY_HAS_NEXT = "KEY_HAS_NEXT";
	public static final String KEY_ACH_LIST = "KEY_ACH_LIST";
	public static final String KEY_FB_BIZ_TOKEN = "KEY_FB_BIZ_TOKEN";
	public static final String KEY_SNS_NAME = "KEY_SNS_NAME";
	public static final String KEY_URL = "KEY_URL";

	/**
	 * Unlike the keys above, these two values are lower-case and do not repeat the constant name.
	 */
	public static final String KEY_TOY_SESSION = "toysession";
	public static final String KEY_TOY_RESULT = "toyresult";
	
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_OTHER = 2;
	public static final int GENDER_NONE = 3;
	
	/** 주어진 권한에 대해 지원하지 않는 경우 invoke */
	public static final int CODE_NOT_SUPPORT = 90200;
	/** 사용자가 취소했을경우 invoke */
	public static final int CODE_USER_CANCEL = 90201;
	/** 알 수 없는 오류가 발생했을 경우 invoke */
	public static final int CODE_UNKNOWN_ERROR = 90202;
	/** 초대에 실패한 경우 invoke */
    public static final int CODE_INVITE_FAIL = 90203;

	/** SNS 의 이름을 가져옴 */
	public abstract String getServiceName();

	/**
	 * Context from the constructor; getPref opens the preferences file through it, so it must be
	 * non-null before the first getPref call.
	 */
	protected Context applicationContext;
	private SharedPreferences prefs;

    /**
     * Free-form string a caller may set; the base class only stores it for subclasses to read.
     */
    protected String extraData;
    public void setExtraData( String extraData )
    {
    	this.extraData = extraData;
    }
	
	public NPAuthPlugin(Context context) {
		this.applicationContext = context;
	}
	
	public abstract void login(Activity activity, NPAuthListener listener);

	public abstract void logout(Context context, NPAuthListener listener);
	
	public abstract void isConnect(Context context,
			NPAuthListener listener);
	
	/** login 상태인지 */
	public abstract boolean isConnected();

	/** AccessToken 을 가져옴. */
	public abstract void getAccessToken(Context context, NPAuthListener listener);

	/** 유저의 정보를 가져옴 */
	public abstract void getUserInfo(Context context, NPAuthListener listener);

	/** 친구 목록을 가져옴. */
	public abstract void getFriends(Context context,
			boolean isIncludeMe, NPAuthFriendsListener listener);
	
	/** 친구 전체를 가져옴.  */
	public void getFriendsAll(Context context,
            NPAuthFriendsListener listener){
	    
	    // A new list is made on each call, so separate getFriendsAll calls never share one list.
	    final ArrayList friends = new ArrayList();		
		NPAuthFriendsListener nextListener = new FriendsFetchCallback(this, listener, friends, context);
		
		// Starts with isIncludeMe false; whatever follows the first response is up to
		// FriendsFetchCallback, which holds the original listener.
		getFriends(context, false, nextListener);
	}

	/**
	 * Opens NPSNSPref in private mode on the first call and caches it, so later calls and
	 * getEditor reuse that instance.
	 */
	protected SharedPreferences getPref(){
	    if(prefs == null){
	        synchronized (NPAuthPlugin.class) {
	            prefs = applicationContext.getSharedPreferences("NPSNSPref", Context.MODE_PRIVATE);
	        }   
	    }
	    return prefs;
	}
	
	/**
	 * Returns a new editor on each call; its changes take effect only once the caller commits or
	 * applies it.
	 */
	protected SharedPreferences.Editor getEditor(){
	    return getPref().edit();
	}
}
