/*
 * Fetches the advertising id off the calling thread. Each call starts a new maximum-priority
 * thread running an AdvertisingIdFetcher, which is given the context, the listener and a
 * main-looper Handler. The caching variant only wraps the listener in an AdIdCachingListener and
 * then delegates.
 */
package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kr.co.callalin.toy.listener.NPListener;

import unnamed.AdIdCachingListener;
import unnamed.AdvertisingIdFetcher;

public class NXAdsUtil {
	/**
	 * <pre>
	 * Advertising Id 를 얻어온다.
	 * </pre>
	 * @param listener
	 */
	public static void getAdvertisingId(final Context context, NPListener listener){
		// The Handler is bound to the main looper explicitly, so it can be built from any calling
		// thread, including one without a looper.
		Handler uiHandler = new Handler(Looper.getMainLooper());
		
		Thread _thread = new Thread(new AdvertisingIdFetcher(context, listener, uiHandler));
		_thread.setPriority(Thread.MAX_PRIORITY);
		_thread.start();
	}
	
	/**
	 * <pre>
	 * Advertising Id 를 얻어온다.
	 * </pre>
	 * @param listener
	 */
	public static void getAdvertisingIdAfterCaching(final Context context, NPListener listener){
		getAdvertisingId(context, new AdIdCachingListener(listener));
	}
	
}
