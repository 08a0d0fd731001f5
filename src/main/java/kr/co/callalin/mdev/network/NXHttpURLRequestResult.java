/*
 * Holds one HTTP response as plain public fields: the body bytes, the status code, an error flag
 * with its message, and the headers by name.
 */
package kr.co.callalin.mdev.network;

import java.util.List;
import java.util.Map;

/**
 * The response of a NXHttpURLRequest.
 */
public class NXHttpURLRequestResult {

	/**
	 * The body; the error body for an error status. Empty when there was none.
	 */
	public byte[] bytes;

	public int httpStatus;

	/**
	 * True when the status is not 2xx; errmsg then holds the status line.
	 */
	public boolean bErr;

	public String errmsg;

	public Map<String, List<String>> responseHeaders;
}
