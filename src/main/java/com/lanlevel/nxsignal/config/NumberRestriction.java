/*
 * Validates numeric values for a transport type of float, integer, long or short. The constructor
 * reads an optional valid_values list and an optional range with exclusive flags, converting each
 * entry through parseNumber. validateValue then either tests membership in the valid values or
 * checks the bounds with compareNumbers, which narrows both sides to the transport type first.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberRestriction implements ParamRestriction {
    private static final String TAG = "NumberRestriction";

    private String transportType;
    /**
     * Null unless valid_values is present; once set, it replaces the range check entirely.
     */
    private Set<Number> validValues;
    private Number minValue;
    private Number maxValue;
    /**
     * Only read when a range key exists; each bound is inclusive by default.
     */
    private boolean minExclusive = false;
    private boolean maxExclusive = false;

    private static final String FLOAT_TYPE = "float";
    private static final String INTEGER_TYPE = "integer";
    private static final String LONG_TYPE = "long";
    private static final String SHORT_TYPE = "short";

    NumberRestriction(String transportType, JSONObject restriction) throws JSONException {
        this.transportType = transportType;

        if (restriction.has("valid_values")) {
            JSONArray valuesArray = restriction.getJSONArray("valid_values");
            this.validValues = new HashSet<Number>();

            for (int i = 0; i < valuesArray.length(); i++) {
                // Entries go through toString(), so 5 and "5" both parse; a non-numeric string
                // throws NumberFormatException out of the constructor.
                this.validValues.add(parseNumber(this.transportType, valuesArray.get(i).toString()));
            }
        }

        if (restriction.has("range")) {
            JSONArray rangeArray = restriction.getJSONArray("range");
            // A one-element range sets only a minimum, and any elements past the second are
            // ignored; [0, 10] gives min 0 and max 10.
            if (rangeArray != null && rangeArray.length() > 0) {
                this.minValue = parseNumber(this.transportType, rangeArray.get(0).toString());
                if (rangeArray.length() > 1) {
                    this.maxValue = parseNumber(this.transportType, rangeArray.get(1).toString());
                }
            }

            if (restriction.has("range_min_exclusive")) {
                this.minExclusive = restriction.getBoolean("range_min_exclusive");
            }
            if (restriction.has("range_max_exclusive")) {
                this.maxExclusive = restriction.getBoolean("range_max_exclusive");
            }
        }
    }

    private static Number parseNumber(String transportType, String numberString) {
        Number number;

        // Type names match ignoring case, so "INTEGER" selects Integer; "double" or "int" is
        // logged and throws UnsupportedOperationException, and for integer types "2.5" throws
        // NumberFormatException.
        if (transportType.equalsIgnoreCase(FLOAT_TYPE)) {
            number = new Float(numberString);
        } else if (transportType.equalsIgnoreCase(INTEGER_TYPE)) {
            number = new Integer(numberString);
        } else if (transportType.equalsIgnoreCase(LONG_TYPE)) {
            number = new Long(numberString);
        } else if (transportType.equalsIgnoreCase(SHORT_TYPE)) {
            number = new Short(numberString);
        } else {
            NxLogger.error(TAG, "[convertType] Unrecognized transport type for NumberRestriction: %s", transportType);
            throw new UnsupportedOperationException("Unrecognized transport type for NumberRestriction: " + transportType);
        }

        return number;
    }

    /**
     * Returns the sign of lhs against rhs after narrowing both to the transport type, or null for
     * an unknown type. Narrowing can change values: as short, 70000 becomes 4464.
     */
    private static Integer compareNumbers(String transportType, Number lhs, Number rhs) {
        Integer result = null;

        if (transportType.equalsIgnoreCase(FLOAT_TYPE)) {
            result = new Float(lhs.floatValue()).compareTo(rhs.floatValue());
        } else if (transportType.equalsIgnoreCase(INTEGER_TYPE)) {
            result = new Integer(lhs.intValue()).compareTo(rhs.intValue());
        } else if (transportType.equalsIgnoreCase(LONG_TYPE)) {
            result = new Long(lhs.longValue()).compareTo(rhs.longValue());
        } else if (transportType.equalsIgnoreCase(SHORT_TYPE)) {
            result = new Short(lhs.shortValue()).compareTo(rhs.shortValue());
        } else {
            NxLogger.error(TAG, "[compareNumbers] TransportType not supported: %s", transportType);
        }

        return result;
    }

    /**
     * Checks whether the value is a number within the valid values or the configured range.
     */
    @Override
    public boolean validateValue(Object value) {
        // Validate Object
        if (value == null) {
            NxLogger.error(TAG, "[validateValue] Value is null");
            return false;
        } else if (!(value instanceof Number)) {
            NxLogger.error(TAG, "[validateValue] Value is not a number");
            return false;
        }

        // Check if valid values are specified and check if value is contained.
        if (this.validValues != null) {
            // HashSet membership needs the same boxed class as well as the same value: with type
            // integer, Integer 3 matches but Long 3L or Float 3.0f does not.
            return this.validValues.contains((Number) value);
        }

        if (this.minValue != null) {
            // minValue is the left operand, so a positive result means the value is below the
            // minimum. With min 0, -1 gives 1 and fails, while 0 gives 0 and fails only when
            // minExclusive is set.
            Integer result = compareNumbers(this.transportType, this.minValue, (Number) value);

            // An unknown transport type makes compareNumbers return null, which fails the value.
            if (result == null) {
                return false;
            }

            if (this.minExclusive) {
                if (result >= 0) {
                    NxLogger.error(TAG, "[validateValue] Failed %s is not greater than %s", ((Number) value).toString(), this.minValue.toString());
                    return false;
                }
            } else if (result > 0) {
                NxLogger.error(TAG, "[validateValue] Failed %s is not greater than or equal to %s", ((Number) value).toString(), this.minValue.toString());
                return false;
            }

        }

        if (this.maxValue != null) {
            // maxValue is again the left operand, so a negative result means the value is too
            // large. With max 10, the value 10 gives 0 and fails only when maxExclusive is set.
            Integer result = compareNumbers(this.transportType, this.maxValue, (Number) value);

            if (result == null) {
                return false;
            }

            if (this.maxExclusive) {
                if (result <= 0) {
                    NxLogger.error(TAG, "[validateValue] Failed %s is not less than %s", ((Number) value).toString(), this.maxValue.toString());
                    return false;
                }
            } else if (result < 0) {
                NxLogger.error(TAG, "[validateValue] Failed %s is not less than or equal to %s", ((Number) value).toString(), this.maxValue.toString());
                return false;
            }
        }

        // With no valid values and no range, any non-null Number passes.
        return true;
    }
}
