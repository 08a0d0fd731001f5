/*
 * Parses client analytics settings from a JSON object into a key-value map and serves them by key.
 * The API and config server URL sections are stored both as nested maps inside that map and as
 * separate maps for direct lookup. A missing or mistyped field stops parsing at that field and
 * records the JSONException message, which isValid then reports.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NxClientAnalyticsConfig {
    private Map<String, Object> configValues = new HashMap<>();

    private List<String> errors = new ArrayList<>();

    private Map<String, Object> apiUrls;
    private Map<String, Object> configServerUrls;
    private Set<String> keys;

    /**
     * Fields are read in order, so after an exception every later field stays absent and
     * getConfigValue returns null for it; e.g. a missing partner_id also leaves app_id and the
     * rest unset.
     */
    public NxClientAnalyticsConfig(JSONObject objConfig) {
        try {
            apiUrls = NxUtils.convertJSONObjectToMap(objConfig.getJSONObject("api_server_url"));
            configServerUrls = NxUtils.convertJSONObjectToMap(objConfig.getJSONObject("config_server_url"));
            configValues.put("config_server_url", configServerUrls);
            configValues.put("api_server_url", apiUrls);
            configValues.put("max_log_size", objConfig.getInt("max_log_size"));
            configValues.put("remote_logging", objConfig.getBoolean("remote_logging"));
            configValues.put("partner_id", objConfig.getString("partner_id"));
            configValues.put("app_id", objConfig.getString("app_id"));
            // Read from config_version but stored under the key sdk_version_config.
            configValues.put("sdk_version_config", objConfig.getString("config_version"));
            configValues.put("error_event_channel_enabled", objConfig.getBoolean("error_event_channel_enabled"));
        }
        catch (JSONException je) {
            errors.add(je.getMessage());
        }
    }

    /**
     * Throws NullPointerException when urlType is not a key, or when api_server_url failed to
     * parse and apiUrls is null.
     */
    public String getApiUrl(String urlType) {
        return apiUrls.get(urlType).toString();
    }

    public String getConfigServerURLs(String serverUrl) {
        return configServerUrls.get(serverUrl).toString();
    }

    public Object getConfigValue(String configValueKey) {
        return configValues.get(configValueKey);
    }

    public boolean isValid() {
        return errors.isEmpty();
    }
}
