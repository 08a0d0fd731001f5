package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.CookieManager;

import com.alnolin.android.sdk.activities.LEGOSDKWebView;
import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LEGOSDKCom;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legoid.Interfaces.ICurrentUser;
import com.alnolin.android.sdk.legoid.Interfaces.ILogin;

/**
 * The Login handler is providing a way to login with LEGO ID.
 * Register your listener and call presentLogin to show the login page.
 */
public class Login implements ICurrentUser {

	private ILogin listener;
	private Context context;
	private String loginUrl;
	private CurrentUser currentUser;

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	/**
	 * The LEGO ID Login is providing a way to login with LEGO ID.
	 * 
	 * @param context The basic android concept of context, Can be an activity.
	 * @param listener The obligatory listener interface.
	 */
	public Login(Context context, ILogin listener){
		this.context = context;
		this.listener = listener;
		// The login url is stored whenever the endpoints are ready, with the experience only when
		// it is non-empty, as Register does.
		if(CoreSettings.getInstance().isEndpointReady()){
			String login_url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("MobileLoginUrl");
			String experience = CoreSettings.EXPERIENCE;
			if(experience != null && experience.length() != 0){
				if(login_url.contains("?")){
					login_url += "&experience=" + experience;
				}
				else{
					login_url += "?experience=" + experience;
				}
			}
			this.setLoginUrl(login_url);
		}
		else{
			Log.d("Login", "Endpoint is not ready");
		}
	}
	
	/**
	 * Present the login view so it appears on top of the current activity.
	 * 
	 * The webview will show the sign in webpage. All cookies are removed first.
	 */
	public void presentLogin(){
		LEGOSDKCom.getInstance().setObsLogin(this.listener);
		if(CoreSettings.getInstance().isEndpointReady()){
			CookieManager cookie_manager = CookieManager.getInstance();
			// All cookies are cleared so that the login page starts without an old session.
			cookie_manager.removeAllCookie();
			Intent i = new Intent(context, LEGOSDKWebView.class);
			i.putExtra("path", this.getLoginUrl());
			i.putExtra("workKey", "login");
			this.context.startActivity(i);
		}
		else{
			// The error goes to the listener stored just above, which is the same as
			// this.listener.
			LEGOSDKCom.getInstance().getObsLogin().onLEGOIdLoginConnectionError(ConnectionErrors.ResponseError, "LEGODID Endpoint is not ready");
		}
	}
	
	
	public void cancelRequest()
	{
		// currentUser is never assigned in this class, so this check always skips.
		if(currentUser != null)
		{
			currentUser.cancelRequest();
		}
	}
	//implementation of the interface ICurrentUser
	public void onCurrentUserRequestComplete(String data){
		listener.onLEGOIdLoginComplete(data);
	}

	public void onCurrentUserRequestFailed(ConnectionErrors errorType, String errorTest){
		listener.onLEGOIdLoginConnectionError(errorType, errorTest);
	}

	public void onCurrentUserRequestCancelled(Boolean isCancelled){
	}
	//End: implement of the interface ICurrentUser
}
