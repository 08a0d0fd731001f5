/*
 * Holds a version string as a compile-time constant.
 */
package kr.co.callalin.toy;

public class NXToyVersion {

	public static final String VERSION = "1.3.34";
}
