package com.lanlevel.nxsignal;

/**
 * Options used for `reportEconEvent`
 * @see NxSignal#reportEconEvent(NxSignalEconType, String, Long, Long, String, String, String, java.util.Map)
 */
public enum NxSignalEconType {
    /**
     * toString gives the wire name, which is what event params carry.
     */
    EARN ("earn", 1),
    SPEND ("spend", 2);

    private int intValue;
    private String wireName;

    /**
     * Construct the enum object from a given string and numeric value
     @param name the type represented as a string ('earn' or 'spend')
     @param value the type represented as an integer
     */
    NxSignalEconType(String name, int value) {
        intValue = value;
        wireName = name;
    }

    @Override
    public String toString() {
        return wireName;
    }

    /**
     * Numeric code given to each constant; it is separate from the ordinal.
     */
    public int toInt() {
        return intValue;
    }
}
