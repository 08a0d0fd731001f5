package com.alnolin.android.sdk.legal;

import android.content.Context;
import android.content.Intent;

import com.alnolin.android.sdk.activities.LEGOSDKParentalGate;
import com.alnolin.android.sdk.activities.LEGOSDKWebView;
import com.alnolin.android.sdk.core.LEGOSDKCom;
import com.alnolin.android.sdk.legal.interfaces.ICookiePolicy;
import com.alnolin.android.sdk.legal.interfaces.IParentalGate;
import com.alnolin.android.sdk.legal.interfaces.IPrivacyPolicy;
import com.alnolin.android.sdk.legal.interfaces.ITermsOfUse;

/**
 * The LegalPresenter is providing entry points for displaying the Legal.
 * 
 * Register a callback for the desired legal item and call the
 * Present[desired] method of the LegalPresenter class. The display is then
 * taken care of by the SDK.
 */
public class LegalPresenter {

	private Context context;
	private Language language;
	
	public LegalPresenter(Context context, Language language) {
		this.context = context;
		this.language = language;

	}
	
	/**
	 * Present the PrivacyPolicy so it appears on top of the current activity.
	 * 
	 * After implementing an IPrivacyPolicy object instance it can be given to this method. 
	 * Policy is used as a callback to handle the content of the privacy policy. 
	 * Visual rendering is done in the SDK.
	 * 
	 * @param policy Your implementation of the IPrivacyPolicy interface.
	 */
	public void presentPrivacyPolicy(IPrivacyPolicy policy){
		// The listener is stored before the activity starts, so the web view can find it in the
		// shared instance when it opens.
		LEGOSDKCom.getInstance().setObsPrivacyPolicy(policy);
        Intent i = new Intent(context, LEGOSDKWebView.class);
        // The web view picks its content by this key; the value must match what the web view
        // expects.
        i.putExtra("workKey", "privacyPolicy");
        // Language is passed as an extra, so it must be serializable or parcelable for the intent
        // to carry it.
        i.putExtra("language", this.language);
        context.startActivity(i);
	}

	/**
	 * Present the CookiePolicy so it appears on top of the current activity.
	 * 
	 * After implementing an ICookiePolicy object instance it can be given to this method. 
	 * Policy is used as a callback to handle the content of the cookie policy. 
	 * Visual rendering is done in the SDK.
	 * 
	 * @param policy Your implementation of the ICookiePolicy interface.
	 */
	public void presentCookiePolicy(ICookiePolicy policy){
		LEGOSDKCom.getInstance().setObsCookiePolicy(policy);
		 Intent i = new Intent(context, LEGOSDKWebView.class);
         i.putExtra("workKey","cookiePolicy");
         i.putExtra("language", this.language);
         context.startActivity(i);
	}
	
	
	/**
	 * Present the TermsOfUseForLEGOApps.
	 * 
	 * After implementing an ITermsOfUse object instance it can be given to this method. 
	 * Policy is used as a callback to handle the content of terms of use. Visual
	 * rendering is done in the SDK.
	 * 
	 * @param policy Your implementation of the ITermsOfUse interface.
	 */
	public void presentTermsOfUseForLEGOApps(ITermsOfUse policy){
		LEGOSDKCom.getInstance().setObsTermsOfUse(policy);
		 Intent i = new Intent(context, LEGOSDKWebView.class);
         // Unlike the other keys this one starts with a capital letter; the value must match
         // exactly.
         i.putExtra("workKey","TermsOfUseForLEGOApps");
         i.putExtra("language", this.language);
         context.startActivity(i);

	}
	
	/**
	 * Register an interface for the actual parental gate. This method will display the parental gate so it appears on top 
	 * of the current activity.
	 * 
	 * After implementing an IParentalGate object instance it can be given to this method. 
	 * Parental gate is used as a callback to handle the reception of the parental gate confirmation or not.
	 * 
	 * Rendering of the UI is taken care of by the SDK.
	 * 
	 * @param parentalGateInterface Implement the IParentalGate interface and give its instance to this method.
	 */
	public void presentParentalGate(IParentalGate parentalGateInterface){
		// The parental gate gets no language and no work key; it reads only the listener stored
		// here.
		LEGOSDKCom.getInstance().setObsParentalGate(parentalGateInterface);
		Intent i = new Intent(context, LEGOSDKParentalGate.class);
        context.startActivity(i);

	}
}
