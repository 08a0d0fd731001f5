package com.alnolin.android.sdk.legoid;

import android.webkit.CookieManager;

import com.alnolin.android.sdk.core.LegoIdEndpointEntries;
import com.alnolin.android.sdk.legoid.Interfaces.ISessionID;

import java.util.regex.Pattern;

/**
 * The SessionID is providing a way to get the session from the system cookie manager.
 * 
 * Register listener and take a callback to handle what to do. Once done call executeRequest. The api will now be getting The Session ID
 * from the cookie store.
 * 
 */
public class SessionID {

	private ISessionID listener;
	
	/**
	 * A SessionID object can be used to get the session id from the System cookie manager.
	 * 
	 * @param listener Your implementation of the ISessionID interface.
	 */
	public SessionID(ISessionID listener){
		this.listener = listener; 
	}

	/**
	 * This will get the session id from the cookie store from the system cookie manager. The result is fetched using the callback method onLEGOIdSessionIDComplete implemented in the listener provided.
	 */
	public void executeRequest(){
		CookieManager cookie_manager = CookieManager.getInstance();
		//Getting the End-points used here
		String cookie_key_1 = LegoIdEndpointEntries.getInstance().returnEntryFromCookiesHashMap("SessionIdentityCookieName");
		String session_id = null;

		String request_resources_url = LegoIdEndpointEntries.getInstance().returnEntryFromResourcesHashMap("CurrentUserEndpoint");

		String cookies_from_cookie_manager = cookie_manager.getCookie(request_resources_url);
		
		// A null cookie string reports no session, but an empty one returns without calling the
		// listener.
		if(cookies_from_cookie_manager != null){
			if(cookies_from_cookie_manager.length() > 0){
				if(cookies_from_cookie_manager.contains(cookie_key_1)){
					String cookie_key_2 = LegoIdEndpointEntries.getInstance().returnEntryFromCookiesHashMap("SessionVersionCookieName");
					Pattern special = Pattern.compile(";"); 
					String[] cookies_splitted_by_semicolon = special.split(cookies_from_cookie_manager);
					for(String current_cookie : cookies_splitted_by_semicolon){
						if(current_cookie.trim().startsWith(cookie_key_1 + "=")){		
							// Only a cookie whose name equals the identity name matches, so a
							// name that contains the identity name is skipped; index 1 after
							// splitting is the value.
							String replaced_string = current_cookie.replace(cookie_key_2, "");
							String[] splitted_by_both = replaced_string.split("=|\\;", -1);
							session_id = splitted_by_both[1].trim();
						}
					}
				}
				// If several cookies match, the last one wins.
				if(session_id != null && session_id.length() > 0){
					this.listener.onLEGOIdSessionIDComplete(session_id);
				}
				else{
					this.listener.onLEGOIdSessionNoSessionID();
				}
			}
		}
		else{
			this.listener.onLEGOIdSessionNoSessionID();
		}
	}	
}
