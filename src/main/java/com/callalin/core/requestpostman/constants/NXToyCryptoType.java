/*
 * Crypto modes with fixed integer codes 0 to 2, read through getValue, not ordinal.
 */
package com.callalin.core.requestpostman.constants;

public enum NXToyCryptoType {
    NONE(0),
    COMMON(1),
    NPSN(2)
    ;

    private int value;

    NXToyCryptoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
