/*
 * Built from a JSON restriction object. When the object has a valid_values array, each entry is
 * read as a string into a set. validateValue rejects null and any value whose text form is not in
 * the set, and logs an error for either rejection.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates text against an optional set of allowed values ("valid_values"), as NumberRestriction
 * does for numbers; without one any non-null value passes.
 */
public class StringRestriction implements ParamRestriction {
    private static final String TAG = "StringRestriction";

    /**
     * Null when the JSON had no valid_values, which lets any non-null value pass; an empty array
     * instead rejects every value.
     */
    private Set<String> validValues;

    public StringRestriction(JSONObject restriction) throws JSONException {
        if (restriction.has("valid_values")) {
            JSONArray valuesArray = restriction.getJSONArray("valid_values");
            // getString also accepts non-string entries, so a number 5 in the array is stored as
            // "5".
            this.validValues = new HashSet<String>();
            for (int i = 0; i < valuesArray.length(); i++) {
                this.validValues.add(valuesArray.getString(i));
            }
        }
    }

    @Override
    public boolean validateValue(Object value) {
        if (value == null) {
            NxLogger.error(TAG, "[validateValue] Value is null");
            return false;
        }
        // The value's text form is compared, so an Integer 5 matches an allowed "5".
        if (validValues != null && !validValues.contains(value.toString())) {
            NxLogger.error(TAG, "[validateValue] Value %s is not one of the valid values.", value);
            return false;
        }
        return true;
    }
}
