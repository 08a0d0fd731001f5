/*
 * Contract for checking one parameter: validateValue returns false when a value breaks the rule.
 */
package com.lanlevel.nxsignal.config;

/**
 * A rule that a parameter's value must meet.
 */
public interface ParamRestriction {

    boolean validateValue(Object value);
}
