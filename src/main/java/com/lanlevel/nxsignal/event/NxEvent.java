/*
 * Represents an analytics event as a type, a priority, a parameter map and a separate extras map.
 * An event is built either from those values or from a JSON object with event_type, priority and
 * parameters keys. toString writes those three keys back as JSON text, and toEventJSON returns the
 * parameters alone, so extras never appear in either output.
 */
package com.lanlevel.nxsignal.event;

import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to represent an analytics event
 *
 */
public class NxEvent {
    private static final String TAG = "NxEvent";
    private static final String EVENT_TYPE_KEY = "event_type";
    private static final String PRIORITY_KEY = "priority";
    private static final String PARAMETERS_KEY = "parameters";
    private final String eventType;
    private final Map<String, Object> extras;
    private final int priority;
    private final Map<String, Object> parameters;


    public NxEvent(String eventType, int priority, Map parameters, Map<String, Object> extras) {
        this.eventType = eventType;
        this.priority = priority;
        this.parameters = parameters;
        // A null extras map becomes an empty one, so getExtras never returns null for events built
        // here.
        this.extras = (extras == null) ? new HashMap<>() : extras;
    }

    /**
     * Throws JSONException when any of the three keys is missing or has the wrong type; extras
     * start empty because the JSON form carries none.
     */
    public NxEvent(JSONObject event_json) throws JSONException {
        this.eventType = event_json.getString(NxEvent.EVENT_TYPE_KEY);
        this.priority = event_json.getInt(NxEvent.PRIORITY_KEY);
        this.parameters = NxUtils.convertJSONObjectToMap(event_json.getJSONObject(NxEvent.PARAMETERS_KEY));
        this.extras = new HashMap<>();
    }

    public Map<String, Object> getParameters() { return parameters; }

    public String getEventType() { return eventType; }

    public int getPriority() {
        return priority;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        String res = null;
        try {
            JSONObject event = new JSONObject();
            event.put(NxEvent.PARAMETERS_KEY, new JSONObject(parameters));
            event.put(NxEvent.EVENT_TYPE_KEY, eventType);
            event.put(NxEvent.PRIORITY_KEY, priority);
            res = event.toString();
        } catch (JSONException ex) {
            Logger.getLogger(NxEvent.class.getName()).log(Level.SEVERE, null, ex);
        }
        return res;
    }

    public JSONObject toEventJSON() {
        // Parameters are copied key by key into a new map before the JSON object is built from it.
        Map map = new HashMap();
        for (String key : parameters.keySet()) {
            map.put(key, parameters.get(key));
        }
        return new JSONObject(map);
    }
}
