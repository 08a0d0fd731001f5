package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The complete server configuration: analytics settings plus adapter configurations keyed by
 * adapter_identifier.
 */
public class NxConfiguration {
    private static final String TAG = "NxConfiguration";

    private NxAnalyticsConfiguration analyticsConfiguration;
    private Map<String, NxAdapterConfiguration> adapterConfigurations;
    private List<String> errors;

    /*
    * This constructor takes a JSONObject representing the complete server configuration,
    * containing the analytics configuration and the list of adapter configurations.
    * */
    NxConfiguration(JSONObject configJson) {
        this.errors = new ArrayList<>();
        this.adapterConfigurations = new HashMap<>();
        try {
            // Parse the analytics configuration
            JSONObject analyticsJson = configJson.getJSONObject("analytics_configuration");
            this.analyticsConfiguration = new NxAnalyticsConfiguration(analyticsJson);

            // Parse the adapter configurations
            JSONArray adaptersJson = configJson.getJSONArray("adapters");
            this.parseAdapterConfigurations(adaptersJson);
        } catch (JSONException ex) {
            // A missing analytics_configuration or adapters key is logged and added to errors,
            // so isValid() reports false and adapterConfigurations stays an empty map.
            Logger.getLogger(NxConfiguration.class.getName()).log(Level.SEVERE, null, ex);
            this.errors.add(ex.getMessage());
        }
    }

    private void parseAdapterConfigurations(JSONArray adapterConfigsJson) {
        adapterConfigurations = new HashMap<>();
        if (adapterConfigsJson.length() != 0) {
            for (int i = 0; i< adapterConfigsJson.length(); ++i) {
                try {
                    JSONObject adapterJson = adapterConfigsJson.getJSONObject(i);
                    NxAdapterConfiguration adapterConfiguration = new NxAdapterConfiguration(adapterJson);
                    // Adapters with the same identifier replace earlier ones, and one whose
                    // identifier failed to parse is stored under a null key; invalid adapters are
                    // kept rather than dropped.
                    adapterConfigurations.put(adapterConfiguration.getAdapterIdentifier(), adapterConfiguration);
                } catch (JSONException ex) {
                    NxLogger.error(TAG, "[parseAdapterConfigurations] " + ex.getMessage());
                }
            }
        }
    }

    public NxAnalyticsConfiguration getAnalyticsConfiguration() {
        return analyticsConfiguration;
    }

    /**
     * Wether this configuration is valid or not, a configuration is considered invalid if errors have been
     * added to the internal error list or the analytics configuration is invalid.
     *
     * @return true if this configuration is valid, false if not.
     */
    public boolean isValid() {
        // Adapter configurations play no part in this result; callers need to check each one's
        // isValid() themselves.
        return errors.isEmpty() && this.analyticsConfiguration.isValid();
    }

    /**
     * The loaded NxConfiguration contains a map of NxAdapterConfiguration objects.
     * Each NxAdapterConfiguration object contains information relating to a specific adapter,
     * such as the adapter_identifier.
     * This getter returns the entire map of available adapters.
     *
     * @return The map of available NxAdapterConfigurations
     */
    public Map<String, NxAdapterConfiguration> getAdapterConfigurations() {
        return this.adapterConfigurations;
    }

    /**
     * This getter will return any NxAdapterConfiguration object mapped to the value passed in as
     * the 'adapter_identifier'
     *
     * @param adapterIdentifier The identifier respective of an adapter to retrieve.
     * @return The NxAdapterConfiguration corresponding to the adapterIdentifier
     */
    public NxAdapterConfiguration getAdapterConfiguration(String adapterIdentifier) {
        return this.adapterConfigurations.get(adapterIdentifier);
    }

    public List<String> getErrors() {
        return this.errors;
    }
}
