/*
 * Builds a current-user request URL from the session identity and version cookies stored for the
 * CurrentUserEndpoint URL. It sends a GET with that URL and hands the decoded response to the
 * ICurrentUser listener. The endpoint entries must already be ready; if they are not, only a debug
 * line is logged and the listener hears nothing. When no matching cookie is found,
 * requestWithDefaultSession sends a fixed default session path instead.
 */
package com.alnolin.android.sdk.legoid;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoHTTPGetHandler;
import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.legoid.Interfaces.ICurrentUser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Requests the current user from the CurrentUserEndpoint, using the session
 * identity and version found in the system cookie manager.
 * 
 * The result is passed to the ICurrentUser listener.
 */

public class CurrentUser implements IAsyncCaller {

	private ICurrentUser listener;
	private Context context;
	/**
	 * Holds the latest request so that cancelRequest can stop it; it stays null until a request is
	 * issued.
	 */
	private LegoHTTPGetHandler httpHandler;

	public CurrentUser(ICurrentUser listener, Context context)
	{
		this.listener = listener; 
		this.context = context;
	}
	
	public void cancelRequest(){
		if(httpHandler != null)
        {
			httpHandler.cancel(true);
        }	
	}
	
	public void executeRequest(){
		if(CoreSettings.getInstance().isEndpointReady()){
			CookieManager cookie_manager = CookieManager.getInstance();
			//Getting the End-points used here
			String cookie_value_1 = LegoIdEndpointEntries.getInstance().returnEntryFromCookiesHashMap("LID1CookieName");
			String cookie_value_2 = LegoIdEndpointEntries.getInstance().returnEntryFromCookiesHashMap("SessionIdentityCookieName");
			String cookie_value_3 = LegoIdEndpointEntries.getInstance().returnEntryFromCookiesHashMap("SessionVersionCookieName");
			
			String request_resources_url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("CurrentUserEndpoint");
			
			// The cookie manager returns a header-style string such as "a=1; b=2" for the URL, or
			// null when no cookie is stored for it.
			String cookies_from_cookie_manager = cookie_manager.getCookie(request_resources_url);

			if(cookies_from_cookie_manager==null){
				cookies_from_cookie_manager = "";
			}

			if(cookies_from_cookie_manager.length() > 0){
				// contains is a substring test, so any of the three names appearing anywhere in
				// the string is enough to go on and parse.
				if(cookies_from_cookie_manager.contains(cookie_value_1) || cookies_from_cookie_manager.contains(cookie_value_2) || cookies_from_cookie_manager.contains(cookie_value_3)){
					Pattern special = Pattern.compile(";"); 
					// Splitting "a=1; b=2" gives "a=1" and " b=2"; the trim on the name removes
					// the leading space.
					String[] cookies_splitted_by_semicolon = special.split(cookies_from_cookie_manager);
					Pattern equals_special = Pattern.compile("="); 
					String cookie_identity_value = "";
					String cookie_version_value = "";
					for(String current_cookie : cookies_splitted_by_semicolon){
						String[] cookie_name = equals_special.split(current_cookie);
						String name = cookie_name[0].trim();
						System.out.print(cookie_value_3);
						System.out.print(name);
						// The version cookie is matched on a name prefix. With a version name V,
						// the cookie " V=12" becomes " =12" once the name is removed, which splits
						// into " " and "12", giving the value "12".
						if(name.startsWith(cookie_value_3)){		
							String replaced_string = current_cookie.replace(cookie_value_3, "");
							// A limit of -1 keeps the trailing empty string, so "V=" gives an
							// empty version instead of a one-element array.
							cookie_name = equals_special.split(replaced_string, -1);
							cookie_version_value = cookie_name[1].trim();
							// A value like "12" is accepted as is; a non-empty value that does not parse as
							// a double is replaced by the whole cookie text with the name removed.
							if(cookie_version_value.length() > 0 && !isNumeric(cookie_version_value)){
								//Not a number, use the whole remaining cookie text as the version
								cookie_version_value = replaced_string;
							}
						}
						else if(name.equals(cookie_value_2))
						{
							String replaced_string = current_cookie.replace(cookie_value_3, "");
							// Splitting on '=' or ';' puts the value at index 1; for example "
							// S=abc" gives "abc".
							cookie_name = replaced_string.split("=|\\;", -1);
							cookie_identity_value = cookie_name[1].trim();
						}
					}
					// If either the version or the identity is empty, both are reset together, so
					// the path never mixes a real value with a default one.
					if(cookie_version_value == null || cookie_version_value.length() == 0 || cookie_identity_value.length() == 0 ){
						//We didn't get any version cookie, default to 0
						//We didn't get any session identity cookie, default to 0's
						cookie_version_value = "0";
						cookie_identity_value = "00000000-0000-0000-0000-000000000000";
					}
					// For an endpoint E with identity abc and version 12, the path is E/abc/12.
					String complete_request_url = request_resources_url + "/" + cookie_identity_value + "/" + cookie_version_value;
					String experience = CoreSettings.EXPERIENCE;
					// The experience is appended only when it is non-empty, with '&' when the URL
					// already has a query string.
					if(experience.length() != 0){
						if(complete_request_url.contains("?")){
							complete_request_url += "&experience=" + experience;
						}
						else{
							complete_request_url += "?experience=" + experience;
						}
					}
					httpHandler = new LegoHTTPGetHandler(this, context, complete_request_url, new ArrayList<>());
					httpHandler.execute();
				}
				else{
					// Some cookies exist, but none of the three configured names appears among
					// them.
					requestWithDefaultSession();
				}
			}
			else{
				// The cookie string was null or empty.
				requestWithDefaultSession();
			}
		}
		else{
			Log.d("Login", "Endpoint is not ready");
		}
	}

	//implementation of the interface IAsyncCaller
	public void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String exception){
		listener.onCurrentUserRequestFailed(error, exception);
	}

	public void onNotifyCallerOnRequestCancelled(){
		listener.onCurrentUserRequestCancelled(true);
	}

	public void onNotifyCallerOnPostExecute(byte[] bytes){
		String user_data_response = "";
		try {
			user_data_response =new String(bytes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			user_data_response = null;
			e.printStackTrace();
		}
		// The listener gets the raw response text; it gets null only if the UTF-8 decode had
		// thrown.
		listener.onCurrentUserRequestComplete(user_data_response);
	}
	//End: Implementation of the interface IAsyncCaller
	private boolean isNumeric(String str)  
	{  
		// The test is Double.parseDouble, so "12", "1.5", "1e3" and "NaN" all count as numeric,
		// while "abc" does not.
		boolean is_numeric = false;
		try  
		{  
			@SuppressWarnings("unused")
			double d = Double.parseDouble(str);
			is_numeric = true;  
		}  
		catch(NumberFormatException nfe)  
		{  
		}
		return is_numeric;
	}

	private void requestWithDefaultSession() {
		String request_resources_url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("CurrentUserEndpoint");
		// Uses the fixed default identity and version path, the same one executeRequest falls back
		// to.
		String complete_request_url = request_resources_url + "/00000000-0000-0000-0000-000000000000/0";
		String experience = CoreSettings.EXPERIENCE;
		if(complete_request_url.contains("?")){
			complete_request_url += "&experience=" + experience;
		}
		else{
			complete_request_url += "?experience=" + experience;
		}
		Log.d("cookieTest", complete_request_url);
		httpHandler = new LegoHTTPGetHandler(this, context, complete_request_url, new ArrayList<>());
		httpHandler.execute();
	}  
}
