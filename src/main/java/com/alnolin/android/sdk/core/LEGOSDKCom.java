/*
 * Keeps one process-wide slot per SDK screen; the API call sets it before it starts the Activity,
 * and that Activity reads it when it ends. Each slot holds a single listener: starting the same
 * screen twice keeps only the later listener. Nothing clears a slot after use, so the last
 * listener stays referenced. A slot that was never set reads as null.
 */
package com.alnolin.android.sdk.core;

import com.alnolin.android.sdk.legal.interfaces.ICookiePolicy;
import com.alnolin.android.sdk.legal.interfaces.IParentalGate;
import com.alnolin.android.sdk.legal.interfaces.IPrivacyPolicy;
import com.alnolin.android.sdk.legal.interfaces.ITermsOfUse;
import com.alnolin.android.sdk.legoid.Interfaces.IGenericWebview;
import com.alnolin.android.sdk.legoid.Interfaces.ILogin;
import com.alnolin.android.sdk.legoid.Interfaces.IRegister;

/**
 * Hands the app's listeners to the SDK's screens: a call stores its listener here before it
 * starts the screen (an Activity, which gets no object from its caller), and the screen tells it
 * how it ended.
 */
public class LEGOSDKCom {

	/**
	 * Created on the first getInstance; the method's class lock keeps two threads from making two
	 * instances.
	 */
	private static LEGOSDKCom instance;

	/**
	 * The slots themselves are read and written without any lock.
	 */
	private ILogin obsLogin;
	private IRegister obsRegister;
	private IGenericWebview obsGenericWebview;
	private IPrivacyPolicy obsPrivacyPolicy;
	private ICookiePolicy obsCookiePolicy;
	private ITermsOfUse obsTermsOfUse;
	private IParentalGate obsParentalGate;

	public static synchronized LEGOSDKCom getInstance() {
		if (instance == null) {
			instance = new LEGOSDKCom();
		}
		return instance;
	}

	/**
	 * LEGOSDKWebView reads it for page errors and dismissal, and passes it into Login for the user
	 * data.
	 */
	public ILogin getObsLogin() {
		return obsLogin;
	}

	public void setObsLogin(ILogin obsLogin) {
		this.obsLogin = obsLogin;
	}

	public IRegister getObsRegister() {
		return obsRegister;
	}

	public void setObsRegister(IRegister obsRegister) {
		this.obsRegister = obsRegister;
	}

	public IGenericWebview getObsGenericWebview() {
		return obsGenericWebview;
	}

	public void setObsGenericWebview(IGenericWebview obsGenericWebview) {
		this.obsGenericWebview = obsGenericWebview;
	}

	public IPrivacyPolicy getObsPrivacyPolicy() {
		return obsPrivacyPolicy;
	}

	public void setObsPrivacyPolicy(IPrivacyPolicy obsPrivacyPolicy) {
		this.obsPrivacyPolicy = obsPrivacyPolicy;
	}

	public ICookiePolicy getObsCookiePolicy() {
		return obsCookiePolicy;
	}

	public void setObsCookiePolicy(ICookiePolicy obsCookiePolicy) {
		this.obsCookiePolicy = obsCookiePolicy;
	}

	public ITermsOfUse getObsTermsOfUse() {
		return obsTermsOfUse;
	}

	public void setObsTermsOfUse(ITermsOfUse obsTermsOfUse) {
		this.obsTermsOfUse = obsTermsOfUse;
	}

	public IParentalGate getObsParentalGate() {
		return obsParentalGate;
	}

	public void setObsParentalGate(IParentalGate obsParentalGate) {
		this.obsParentalGate = obsParentalGate;
	}
}
