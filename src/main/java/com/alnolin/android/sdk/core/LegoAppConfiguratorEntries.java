/*
 * Parses the app configuration JSON into the process-wide singleton: Experience as a string, and
 * every LegoIdEndpoints member into a name-to-url map. A second parse overwrites matching names
 * and keeps the rest.
 */
package com.alnolin.android.sdk.core;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the app configuration: the app's experience and the LEGO ID endpoints
 * (among them "legoidconfiguration", the endpoint configuration's url), parsed from JSON shaped
 * like {"Experience":"...","LegoIdEndpoints":{"legoidconfiguration":"https://..."}}.
 */
public class LegoAppConfiguratorEntries {

	private static LegoAppConfiguratorEntries instance;

	private final HashMap<String, String> legoIdEndpoints = new HashMap<String, String>();
	private String experience = "";

	public static synchronized LegoAppConfiguratorEntries getInstance() {
		if (instance == null) {
			instance = new LegoAppConfiguratorEntries();
		}
		return instance;
	}

	public void setupAppConfigurationHashMap(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			// Read before the endpoints, so JSON with Experience but no LegoIdEndpoints object
			// still updates it; a missing Experience resets it to "".
			experience = json.optString("Experience", "");
			// Throws when the object is absent; the catch only prints it, and the map stays as it
			// was.
			JSONObject endpoints = json.getJSONObject("LegoIdEndpoints");
			Iterator<String> keys = endpoints.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				legoIdEndpoints.put(key, endpoints.getString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The live map, not a copy: a caller's changes affect every later reader.
	 */
	public HashMap<String, String> getLegoIdEndpoints() {
		return legoIdEndpoints;
	}

	public String getExperience() {
		return experience;
	}
}
