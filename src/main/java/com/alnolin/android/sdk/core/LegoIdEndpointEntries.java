package com.alnolin.android.sdk.core;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the cookie, resource and text entries parsed from the LEGO ID endpoint
 * JSON.
 */
public class LegoIdEndpointEntries {
	
	private static LegoIdEndpointEntries instance = null;
	
	private HashMap<String, String> cookieMap;
	private HashMap<String, String> resourceMap;
	private HashMap<String, Object> textMap;


	/**
	 * Start LegoIdEndpointEntries with no entries
	 */
	private LegoIdEndpointEntries(){
		cookieMap = new HashMap<String, String>();
		resourceMap = new HashMap<String, String>();
		textMap = new HashMap<String, Object>();
	}

	/**
	 * LEGO id endpoint entries singleton
	 */
	public synchronized static LegoIdEndpointEntries getInstance() {
		// Synchronized, so concurrent first calls create only one instance; the maps themselves
		// are not synchronized.
		if (instance == null) {
			instance = new LegoIdEndpointEntries();
		}
		return instance;
	}
	
	///
	/// Return entries / value for key from collections
	///
	
	public String returnEntryFromCookiesHashMap(String key){
		return this.cookieMap.get(key);
	}
	
	/**
	 * Maps key to value in the cookie map
	 */
	private void putCookie(String key, String value){
		this.cookieMap.put(key, value);
	}

	public String returnEntryFromResourcesHashMap(String key){
		return this.resourceMap.get(key);
	}
	
	/**
	 * Maps key to value in the resource map
	 */
	private void putResource(String key, String value){
		this.resourceMap.put(key, value);
	}

	/**
	 * Copy the entries of the given JSON object into a new map and store it under key in the texts map
	 */
	private void putText(String key, Object value){
		// value must be a JSONObject; the cast throws otherwise. Nested JSON values are stored as
		// they are, not converted.
		HashMap<String, Object> hashMapValue = new HashMap<String,Object>();
		JSONObject json = (JSONObject)value;
		Iterator<String> iterator = json.keys();
		while(iterator.hasNext()){
			String currentKey = (String)iterator.next();
			try {
				hashMapValue.put(currentKey, json.get(currentKey));
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		this.textMap.put(key, hashMapValue);
	}
	
	public HashMap<String, Object> returnTextsAsHashMap(){
		// Returns the live map, so callers' changes affect every user of the singleton.
		return this.textMap;
	}
	
	/**
	 * Parse the JSON string and fill the data structures
	 */
	public void setupHashMapsFromJsonString(String jsonString){
		
		try {

			JSONObject json = new JSONObject(jsonString);
			JSONObject cookiesJson = json.getJSONObject("Cookies");
			Iterator<String> iterator = cookiesJson.keys();
			while(iterator.hasNext()){
				String key = (String)iterator.next();
				this.putCookie(key, cookiesJson.getString(key));
			}

			//fill resources hashmap
			JSONObject resourcesJson = json.getJSONObject("Resources");
			iterator = resourcesJson.keys();
			while(iterator.hasNext()){
				String key = (String)iterator.next();
				this.putResource(key, resourcesJson.getString(key));
			}
			
			//fill texts hashmap
			JSONObject textsJson = json.getJSONObject("Texts");
			iterator = textsJson.keys();
			while(iterator.hasNext()){
				String key = (String)iterator.next();
				this.putText(key, textsJson.getJSONObject(key));
			}
			
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}	
}
