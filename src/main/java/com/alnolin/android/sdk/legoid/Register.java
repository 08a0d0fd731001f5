package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alnolin.android.sdk.activities.LEGOSDKWebView;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LEGOSDKCom;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legoid.Interfaces.IRegister;

public class Register{
	private	String signUpUrl;
	private IRegister listener;
	private Context context;

	/**
	 * The Register handler is presenting the LEGO ID registration page.
	 * 
	 * It is using a listener to notify the calling class about the registration process
	 * 
	 * @param context The basic android concept of context, Can be an activity.
	 * @param listener The IRegister listener interface.
	 */
	public Register(Context context, IRegister listener){
		String experience = CoreSettings.EXPERIENCE;
		if(CoreSettings.getInstance().isEndpointReady()){
			// The sign-up url is set only when the endpoints are ready at construction time, not
			// later.
			String signupUrl = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("MobileRegistrationUrl");
			if(experience.length() != 0){
				if(signupUrl.contains("?")){
					signupUrl += "&experience=" + experience;
				}
				else{
					signupUrl += "?experience=" + experience;
				}
			}
			this.setSignUpUrl(signupUrl);
		}
		else{
			Log.d("LegoRegisterHandler", "Endpoint is not ready");
		}
		this.listener = listener;
		this.context  = context;
	}

	/**
	 * Present the register view so it appears on top of the current activity.
	 */
	public void presentRegister(){
		LEGOSDKCom.getInstance().setObsRegister(this.listener);
		if(CoreSettings.getInstance().isEndpointReady()){
			Intent i = new Intent(context, LEGOSDKWebView.class);
			i.putExtra("path",this.getRegisterUrl());
			i.putExtra("workKey","register");
			context.startActivity(i);		
		}
		else{
			// 100 is the error code passed to the listener when the endpoints are not ready.
			LEGOSDKCom.getInstance().getObsRegister().onLEGOIdRegisterLoadUrlErrorReceived(100, "LEGOID Endpoint is not ready");
		}
	}

	public String getRegisterUrl() {
		return signUpUrl;
	}

	public void setSignUpUrl(String signUpUrl) {
		this.signUpUrl = signUpUrl;
	}
}
