package com.alnolin.android.sdk.core;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the Webkit cookie manager. Note that Webkit cookie
 * store is global and shared across all webviews in the
 * application.
 */
public class WebkitCookieManagerProxy extends CookieManager {
	private android.webkit.CookieManager webkitManager = null;
	
	public WebkitCookieManagerProxy() {
		this(null, null);
	}
	
	public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
		// The store argument is ignored; cookies live only in the WebKit store.
		super(null, cookiePolicy);

		webkitManager = android.webkit.CookieManager.getInstance();
	}
	
	@Override
	public void put(URI uri, Map<String, List<String>> responseHeaders) {
		final String url;

		// Basic argument checks
		if ((uri == null) || (responseHeaders == null)) { return; }
		
		url = uri.toString();
		
		for (String headerKey : responseHeaders.keySet()) {
			
			// Ignore headers which aren't cookie related
			if ((headerKey == null)	|| !(headerKey.equalsIgnoreCase("Set-Cookie2") || 
										headerKey.equalsIgnoreCase("Set-Cookie"))) {
					continue;
			}
			
			// Process each of the headers
			for (String headerValue : responseHeaders.get(headerKey)){
				webkitManager.setCookie(url, headerValue);
			}
		}
	}
	
	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
		final String url;
		final Map<String, List<String>> cookieMap = new HashMap<String, List<String>>();
		
		// Basic argument checks
		if ((uri == null) || (requestHeaders == null)) {
			// Unlike put, which silently ignores null arguments, get rejects them.
			throw new IllegalArgumentException("Argument is null");
		}
				
		url = uri.toString();
				
		// Retrieve cookies for URL
		String cookie = webkitManager.getCookie(url);

		// Prepare and send response
		if (cookie != null) {
			cookieMap.put("Cookie", Arrays.asList(cookie));
		}
		return cookieMap;
	}
	
	@Override
	public CookieStore getCookieStore() {
		// There is no separate java.net store to return.
		throw new UnsupportedOperationException();
	}
}
