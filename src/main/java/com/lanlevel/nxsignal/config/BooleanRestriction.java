/*
 * Validates that a parameter value is a boolean, for column specs whose type is "boolean" or
 * "bool". It compares the value's toString() text, ignoring case, with true and false, after first
 * mapping "0" and "1" to those words.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

public class BooleanRestriction implements ParamRestriction {
    private static final String TAG = "BooleanRestriction";
    /**
     * Checks whether the value is a boolean, accepting "0" and "1" as false and true.
     */
    @Override
    public boolean validateValue(Object value) {
        // A null value fails before toString() is reached, so no NullPointerException is thrown
        // here.
        if (value == null) {
            NxLogger.error(TAG, "[validateValue] Value is null");
            return false;
        }

        String booleanStringValue = value.toString();
        if (booleanStringValue.equalsIgnoreCase("0")) {
            booleanStringValue = Boolean.FALSE.toString();
        } else if (booleanStringValue.equalsIgnoreCase("1")) {
            booleanStringValue = Boolean.TRUE.toString();
        }

        // Example: Boolean.TRUE, "TRUE" and Integer 1 (text "1") all pass, while "yes" or 2 fail
        // and are logged.
        if (!booleanStringValue.equalsIgnoreCase("false") && !booleanStringValue.equalsIgnoreCase("true")) {
            NxLogger.error(TAG, "[validateValue] Boolean value of object does not equal true or false.");
            return false;
        }

        return true;
    }
}
