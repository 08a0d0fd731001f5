package com.callalin.core;

/**
 * 버전
 */
public class NXToyVersion {
    /** SDK의 version */
    public static final String VERSION = "1.3.48";
}
