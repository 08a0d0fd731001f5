/*
 * Static helpers with no shared state: they copy org.json objects and arrays into Java maps, lists
 * and string arrays, build URL-encoded query strings, drop null map values, hash a string to hex
 * MD5, create random UUIDs, probe for a bridge class by reflection, and map app ids to partner
 * strings. Several of them catch and log their own failures and return a partial or default result
 * instead of throwing.
 */
package com.lanlevel.nxsignal.utils;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * General purpose helper methods
 */
public class NxUtils {

    // Logging tag
    private static final String TAG = "NxUtils"; 
    
  
  /**
   * Copies the entries of a JSON object into a map.
   * @param jsonObject source object, may be null
   * @return map of the object's keys and values
   */
  public static Map<String, Object> convertJSONObjectToMap( JSONObject jsonObject )
  {
      Map<String, Object> map = new HashMap<String, Object>();
      
      // Traverse the keys of the json object
      if(jsonObject != null)
      {
          // A null object yields an empty map, not null; an entry whose lookup throws is logged
          // and left out while the loop goes on.
          for(Iterator<String> iter = jsonObject.keys(); iter.hasNext();) 
          {
              try
              {
                  String key = iter.next();
                  Object value = jsonObject.get(key);
                  map.put(key, value);
              }
              catch(org.json.JSONException e)
              {
                  NxLogger.error(TAG, "[convertJSONObjectToMap] "
                          + "Error %s ", e.getMessage());
              }
          }
      }
      
      return map;
  } 
  
  /**
   * Converts a JSON Array to a an array or a java standard list.  
   * @param input
   * @return
   */
  public static String[] convertJSONArrayToArray( JSONArray input )
  {
      // Elements that could not be read are absent from the list, so later elements shift down and
      // the array can be shorter than the input.
      return (String[]) convertJSONArrayToList( input ).toArray(new String[0]);
  }
  
  public static List convertJSONArrayToList( JSONArray input )
  {
      List returnValue = new ArrayList();
      
      // A null input is checked in the loop condition and gives an empty list; an element that
      // getString rejects is logged and skipped.
      for(int i = 0; input != null && i < input.length() ; i++)
      {
          try {
            returnValue.add(input.getString(i));
        } catch (JSONException ex) {
            Logger.getLogger(NxUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
      
      return returnValue;
  }
  
  public static String urlEncodeUTF8(Map<String,String>map) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String,String> entry : map.entrySet()) {
        // The separator goes in before the entry is checked, so an entry skipped for a null key or
        // value still leaves its "&".
        if (sb.length()>0) {
            sb.append("&");
        }
        try {
			Object key = entry.getKey();
			Object value = entry.getValue(); 
			if ((key != null) && (value != null)) {
				// Both sides are form-encoded: key "a b" with value "x&y" becomes "a+b=x%26y";
				// pairs follow the map's iteration order.
				sb.append(
						String.format("%s=%s",
								URLEncoder.encode(key.toString(), "UTF-8"),
								URLEncoder.encode(value.toString(), "UTF-8")
								));
			} else {
				NxLogger.error(TAG, "[urlEncodeUTF8] Error null key or value "
						+ " key=%s ", key);	
			}
		} catch (UnsupportedEncodingException e) {
		    NxLogger.error(TAG, "[urlEncodeUTF8] Error %s ", e.getMessage());
		} catch (Exception e) {
		    NxLogger.error(TAG, "[urlEncodeUTF8] Error %s ", e.getMessage());		
		}
    }
    return sb.toString();
  }
  
  public static Map clearNulls( Map input, List nullRemovedFields )
  {
	  Map returnValue = null;
	  
	  // A null input gives null, while an empty map gives a new empty map.
	  if(input == null)
		  returnValue = null;
	  else
	  {
		  returnValue = new HashMap(input.size());
		  Object[] keys = input.keySet().toArray();
		  Object value = null;
		  
		  // For {a=1, b=null} the result is a new map {a=1} and, when a list is given, b is
		  // appended to it; the input map is not modified.
		  for(int i = 0; i < keys.length; i++)
		  {
			  value = input.get(keys[i]);
			  
			  if(value != null)
				returnValue.put(keys[i], value);
			  else if(nullRemovedFields != null)
				  nullRemovedFields.add(keys[i]);
		  }
	  }
	  
	  return returnValue;
  }
  
  /**
   * Generate a random UUID string.
   * @return
   */
  public static String generateUUID()
  {
	// UUID.randomUUID gives a random version 4 UUID, rendered as 36 characters including hyphens.
	return UUID.randomUUID().toString();
  }
  
  /**
   * Is this Unity? Android only check. This is a shim to handle Unity class.
   * @return
   */
  public static boolean isUnity()
  {
      boolean result = false;
      
      // Define
    String className = "com.lanlevel.bridge.UnityCommunicator";
    
      // Check for the class to exist
      try
      {
          // Only the presence of the class is tested: if it loads the result is true, and
          // ClassNotFoundException leaves it false.
          Class.forName(className);
          result = true;
          NxLogger.verbose(TAG, "[isUnity] %s class found. This is an "
                  + "Unity Android app.", className);
      }
      catch(final ClassNotFoundException e)
      {
          NxLogger.verbose(TAG, "[isUnity] %s class not found. Assuming this "
              + "is a native Android app now. %s", className, e.getMessage());
      }

      return result;
  }
  
  /**
   * Extracts the stack trace from an exception.
   * @return String
   */
  public static String getStackTraceAsString(Throwable e)
  {
	StringWriter result = new StringWriter();
	PrintWriter printWriter = new PrintWriter(result);
	e.printStackTrace(printWriter);	
    return result.toString();
  }
  
  /**
  * Provides a MD5-digested String, given a String to digest.
  *
  * @param s
  * @return
  */
  public final static String md5(final String s)
  {
      String result = "";
      final String MD5 = "MD5";
      try {
          // Create MD5 Hash
          MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
          // getBytes() uses the platform default charset, so non-ASCII input can hash differently
          // across platforms; a null s throws NullPointerException, which is not caught here.
          digest.update(s.getBytes());
          byte messageDigest[] = digest.digest();
     
          // Create Hex String
          StringBuilder hexString = new StringBuilder();
          for (byte aMessageDigest : messageDigest) {
              // The mask turns the signed byte into 0..255 and the padding keeps two digits per
              // byte: byte -1 gives "ff", byte 10 gives "a" padded to "0a", so the result is 32
              // hex characters.
              String h = Integer.toHexString(0xFF & aMessageDigest);
              while (h.length() < 2)
                  h = "0" + h;
              hexString.append(h);
          }
          result = hexString.toString();
     
      } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      }
      // Stays the empty string when the MD5 algorithm is unavailable.
      return result;
  }
  
  public static boolean isNullOrEmptyString(String input)
  {
	  return (input == null || input.length() <= 0);
  }

public static String createPartnerIdForAppId(String appId) {
	String returnValue = "map";
	
	// Ids match ignoring case, so "DWU" picks the same entry as "dwu"; null, empty or unlisted ids
	// all give the default "map".
	if(isNullOrEmptyString(appId))
		returnValue = "map";
	else if(appId.equalsIgnoreCase("dwu"))
		returnValue = "xpec";
	else if(appId.equalsIgnoreCase("returners"))
		returnValue = "ds";
	else if(appId.equalsIgnoreCase("woh"))
		returnValue = "fuero";
	else if(appId.equalsIgnoreCase("projectmr"))
		returnValue = "est";
	else if(appId.equalsIgnoreCase("tfa"))
		returnValue = "particlecity";
	else if(appId.equalsIgnoreCase("durango"))
		returnValue = "nexon";
	else if(appId.equalsIgnoreCase("maplem"))
		returnValue = "nsc";
	else if(appId.equalsIgnoreCase("boh"))
		returnValue = "popcorn";		
	else if(appId.equalsIgnoreCase("battlejack"))
		returnValue = "grandcru";	
	else
		returnValue = "map";
	
	return returnValue;
}
}
