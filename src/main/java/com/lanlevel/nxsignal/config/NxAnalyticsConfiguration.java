/*
 * Parses the analytics section of the server configuration into a key-value map and a map of API
 * server URLs looked up by kind. NxClientAnalyticsConfig is built first, outside the try, so it
 * exists even when later parsing fails. A missing or mistyped key stops parsing at that point and
 * is recorded in errors for isValid(). getAdapterConfig fetches adapter settings from whatever
 * configuration NxConfigurationManager holds.
 */
package com.lanlevel.nxsignal.config;

import com.callalin.core.requestpostman.constants.NXToyServerURL;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NxAnalyticsConfiguration {
    private static final String TAG = "NxAnalyticsConfiguration";

    /**
     * Keys mirror the JSON, except that config_version is stored as sdk_version_config.
     */
    private Map<String, Object> configMap = new HashMap<>();
    private Map<String, Object> apiServerUrl;
    private List<String> errors = new ArrayList<>();
    private NxClientAnalyticsConfig clientConfig;

    public NxAnalyticsConfiguration(JSONObject config_json) {
        // The client's view of the same settings; it also wants a config_server_url.
        this.clientConfig = new NxClientAnalyticsConfig(config_json);
        try {
            this.apiServerUrl = NxUtils.convertJSONObjectToMap(config_json.getJSONObject("api_server_url"));
            this.configMap.put("api_server_url", this.apiServerUrl);
            // Keys are read in order, so a failure partway keeps the earlier entries, and
            // getConfigValue returns null for the later ones.
            this.configMap.put("max_log_size", config_json.getInt("max_log_size"));
            this.configMap.put("remote_logging", config_json.getBoolean("remote_logging"));
            this.configMap.put("partner_id", config_json.getString("partner_id"));
            this.configMap.put("app_id", config_json.getString("app_id"));
            this.configMap.put("sdk_version_config", config_json.getString("config_version"));
            this.configMap.put("error_event_channel_enabled", config_json.getBoolean("error_event_channel_enabled"));
        } catch (JSONException ex) {
            errors.add(ex.getMessage());
            NxLogger.error(TAG, "[NxAnalyticsConfiguration] " + ex.getMessage());
        } catch (Exception ex) {
            errors.add(ex.getMessage());
            NxLogger.error(TAG, "[NxAnalyticsConfiguration] " + ex.getMessage());
        }
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    /**
     * Returns null for an absent key; values keep their parsed types, for example max_log_size is
     * an Integer.
     */
    public Object getConfigValue(String key) {
        return this.configMap.get(key);
    }

    public String getApiServerUrl(String kind) {
        // Throws NullPointerException for an unknown kind, or if api_server_url failed to parse.
        // The setting "toy.server" points the URL at that server, keeping its path.
        return NXToyServerURL.route(apiServerUrl.get(kind).toString());
    }

    public NxClientAnalyticsConfig getClientConfig() {
        return clientConfig;
    }

    /**
     * The configuration of an adapter, from the configuration that holds these analytics settings.
     */
    public NxAdapterConfiguration getAdapterConfig(String adapterIdentifier) {
        // Asks the manager on every call, so it reflects the configuration loaded now; it returns
        // null when none is loaded or the identifier is unknown.
        NxConfiguration configuration = NxConfigurationManager.getInstance().getConfiguration();
        return configuration == null ? null : configuration.getAdapterConfiguration(adapterIdentifier);
    }

    public String getAppId() {
        return (String) this.configMap.get("app_id");
    }
}
