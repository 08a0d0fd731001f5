package com.alnolin.android.sdk.legoid;

import android.content.Context;

import com.alnolin.android.sdk.core.LegoCookieHandler;
import com.alnolin.android.sdk.legoid.Interfaces.ICookies;

/**
 * The cookie API is providing entry points for getting all cookies.
 * 
 * Register a listener and take a callback to handle what to do. Once done
 * call getAll. The API will now be getting the cookies.
 * 
 */
public class Cookies {
	
	private ICookies listener;

	
	/**
	 * Instantiates a new Cookies
	 * 
	 * @param listener Your implementation of the ICookies interface.
	 * 
	 */
	public Cookies(ICookies listener){
		this.listener = listener;
	}
	
	/**
	 * With this constructor the listener stays null, so only deleteAll can be used; getAll would
	 * throw.
	 */
	public Cookies(){
		
	}
	
	/**
	 * This will get all cookies from the cookie handler. The result is fetched using the callback
	 * method onLEGOICookiesComplete, or onLEGOIdCookiesNoCookieValue when there are none,
	 * implemented in the listener provided.
	 * 
	 */
	public void getAll() {
        LegoCookieHandler cookiehandler = new LegoCookieHandler();
        String cookies = cookiehandler.getCookies();
        // The handler result is used without a null check, so getCookies must not return null.
        if(cookies.isEmpty())
        {
        	listener.onLEGOIdCookiesNoCookieValue();
        }else{
        	listener.onLEGOICookiesComplete(cookies);
        }
	}
	
	/**
	 * This will delete all cookies through the cookie handler.
	 * 
	 * @param _context An android context so that the system cookie manager can be obtained and cookies deleted.
	 */
	public static void deleteAll(Context _context)
	{
		LegoCookieHandler cookiehandler = new LegoCookieHandler();
		cookiehandler.clearCookies(_context);
	}
}
