package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.NxSignalOptions;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton to parse/hold config info, then create the configuration object accordingly
 *
 */
public class NxConfigurationManager {
    private static final String TAG = "NxConfigurationManager";
    private static final String DEFAULT_CONFIG_VERSION = "0.0.0.0";
    private static NxConfigurationManager instance = null;
    private NxConfiguration configuration = null;
    private boolean ready = false;

    private NxConfigurationManager() {
        configuration = null;
    }

    /**
     * Synchronized so concurrent first calls create a single instance; setup itself is not
     * synchronized.
     */
    public static synchronized NxConfigurationManager getInstance() {
        if (instance == null) {
            instance = new NxConfigurationManager();
        }
        return instance;
    }

    /**
     * Set up the configuration
     *
     * @param options - This is the options object passed in from the game
     *
     * Only app_id and partner_id are taken from a passed-in config. If they are missing there,
     * the ones passed in via options are used, and a missing partner id is created from the app id.
     * The rest of the configuration is always built programmatically.
     */
    public void setup(NxSignalOptions options) {
        // Only app_id and partner_id are read from the parsed object; every other field of the
        // passed-in config is ignored.
        JSONObject analyticsConfigJobj = null;
        String gameId = null;
        String configEmbeddedPartnerId = null;
        //
        // Check if we have an existing config; if so, read the game id / partner id from it
        //
        String configString = options.getConfig();
        if (NxUtils.isNullOrEmptyString(configString)) {
            NxLogger.info(TAG, "[setup] no config passed-in. Config will be created programmatically");
        } else {
            NxLogger.info(TAG, "[setup] use the passed-in config");
            try {
                //
                // Parse out the analyticsConfiguration
                //
                JSONObject configJSON = new JSONObject(configString);
                // A missing analytics_configuration, app_id or partner_id throws JSONException,
                // which is caught below, so a config without partner_id also loses its app_id and
                // both fall back to options.
                analyticsConfigJobj = configJSON.getJSONObject("analytics_configuration");
                // The casts fail with ClassCastException, not JSONException, if app_id or
                // partner_id is not a string, and that exception is not caught here.
                gameId = (String) analyticsConfigJobj.get("app_id");
                configEmbeddedPartnerId = (String) analyticsConfigJobj.get("partner_id");
            } catch (JSONException e) {
                NxLogger.error(TAG, "[setup] Failed to convert passed-in config to JSONObject. %s", e.getMessage());
            }
        }
        //
        // Fall back to the game id passed in via options
        //
        if (NxUtils.isNullOrEmptyString(gameId) && !NxUtils.isNullOrEmptyString(options.getGame_id())) {
            gameId = options.getGame_id();
        }
        // With no game id, configuration keeps whatever value it had before, so ready below
        // reflects an earlier setup if one succeeded.
        if (NxUtils.isNullOrEmptyString(gameId)) {
            NxLogger.fatal(TAG, "[setup] Cannot retrieve gameId anywhere!");
        } else {
            //
            // partner id will either be in the config that the game passed-in
            // Or the game will pass in the partner id along with the game id
            // Finally, we have to create it ourselves (the new app case)
            //
            String partnerId = configEmbeddedPartnerId;
            // Order of precedence for partner id: passed-in config, then options, then one derived
            // from the game id.
            if (NxUtils.isNullOrEmptyString(partnerId) && !NxUtils.isNullOrEmptyString(options.getPartner_id())) {
                partnerId = options.getPartner_id();
            }
            if (NxUtils.isNullOrEmptyString(partnerId)) {
                partnerId = NxUtils.createPartnerIdForAppId(gameId);
            }
            //
            // Build the configuration from scratch
            //
            try {
                //
                // Create the analytics_configuration object
                //
                JSONObject newConfig = new JSONObject();
                JSONObject analyticsConfigurationJson = new JSONObject();
                analyticsConfigurationJson.put("partner_id", partnerId);
                analyticsConfigurationJson.put("app_id", gameId);
                analyticsConfigurationJson.put("error_event_channel_enabled", true);
                analyticsConfigurationJson.put("max_log_size", 10240);
                analyticsConfigurationJson.put("remote_logging", false);
                analyticsConfigurationJson.put("config_version", DEFAULT_CONFIG_VERSION);
                newConfig.put("analytics_configuration", analyticsConfigurationJson);
                //
                // Create and add the api_server_url object
                //
                JSONObject apiServerUrlJson = new JSONObject();
                apiServerUrlJson.put("prod", "https://api.analytics.service.example/");
                apiServerUrlJson.put("dev", "https://api-dev.analytics.service.example/");
                // api_server_url is nested inside analytics_configuration, not at the top level of
                // the config.
                analyticsConfigurationJson.put("api_server_url", apiServerUrlJson);
                //
                // Create the adapter specific portion of the config
                //
                JSONObject adapterConfigJSON = new JSONObject();
                adapterConfigJSON.put("adapter_identifier", "nxsignal");
                adapterConfigJSON.put("enabled", true);
                adapterConfigJSON.put("logging_level", "debug");
                //
                // Create adapter sub-level "data"
                //
                JSONObject dataJSON = new JSONObject();
                dataJSON.put("high_priority_threshold", 10);
                // Compression is disabled, so the -1 level is not applied while
                // batch_compression_enabled is false.
                dataJSON.put("batch_compression_level", -1);
                dataJSON.put("batch_compression_enabled", false);
                dataJSON.put("high_priority_events_droppable", true);
                dataJSON.put("max_events_per_batch_send", 30);
                // 10*1024 is 10240 entries, the same figure as max_log_size above.
                dataJSON.put("event_storage_limit", 10*1024);
                //
                // Create adapter sub-level "data"'s event_processing_triggers
                //
                JSONObject eventProcessingTriggersJSON = new JSONObject();
                eventProcessingTriggersJSON.put("send_cooldown", 1);
                eventProcessingTriggersJSON.put("number_of_events_in_queue_flush_threshold", 20);
                eventProcessingTriggersJSON.put("max_acceptable_queue_size", 100);
                eventProcessingTriggersJSON.put("time_till_batch_sending_to_server", 60);
                JSONArray triggerEventJSONArray = new JSONArray();
                triggerEventJSONArray.put("launch_f");
                triggerEventJSONArray.put("purchase_f");
                eventProcessingTriggersJSON.put("trigger_events", triggerEventJSONArray);
                dataJSON.put("event_processing_triggers", eventProcessingTriggersJSON);
                adapterConfigJSON.put("data", dataJSON);
                //
                // Create the adapters array, with nxsignal adapter configuration info
                //
                JSONArray adaptersJSONArray = new JSONArray();
                adaptersJSONArray.put(adapterConfigJSON);
                newConfig.put("adapters", adaptersJSONArray);
                //
                // Create the NxConfiguration object now
                //
                NxConfiguration programmaticConfig = new NxConfiguration(newConfig);
                // An invalid config clears any earlier configuration, so a failed setup always
                // leaves the manager not ready.
                if (programmaticConfig.isValid()) {
                    configuration = programmaticConfig;
                    NxLogger.info(TAG, "[setup] Config loaded.");
                } else {
                    NxLogger.error(TAG, "[setup] Config is not valid");
                    List<String> errorList = programmaticConfig.getErrors();
                    for ( int i = 0; i < errorList.size(); i++ ) {
                        NxLogger.verbose(TAG, errorList.get(i));
                    }
                    configuration = null;
                }
            } catch (JSONException e) {
                NxLogger.error(TAG, "[setup] Error creating config JSONObject. %s", e.getMessage());
            } catch (NullPointerException e) {
                NxLogger.error(TAG, "[setup] Config is null. %s", e.getMessage());
            }
        }
        // ready is recomputed on every setup call and only tracks whether configuration is
        // non-null.
        if (configuration != null) {
            ready = true;
            NxLogger.info(TAG, "[setup] NxConfigurationManager setup finished. Manager is ready and configuration is valid.");
        } else {
            ready = false;
            NxLogger.fatal(TAG, "[setup] NxConfigurationManager is NOT ready. Configuration is null.");
        }
    }

    /**
     * Null until a setup call builds a valid configuration.
     */
    public NxConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * The analytics part of the configuration, null until a setup call builds a valid one.
     */
    public NxAnalyticsConfiguration getAnalyticsConfiguration() {
        return configuration == null ? null : configuration.getAnalyticsConfiguration();
    }

    public boolean isReady() {
        return ready;
    }
}
