/*
 * Groups every LEGO ID callback interface as a nested type, so callers import them through
 * Interfaces. The request-backed listeners share a shape: a connection failure with a
 * ConnectionErrors reason, a cancel flag, and a completion. The screen listeners end instead in
 * completion, a page error or dismissal.
 */
package com.alnolin.android.sdk.legoid;

import com.alnolin.android.sdk.core.ConnectionErrors;

import java.util.HashMap;

/** The listeners of the LEGO ID API: the app implements the one of each call it makes. */
public class Interfaces {

	/**
	 * Two failure paths: a connection failure with its reason, and a failure that carries text
	 * alone.
	 */
	public interface IAppConfigurator {
		void onAppConfiguratorRequestFailed(ConnectionErrors error, String errorText);

		void onAppConfiguratorRequestCancelled(boolean isCancelled);

		void onApConfiguratorComplete();

		void onAppConfiguratorFailed(String errorText);
	}

	public interface IEndpointConfigurator {
		void onEndpointConfiguratorRequestFailed(ConnectionErrors error, String exception);

		void onEndpointConfiguratorRequestCancelled(Boolean isCancelled);

		void onEndpointConfiguratorComplete();

		void onEndpointConfiguratorFailed(String errorText);
	}

	public interface IEndpointEntries {
		void onEndpointEntriesAccountAPIComplete(String basePath);
	}

	public interface ICookies {
		void onLEGOIdCookiesNoCookieValue();

		void onLEGOICookiesComplete(String cookies);
	}

	/**
	 * LEGOSDKWebView implements it: a found session ends login or registration, while no session
	 * leaves the page waiting.
	 */
	public interface ISessionID {
		void onLEGOIdSessionIDComplete(String sessionId);

		void onLEGOIdSessionNoSessionID();
	}

	/**
	 * Completion delivers the user data as an unparsed string.
	 */
	public interface ICurrentUser {
		void onCurrentUserRequestFailed(ConnectionErrors errorType, String errorText);

		void onCurrentUserRequestCancelled(Boolean isCancelled);

		void onCurrentUserRequestComplete(String data);
	}

	/** The login page's end: the user's data, a failure to read it, a page error, or closing. */
	public interface ILogin {
		void onLEGOIdLoginComplete(String data);

		void onLEGOIdLoginConnectionError(ConnectionErrors error, String errorText);

		void onLEGOIdLoginDismissed();

		void onLEGOIdLoginLoadUrlErrorReceived(int errorCode, String failingUrl);
	}

	/** The registration page's end: the new user's session id, a page error, or closing. */
	public interface IRegister {
		void onLEGOIdRegisterComplete(String sessionId);

		void onLEGOIdRegisterDismissed();

		void onLEGOIdRegisterLoadUrlErrorReceived(int errorCode, String failingUrl);
	}

	/** The generic web view's end: a page error, or closing. */
	public interface IGenericWebview {
		void onLEGOIdGenericWebviewDismissed();

		void onLEGOIdGenericWebviewLoadUrlErrorReceived(int errorCode, String failingUrl);
	}

	/**
	 * Completion reports success as a boolean, separate from the connection failure callback.
	 */
	public interface ILogout {
		void onLEGOIdLogOutRequestFailed(ConnectionErrors error, String errorText);

		void onLEGOIdLogOutRequestCancelled(Boolean isCancelled);

		void onLEGOIdLogOutComplete(boolean isSuccessed);
	}

	/**
	 * Texts come as a map of names to untyped values; failure carries text only.
	 */
	public interface ITexts {
		void onLEGOIdGetTextsComplete(HashMap<String, Object> texts);

		void onLEGOIdGetTextsFailed(String errorText);
	}
}
