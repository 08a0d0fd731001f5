package kr.co.callalin.mdev.network;

/**
 * Receives the progress and the outcome of a NXHttpURLRequest, on the thread that runs exec.
 */
public interface NXHttpURLRequestDelegate {

	/**
	 * A response came, whatever its HTTP status.
	 */
	void onComplete(NXHttpURLRequestResult result);

	/**
	 * A chunk of the body arrived: the first length bytes of data; totalLength is the
	 * Content-Length, or -1 when the server sent none.
	 */
	void onDataReceive(byte[] data, int length, int totalLength);

	/**
	 * No response: the URL was bad or the connection failed. The message names the cause's
	 * class, e.g. "java.net.SocketTimeoutException: connect timed out".
	 */
	void onError(Exception e);
}
