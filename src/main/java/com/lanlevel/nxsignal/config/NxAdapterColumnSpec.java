/*
 * Describes one parameter an adapter accepts, either supplied from a value source or fixed by an
 * overwrite value. The constructor picks a ParamRestriction from data_type, always built from an
 * empty restrictions object, so no valid values or range ever apply. validateValue delegates to
 * that restriction and turns exceptions into error entries.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NxAdapterColumnSpec {
    private static final String TAG = "NxAdapterColumnSpec";

    private String parameterName;
    private boolean required;
    private String dataType;
    private String parameterValueSource;
    private String overwriteParameterValue;
    private List<String> errors = new ArrayList<>();

    private ParamRestriction restriction;


    public NxAdapterColumnSpec(JSONObject json) {
        try {
            this.parameterName = json.getString("parameter_name");
            this.required = json.getBoolean("required");
            this.dataType = json.getString("data_type");

            // When both keys exist, parameter_value_source wins and overwriteParameterValue stays
            // null; when neither exists, both stay null.
            if (json.has("parameter_value_source")) {
                this.parameterValueSource = json.getString("parameter_value_source");
                this.overwriteParameterValue = null;
            } else if (json.has("overwrite_parameter_value")) {
                this.parameterValueSource = null;
                this.overwriteParameterValue = json.getString("overwrite_parameter_value");
            }

            if ((json.has("parameter_value_source") && json.has("overwrite_parameter_value")) ||
                    (!json.has("parameter_value_source") && !json.has("overwrite_parameter_value"))) {
                NxLogger.warn(TAG, "[NxAdapterColumnSpec] Parameter " + this.parameterName + " has both parameter value " +
                        "source and overwrite parameter value filled out. Using overwrite value.");
            }

            // Restrictions are built from an empty JSON object.
            JSONObject restrictionsJson = new JSONObject();

            if (this.dataType.equalsIgnoreCase("string")) {
                this.restriction = new StringRestriction(restrictionsJson);
            } else if (this.dataType.equalsIgnoreCase("boolean") || this.dataType.equalsIgnoreCase("bool")) {
                this.restriction = new BooleanRestriction();
            } else {
                // Any other data type lands here. An unknown one such as "double" does not throw,
                // because the empty JSON means no number is ever parsed, and validateValue then
                // passes any Number.
                this.restriction = new NumberRestriction(this.dataType, restrictionsJson);
            }
        } catch (JSONException ex) {
            NxLogger.error(TAG, "[NxAdapterColumnSpec] Exception occurred during constructor of adapter column spec %s",
                    ex.getMessage());
        }
    }

    /**
     * True whenever no overwrite value was stored, including when neither source key was present.
     */
    public boolean doesValueNeedToBeSet() {
        return this.overwriteParameterValue == null;
    }

    public String getParameterName() {
        return parameterName;
    }

    public boolean isRequired() {
        return required;
    }

    public String getDataType() {
        return dataType;
    }

    public String getParameterValueSource() {
        return parameterValueSource;
    }

    public String getOverwriteParameterValue() {
        return overwriteParameterValue;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Never throws: any exception from the restriction, including when construction failed and
     * restriction is null, is added to errors and logged, and false is returned.
     */
    boolean validateValue(Object value) {
        boolean result = false;
        try {
            if (restriction == null) {
                NxLogger.error(TAG, "[validateValue] Restriction for parameter %s is null", parameterName);
            }
            result = this.restriction.validateValue(value);
        } catch (Exception ex) {
            this.errors.add(ex.getMessage());
            NxLogger.error(TAG, "[validateValue] Exception occurred, %s", ex.getMessage());
        }
        return result;
    }
}
