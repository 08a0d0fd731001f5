/*
 * Parses one adapter's entry into an identifier, enabled flag, logging level, a flat settings map
 * and a map from event name to parameter specs. Settings under data are copied as-is, except that
 * ios_data is dropped and android_data's own keys are lifted to the top level. The flush and
 * batching getters read event_processing_triggers from that map on each call and fall back to
 * fixed defaults when the inner key cannot be read as an int. Any parse failure stops the
 * remaining parsing and is recorded in errors, so isValid() turns false.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NxAdapterConfiguration {
    private String adapterIdentifier;
    private boolean enabled;
    private String loggingLevel;

    /**
     * Values keep their org.json types, so event_processing_triggers is held as a JSONObject.
     */
    private Map<String, Object> configurationData = new HashMap<>();
    private Map<String, Map<String, NxAdapterColumnSpec>> supportedEvents = new HashMap<>();

    /**
     * Holds exception messages; even a null message counts as an error.
     */
    private ArrayList errors = new ArrayList<>();

    private static final String TAG = "NxAdapterConfiguration";

    public NxAdapterConfiguration(JSONObject json) {
        try {
            adapterIdentifier = json.getString("adapter_identifier");
            enabled = json.getBoolean("enabled");
            loggingLevel = json.getString("logging_level");

            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                Iterator<String> keys = data.keys();
                String keyString;
                Object value;
                while (keys.hasNext()) {
                    keyString = keys.next();

                    if (!keyString.equalsIgnoreCase("ios_data")) {
                        // android_data keys go straight into configurationData, so one that
                        // repeats a top-level data key replaces it or is replaced, depending on
                        // key iteration order.
                        if (keyString.equalsIgnoreCase("android_data")) {
                            JSONObject androidData = data.getJSONObject("android_data");
                            Iterator<String> androidDataKeys = androidData.keys();
                            String androidKey;
                            while (androidDataKeys.hasNext()) {
                                androidKey = androidDataKeys.next();
                                value = androidData.get(androidKey);
                                configurationData.put(androidKey, value);
                                if (androidKey.equalsIgnoreCase("android_package") && value != null) {
                                    // Check whether the adapter class exists at runtime.
                                    try {
                                        // Only checks that the named class loads: a missing class
                                        // is logged as a warning and parsing continues, while a
                                        // non-string value throws ClassCastException and is
                                        // recorded by the outer catch.
                                        Class.forName(((String) value));
                                    } catch (ClassNotFoundException ex) {
                                        NxLogger.warn(TAG, "[NxAdapterConfiguration] Adapter Class Not Found" + ex.getMessage());
                                    }
                                }
                            }
                        } else {
                            configurationData.put(keyString, data.get(keyString));
                        }
                    }
                }
            }

            if (json.has("events_supported")) {
                JSONObject eventsSupported = json.getJSONObject("events_supported");
                Iterator<String> eventsKeys = eventsSupported.keys();
                JSONObject eventJson;
                JSONArray parametersJson;
                JSONObject parameterJson;
                NxAdapterColumnSpec parameterSpec;
                while (eventsKeys.hasNext()) {
                    String key = eventsKeys.next();
                    eventJson = eventsSupported.getJSONObject(key);
                    // Every event must hold a parameters array; a missing one aborts all remaining
                    // events.
                    parametersJson = eventJson.getJSONArray("parameters");

                    Map<String, NxAdapterColumnSpec> parametersMap = new HashMap<>();
                    for (int i = 0; i < parametersJson.length(); ++i) {
                        parameterJson = parametersJson.getJSONObject(i);
                        // NxAdapterColumnSpec swallows its own JSON errors, so a bad parameter
                        // still enters the map, under a null key if parameter_name was missing. A
                        // later parameter with the same name replaces the earlier one.
                        parameterSpec = new NxAdapterColumnSpec(parameterJson);
                        parametersMap.put(parameterSpec.getParameterName(), parameterSpec);
                    }
                    supportedEvents.put(key, parametersMap);
                }
            }

        } catch (JSONException ex) {
            errors.add(ex.getMessage());
            NxLogger.error(TAG, "[NxAdapterConfiguration] " + ex.getMessage());
        } catch (Exception ex) {
            errors.add(ex.getMessage());
            NxLogger.error(TAG, "[NxAdapterConfiguration] " + ex.getMessage());
        }
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public String getAdapterIdentifier() {
        return adapterIdentifier;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLoggingLevel() {
        return loggingLevel;
    }

    public Map<String, Object> getConfigurationData() {
        return configurationData;
    }

    public Map<String, Map<String, NxAdapterColumnSpec>> getSupportedEvents() {
        return supportedEvents;
    }

    /**
     * Reads number_of_events_in_queue_flush_threshold, defaulting to 20 when getInt throws
     * JSONException.
     */
    public int getFlushMaxQueue() {
        int result;
        JSONObject eventProcessingTriggers = (JSONObject) this.configurationData.get("event_processing_triggers");
        try {
            result = eventProcessingTriggers.getInt("number_of_events_in_queue_flush_threshold");
        } catch (JSONException ex) {
            result = 20;
            NxLogger.error(TAG, "[getFlushMaxQueue] Error obtaining %s due to %s. Using default value %d",
                    "number_of_events_in_queue_flush_threshold", ex.getMessage(), result);
        }
        return result;
    }

    /**
     * Rebuilds a set from trigger_events on every call and checks whether eventName is in it by
     * equals, so "Purchase" does not match "purchase".
     */
    public boolean isFlushTrigger(String eventName) {
        JSONObject eventProcessingTriggers = (JSONObject) this.configurationData.get("event_processing_triggers");
        JSONArray triggerEvents = null;
        try {
            triggerEvents = eventProcessingTriggers.getJSONArray("trigger_events");
        } catch (JSONException ex) {
            NxLogger.error(TAG, "[isFlushTrigger] Error obtaining %s from JSONObject.", "trigger_events");
        }
        List flushTriggers = NxUtils.convertJSONArrayToList(triggerEvents);
        HashSet<Object> flushTriggerSet = new HashSet<>(flushTriggers);

        return flushTriggerSet.contains(eventName);
    }

    /**
     * Casts the stored value to Integer and unboxes it, so the key must be present and hold an
     * int; no default applies.
     */
    public int getMaxEventsPerBatchSend() {
        Integer value = (Integer) this.configurationData.get("max_events_per_batch_send");
        return value;
    }

    /**
     * Same lookup as getFlushMaxQueue, with a default of 60.
     */
    public int getTimeTillBatchSendingToServer() {
        int result;
        JSONObject eventProcessingTriggers = (JSONObject) this.configurationData.get("event_processing_triggers");
        try {
            result = eventProcessingTriggers.getInt("time_till_batch_sending_to_server");
        } catch (JSONException ex) {
            result = 60;
            NxLogger.error(TAG, "[getTimeTillBatchSendingToServer] Error obtaining %s due to %s Using default value %d",
                    "time_till_batch_sending_to_server", ex.getMessage(), result);
        }
        return result;
    }

    /**
     * Same lookup again, with a default of 1.
     */
    public int getSendCooldown() {
        int result;
        JSONObject eventProcessingTriggers = (JSONObject) this.configurationData.get("event_processing_triggers");
        try {
            result = eventProcessingTriggers.getInt("send_cooldown");
        } catch (JSONException ex) {
            result = 1;
            NxLogger.error(TAG, "[getSendCooldown] Error obtaining %s due to %s Using default value %d",
                    "send_cooldown", ex.getMessage(), result);
        }
        return result;
    }
}
