/*
 * Sends analytics events as signed HTTP GET requests. SendLaunchEvent and SendRevenueEvent build
 * an Event map from event_type, the caller's values and the default device and app parameters.
 * They hand the map to a SenderThread on a new thread and return true at once, without waiting.
 * The sender adds a device ID, sorts the parameters by key, builds the query string and an MD5
 * signature over the concatenated key/value pairs plus the signing key, and issues the request.
 * The outcome is only logged.
 */
package com.evrivel.ue4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class Spectrum
{ 
	 /**
	  * Used for package info, for the application (cast to GlobalApplication) and for advertising
	  * ID lookup.
	  */
	 public Context context;

     private final static String ENDPOINT_URL = "https://analytics.example/event.php";
	 private static final String TRACKING_TYPE = "hit";
	 private static final String SIGNATURE_KEY = "SPECTRUM_SIGNATURE_KEY";
	 
	 public Spectrum(final Context context)
	 {
		 this.context = context;
	 }	
	 
	 public String getClientVersion()
	 {
		 // Stays "Unknown" if the package lookup fails.
		 String ver = "Unknown";
		 try
		 {
			 PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			 ver =  pi.versionName;
		 }catch(PackageManager.NameNotFoundException nne)
		 {}
		 
		 return ver;
	 }
	 
	 public String getEnvironmentVersion()
	 {
		 // Stays "dev" when the application is not a GlobalApplication, because the
		 // ClassCastException is caught.
		 String env = "dev";
		 try
		 {
			 env = (((GlobalApplication) context.getApplicationContext()).nativeIsShippingBuild()) ? "prod" : "dev" ;
		 }
		 catch(Exception e)
		 {}
		 
		 return env;
	 }
	 
	 public boolean SendLaunchEvent(final String strExeType, final long nUID )
	 {
		 Event e = new Event("launch");
		 e.AddParameter("type", strExeType);
		 // A uid of 0 means no uid parameter is sent.
		 if( nUID != 0 )
			 e.AddParameter("uid", String.valueOf(nUID));

		 Map<String,String> params = defaultParameters();
		 // AddParameter keeps the first value for a key, so here the caller's type and uid win
		 // over same-named defaults.
		 for (final String key : params.keySet())
			 e.AddParameter(key, params.get(key));

		 params = extraParameters();
		 for (final String key : params.keySet())
			 e.AddParameter(key, params.get(key));
		 
		 final SenderThread thread= new SenderThread(e); 
		 (new Thread(thread)).start();
		 return true;
	 }
	 
	 public boolean SendRevenueEvent(Map<String,String> params)
	 {
		 Event e = new Event("revenue");
		 Map<String,String> parameters = defaultParameters();
		 for(final String key : parameters.keySet())
			 e.AddParameter(key, parameters.get(key));

		 // The defaults are added first, so a caller key that matches a default, such as
		 // client_version, is dropped.
		 for (final String key : params.keySet())
			 e.AddParameter(key, params.get(key));
		 
		 final SenderThread thread = new SenderThread(e); 
		 (new Thread(thread)).start();
		 return true;
	 }
	 
	 private Map<String,String> extraParameters()
	 {
		 Map<String,String> params = new HashMap<String,String>();
		 return params;
	 }
	 private Map<String,String> defaultParameters()
	 {
		 Map<String,String> params = new HashMap<String,String>();
		 // Integer division already floors the seconds, and Math.floor yields a double, so 1500 ms
		 // becomes "1.0".
		 params.put("client_ts", "" + Math.floor(System.currentTimeMillis() / 1000));
		 params.put("os", "Android");
		 params.put("os_version", "" + Build.VERSION.RELEASE);
		 params.put("device_make", Build.MANUFACTURER);
		 params.put("device_model", Build.MODEL);
		 params.put("client_version", getClientVersion());
		 params.put("environment", getEnvironmentVersion());
		 return params;
	 }

	public class Event
	 {
	 	Event()
		{
			paramMap = new HashMap<String,String>();
		}
		Event(String eventType)
		{
			paramMap = new HashMap<String,String>();
			paramMap.put("event_type", eventType);
		}

		/**
		 * On a duplicate key it keeps the existing value and returns false.
		 */
		public boolean AddParameter(final String key, final String value)
		{
			boolean result = true;
			if (paramMap.containsKey(key))
				result = false;
			else
				paramMap.put(key, value);
			return result;
		}
		/**
		 * Returns the live map, and SenderThread later adds device_id to it.
		 */
		public Map<String, String> Parameters()
		{ return paramMap; }
		
		private Map<String,String> paramMap;
	} 

	/**
	 * Produces 32 lowercase hex digits, with a negative byte widened by 256 so it still prints as
	 * two digits. Returns null if MD5 or UTF8 is unavailable.
	 */
	final String md5Hex (final String message) 
    {
		String digest = null;
	  try 
	  {
	    final MessageDigest md = MessageDigest.getInstance("MD5");
	    final byte[] hash = md.digest(message.getBytes("UTF8"));
	    final StringBuilder hex = new StringBuilder();
	    for (byte b: hash)
	      hex.append(String.format("%02x", b));
	    digest = hex.toString();
	  } 
	  catch (Exception e)
	  { /* Nothing to do here */  }
	 
	  return digest;
	}
	
	public class SenderThread implements Runnable 
	{
		Event event;
		public SenderThread(Event e)
		{ event = e; }
		
		@Override
		public void run() 
		{
			// Added on the sender thread because the advertising ID lookup blocks, and added last,
			// so an existing device_id is kept.
			event.AddParameter("device_id", getDeviceId_thread());
			try
        	{
    	        final StringBuilder md5InputBuilder = new StringBuilder();
    	        // The setting "toy.server" points the endpoint at that server.
    	        final StringBuilder urlString = new StringBuilder(NXToyServerURL.route(ENDPOINT_URL) + "?");
    		    
    	        final Map<String, String> params = event.Parameters();
    	        // Sorting makes the signature input order fixed: event_type=launch and os=Android
    	        // give "event_typelaunchosAndroid" followed by the signing key.
    	        final Set<String> keys = new TreeSet<String>(params.keySet());
                for (String key : keys) 
        	    {    		       
                	// A null value makes toString throw, which ends in the catch below and sends
                	// nothing.
                	final String value = params.get(key).toString();
    		       
                	// The signature uses the raw values, while the URL carries the encoded values.
                	md5InputBuilder.append(key).append(value);
			       
    		       urlString.append(URLEncoder.encode(key, "UTF8")).append("=").append(URLEncoder.encode(value, "UTF8")).append("&");
        	    }
                
                md5InputBuilder.append(SIGNATURE_KEY);
                // sig comes last and is not part of its own input.
                urlString.append("sig=").append(md5Hex(md5InputBuilder.toString()) );
            
	            Log.i("Spectrum", urlString.toString());
	            
	            final URL url = new URL(urlString.toString());  
	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	            conn.setRequestMethod("GET");
	            
	            // A non-200 response is neither logged nor retried.
	            if (conn.getResponseCode() == 200)
	            	Log.i("Spectrum", "Success. HTTP OK received.");	            
	            
        	}
            catch (Exception e)
        	{
	            e.printStackTrace();
	            Log.i("Spectrum", "HttpRequestFailed. " + "Exception" + e.getClass().toString());
        	}		
		}
	}
	
	/**
	 * Uses the same fallback chain as GlobalApplication.getDeviceId_thread but with the stored
	 * context, and it also blocks, so run it off the main thread.
	 */
	public String getDeviceId_thread() {
		String androidId, deviceId = null;

		try {
			deviceId = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
		} catch (Exception e) {
			try {
				androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
				deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
			} catch (Exception ignored) {
			}
		}
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
		}

		return deviceId;
	}

}
