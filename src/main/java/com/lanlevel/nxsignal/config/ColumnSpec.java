/*
 * Holds one column definition parsed from JSON and pairs it with a ParamRestriction chosen from
 * the transport type. The constructor never throws: every failure is caught and its message goes
 * into errors. Callers check isValid() and isSourceValid(). validateValue() delegates to the
 * restriction, which stays null when the source is invalid or parsing failed.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ColumnSpec {
    private static final String TAG = "ColumnSpec";

    private String columnName;
    private String shortname;
    private boolean required;
    private String transportType;
    private String valueSource;
    /** Valid source type const values. */
    private static final String[] SOURCE_TYPE_VALUES = {"DEVELOPER", "SDK", "DEVELOPER|SDK", "SDK|DEVELOPER"};
    /** List containing valid source types. */
    public static final List<String> validSourceTypes = Arrays.asList(SOURCE_TYPE_VALUES);

    private ParamRestriction restriction;
    private List<String> errors = new ArrayList<>();
    /**
     * Defaults to false, so it also reads false when parsing throws before the source check.
     */
    private boolean sourceValid;

    ColumnSpec(JSONObject columnSpec) {
        try {
            this.columnName = columnSpec.getString("column_name");
            this.shortname = columnSpec.getString("shortname");
            this.required = columnSpec.getBoolean("required");
            this.transportType = columnSpec.getString("transport_type");
            this.valueSource = columnSpec.getString("value_source");

            // Build ParamRestriction
            if(!validSourceTypes.contains(valueSource)) {
                sourceValid = false;
                return;
            }
            sourceValid = true;
            // Only the string and number branches read the restrictions object, so a missing
            // restrictions key is recorded as an error for those types but not for booleans.
            if(transportType.equalsIgnoreCase("string")) {
                this.restriction = new StringRestriction(columnSpec.getJSONObject("restrictions"));
            }
            // There are two possible values to represent boolean.
            else if (transportType.equalsIgnoreCase("boolean") || transportType.equalsIgnoreCase("bool")) {
                this.restriction = new BooleanRestriction();
            } else {
                // Number restriction for all other transport types.
                this.restriction = new NumberRestriction(this.transportType, columnSpec.getJSONObject("restrictions"));
            }

            // Check if required fields are missing
            if (columnName == null) {
                this.errors.add("Missing Column Name: " + columnSpec.toString());
            }
            if (shortname == null) {
                this.errors.add("Missing Shortname: " + columnSpec.toString());
            }
            if (transportType == null) {
                this.errors.add("Missing transportType: " + columnSpec.toString());
            }

        } catch (Exception e) {
            // Catches Exception, so JSONException and runtime failures from restriction
            // constructors both land here; even a null message is added and makes isValid() false.
            NxLogger.error(TAG, "[ColumnSpec] Error occurred for while creating column spec for %s",
                    columnSpec.toString());
            this.errors.add(e.getMessage());
        }
    }


    boolean isValid() {
        return this.errors.isEmpty();
    }

    boolean isSourceValid() {
        return this.sourceValid;
    }

    protected String getColumnName() {
        return columnName;
    }

    public String getShortname() {
        return shortname;
    }

    protected boolean isRequired() {
        return required;
    }

    protected String getTransportType() {
        return transportType;
    }

    protected String getValueSource() {
        return valueSource;
    }

    /**
     * Returns the live list, so changes by callers affect isValid().
     */
    protected List<String> getErrors() {
        return errors;
    }

    /**
     * Call only when isSourceValid() and isValid() are both true; otherwise restriction is null.
     */
    protected boolean validateValue(Object value) {
        return this.restriction.validateValue(value);
    }
}
