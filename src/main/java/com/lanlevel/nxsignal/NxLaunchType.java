/*
 * Fixed set of launch kinds, each holding the lowercase wire name that toString returns instead of
 * the constant name; for example, RESUME prints as resume.
 */
package com.lanlevel.nxsignal;

/**
 * Kinds of launch that a launch event reports.
 * @see NxSignal#reportLaunchEvent(NxLaunchType)
 */
public enum NxLaunchType {
    /**
     * toString gives the wire name that the launch_type parameter carries.
     */
    APP_OPEN ("app_open"),
    RESUME ("resume"),
    LOGIN ("login");

    private String wireName;

    NxLaunchType(String name) {
        wireName = name;
    }

    @Override
    public String toString() {
        return wireName;
    }
}
