/*
 * Sends one HTTP request synchronously with HttpURLConnection and reports to an
 * NXHttpURLRequestDelegate on the same thread. Headers and parameters are collected in insertion
 * order first; exec then builds the URL or the form body from the parameters, sends the request
 * and reads the whole response into an NXHttpURLRequestResult. The body is read in chunks, and
 * each chunk is passed to the delegate's onDataReceive before onComplete. Any exception in
 * building, sending or reading ends in onError instead.
 */
package kr.co.callalin.mdev.network;

import com.callalin.core.log.NXLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import unnamed.RequestHostnameVerifier;

/**
 * <pre>
 * HttpURLConnection 요청
 * One HTTP request. exec sends it on the calling thread, which must not be the UI thread, and tells the
 * delegate the outcome before it returns.
 * </pre>
 */
public class NXHttpURLRequest {

	/**
	 * Used for the connect timeout and the read timeout alike, so a stalled read also fails after
	 * 30 seconds.
	 */
	private static final int TIMEOUT_MILLIS = 30 * 1000;

	private final String method;
	private final NXHttpURLRequestDelegate delegate;
	private final String url;
	private final int requestCode;

	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	/**
	 * Keyed maps, so a second addParameter with the same name replaces the value and keeps its
	 * first position.
	 */
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	/**
	 * @param method      "GET", "POST", "PUT" or "DELETE"
	 * @param requestCode the caller's number for the request, shown in the log
	 */
	public NXHttpURLRequest(String method, NXHttpURLRequestDelegate delegate, String url, int requestCode) {
		// Upper-casing lets "post" match the "POST" and "PUT" checks in exec; setRequestMethod
		// also takes only upper-case names.
		this.method = method == null ? "GET" : method.toUpperCase();
		this.delegate = delegate;
		this.url = url;
		this.requestCode = requestCode;
	}

	/**
	 * Sets a request header; a later value for the same name replaces the earlier.
	 */
	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	/**
	 * Adds a parameter: to the query string for GET and DELETE, to the form body for POST and
	 * PUT. Names and values are URL-encoded in UTF-8.
	 */
	public void addParameter(String name, String value) {
		parameters.put(name, value);
	}

	/**
	 * Sends the request and waits for the whole response. Any HTTP status reaches onComplete;
	 * a failure with no response reaches onError.
	 */
	public void exec() {
		NXLog.debug("NXHttpURLRequest exec " + requestCode + " : " + method + " " + url);
		NXHttpURLRequestResult result = new NXHttpURLRequestResult();
		HttpURLConnection connection = null;
		try {
			String query = encodeParameters();
			boolean hasBody = "POST".equals(method) || "PUT".equals(method);
			String target = url;
			if (!hasBody && query.length() > 0) {
				target = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
			}

			connection = (HttpURLConnection) new URL(target).openConnection();
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setHostnameVerifier(new RequestHostnameVerifier(this));
			}
			connection.setRequestMethod(method);
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setUseCaches(false);
			connection.setDoInput(true);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}

			if (hasBody) {
				byte[] body = query.getBytes("UTF-8");
				// The check ignores case, so a caller's "content-type" header is kept and not
				// overwritten.
				if (!hasHeader("Content-Type")) {
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
				connection.setDoOutput(true);
				// The exact body length is declared, so no chunked encoding is used and exactly
				// body.length bytes must be written.
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
					out.flush();
				} finally {
					out.close();
				}
			}

			result.httpStatus = connection.getResponseCode();
			result.responseHeaders = connection.getHeaderFields();
			// Any status outside 200-299, redirects that were not followed included, is flagged,
			// but it still reaches onComplete rather than onError.
			result.bErr = result.httpStatus < 200 || result.httpStatus >= 300;
			if (result.bErr) {
				result.errmsg = "HTTP " + result.httpStatus + " " + connection.getResponseMessage();
			}
			// For error statuses the body comes from the error stream, since getInputStream throws
			// on those; the error stream may be null, and readBody then gives an empty array.
			InputStream in = result.bErr ? connection.getErrorStream() : connection.getInputStream();
			// getContentLength gives -1 when the server sent no length; it is passed on to each
			// onDataReceive.
			result.bytes = readBody(in, connection.getContentLength());
		} catch (Exception e) {
			// This also catches exceptions thrown by the delegate's onDataReceive, so those end
			// the request as onError.
			NXLog.error("NXHttpURLRequest " + requestCode + " failed : " + e.toString());
			if (delegate != null) {
				// onError runs before the finally block disconnects; onComplete runs only after
				// the connection is closed.
				delegate.onError(new Exception(e.toString(), e));
			}
			return;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		NXLog.debug("NXHttpURLRequest " + requestCode + " : HTTP " + result.httpStatus);
		if (delegate != null) {
			// Reached only when no exception was thrown; exceptions from onComplete itself are not
			// caught here.
			delegate.onComplete(result);
		}
	}

	private boolean hasHeader(String name) {
		for (String key : headers.keySet()) {
			if (key != null && key.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	private String encodeParameters() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(URLEncoder.encode(parameter.getKey(), "UTF-8"));
			builder.append('=');
			// A null value is sent as an empty value, so "a" with null becomes "a="; spaces become
			// "+" as URLEncoder does.
			builder.append(URLEncoder.encode(parameter.getValue() == null ? "" : parameter.getValue(), "UTF-8"));
		}
		return builder.toString();
	}

	/**
	 * Reads the body chunk by chunk, telling the delegate of each; a missing stream gives an
	 * empty body.
	 */
	private byte[] readBody(InputStream in, int totalLength) throws IOException {
		if (in == null) {
			return new byte[0];
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The buffer is reused for each read, so a delegate that keeps data past onDataReceive
		// must copy it first.
		byte[] buffer = new byte[8192];
		try {
			int read;
			// Reads until end of stream, so the full body is held in memory before onComplete.
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
				if (delegate != null) {
					delegate.onDataReceive(buffer, read, totalLength);
				}
			}
		} finally {
			// Closed in finally, so a failing read or delegate call does not leave the stream
			// open.
			in.close();
		}
		return bytes.toByteArray();
	}
}
