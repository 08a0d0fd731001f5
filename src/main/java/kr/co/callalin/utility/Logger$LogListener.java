/*
 * Receives each prefixed line that Logger forwards while debugging is enabled.
 */
package kr.co.callalin.utility;

public interface Logger$LogListener {
	void onLog(String msg);
}
