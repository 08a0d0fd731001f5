/*
 * Request methods, each carrying a fixed integer code 0 to 3 exposed by getValue.
 */
package com.callalin.core.requestpostman.constants;

public enum NXToyRequestMethod {

    GET(0),
    POST(1),
    PUT(2),
    DELETE(3),
    ;

    private int value;

    NXToyRequestMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
