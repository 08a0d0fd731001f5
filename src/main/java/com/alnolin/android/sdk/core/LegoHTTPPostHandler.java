/*
 * Sends one form-encoded POST to a fixed URL on a background thread and hands the response bytes
 * or an error to an IAsyncCaller on the UI thread. The constructor stores the caller, URL and
 * parameters, and installs an HTTP response cache if none exists. SetContentType may then be
 * called, followed by execute. doInBackground copies WebView cookies onto the request, writes the
 * encoded parameters, streams a 200 response into memory while publishing progress, and stores any
 * Set-Cookie headers back into the WebView cookie store. onPostExecute routes the TransportResult
 * to success or failure, and onCancelled replaces it when the task is cancelled.
 */
package com.alnolin.android.sdk.core;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.webkit.CookieSyncManager;

import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.core.interfaces.IAsyncCallerWithProgressUpdate;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * AsyncTask type arguments: String is the execute varargs type, TransportProgress is passed to
 * onProgressUpdate, and TransportResult is returned from doInBackground into onPostExecute.
 */
public class LegoHTTPPostHandler extends AsyncTask<String, TransportProgress, TransportResult> {

	private IAsyncCaller caller = null;
	private List<NameValuePair> params = null;
	private String url = null;
	/**
	 * Assigned in doInBackground and set back to null in its finally block, so it refers to a live
	 * connection only while the request runs.
	 */
	private HttpURLConnection connection;
	private InputStream inputStream;
	private StringBuilder responseBuffer;
	private BufferedReader reader;
	private String contentType;

	private Context context;

	/**
	 * 
	 * @param caller - the interface reference where to fire the 
	 * methods onNotifyCallerOnPostExecute and onNotifyCallerOnConnectionFailure 
	 * @param context - the android applications context
	 * @param url - the full url for the requested resource 
	 * @param params - the POST parameters to be sent to the requested endpoint
	 */
	public LegoHTTPPostHandler(IAsyncCaller caller, Context context,
			String url, List<NameValuePair> params) {

		this.context = context;
		this.caller = caller;
		this.url = url;
		this.params = params;
		this.contentType = "";

		// getInstalled returns null when no response cache has been installed yet, so CacheUtil is
		// asked to set one up only once per process, even if many handlers are created.
		if (HttpResponseCache.getInstalled() == null) {
			new CacheUtil().setupCache(this.context);
		}
	}

	/**
	 * Encode the POST parameters correctly 
	 */
	private String encodeParams(List<NameValuePair> params) throws UnsupportedEncodingException {
		// Joins the pairs as name=value separated by "&", with both sides URL-encoded as UTF-8;
		// for example ("a","1 2") and ("b","x&y") give "a=1+2&b=x%26y". An empty list gives an
		// empty body, and the list itself must not be null.
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (NameValuePair pair : params) {
			if (first)
				first = false;
			else
				result.append("&");

			result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
			result.append("=");
			result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		return result.toString();
	}

	/**
	 * Set the content type (e.g. application/json) before starting
	 * the post op.
	 * @param contentType - type of content
	 */
	public void SetContentType(String contentType){
		// Must be called before execute, because doInBackground reads the field once. The
		// constructor default of "" means no Content-Type header is set, and null would fail at
		// the equals check.
		this.contentType = contentType;
	}

	/**
	 * Send the POST request and read the response
	 */
	@Override
	protected TransportResult doInBackground(String... uri) {
		TransportResult result = new TransportResult();
		TransportProgress progress = new TransportProgress();

		try {

			// The varargs passed to execute are not read; the URL always comes from the
			// constructor.
			connection = (HttpURLConnection) new URL(this.url)
			.openConnection();

			connection.setReadTimeout(CoreSettings.TIME_OUT_SOCKET);
			connection.setConnectTimeout(CoreSettings.TIME_OUT_CONNECTION);
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// get the webviews cookies which have the authentication and
			// put them to our httpurlconnecton object so that we stay authenticated
			// on POST operations
			String currentCookies = android.webkit.CookieManager.getInstance()
					.getCookie(this.url);
			// getCookie returns null when the WebView store holds no cookie for this URL, and in
			// that case no Cookie header is sent.
			if (currentCookies != null) {
				connection.setRequestProperty("Cookie", currentCookies);
			}
			if (!this.contentType.equals("")) {
				connection.setRequestProperty("Content-Type", this.contentType);
			}

			// The encoded body is written through the connection's output stream. Flushing before
			// getResponseCode makes sure the whole body reaches the stream before the response is
			// requested.
			OutputStreamWriter osw = new OutputStreamWriter(
					connection.getOutputStream());
			osw.write(encodeParams(this.params));
			osw.flush();

			// Only a 200 response is read; any other code is reported as a failure carrying the
			// code and message, as LegoHTTPGetHandler does.
			if (connection.getResponseCode() == 200) {

				if (connection.getInputStream() != null) {

					// getContentLength is -1 when the server sends no length; progress is then not
					// marked as showable and the buffer grows on demand.
					long conentLength = connection
							.getContentLength();
					if (conentLength != -1) {
						progress.isAbleToShowProgress = true;
						progress.totalContentLength = conentLength;
						progress.recievedContentLength = 0;
					}

					// Each Set-Cookie value is copied into the WebView cookie store for this URL
					// and then synced, so WebViews and later requests share the session.
					List<String> setCookies = connection
							.getHeaderFields().get("Set-Cookie");
					if (setCookies != null) {
						for (String c : setCookies) {
							android.webkit.CookieManager.getInstance()
							.setCookie(url, c);
						}
						CookieSyncManager.getInstance().sync();
					}

					// Sizing the buffer to the announced length avoids regrowth; the length is
					// cast to int, so the initial size only applies to bodies that fit in an int.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					if (conentLength != -1) {
						baos = new ByteArrayOutputStream(
								(int) conentLength);
					}
					int bytesRead = 0;
					int bufferSize = 8192;
					byte[] buffer = new byte[bufferSize];

					// Reads 8 KB chunks until end of stream or until cancel is called. The same
					// progress object is published after every chunk with its running byte count.
					// After a cancel the loop stops early, and AsyncTask then calls onCancelled
					// instead of onPostExecute.
					while (isCancelled() == false
							&& (bytesRead = connection.getInputStream()
									.read(buffer, 0, buffer.length)) != -1) {
						baos.write(buffer, 0, bytesRead);
						progress.recievedContentLength += bytesRead;
						publishProgress(progress);
					}
					baos.flush();
					result.byteResult = baos.toByteArray();
				}

				// getHeaderField returns only the last Set-Cookie value when several are sent; the
				// full list has already gone to the WebView store above.
				result.cookies = connection.getHeaderField("set-cookie");

				connection.getInputStream().close();
				connection.disconnect();
			} else {
				result.error = ConnectionErrors.ResponseError;
				result.errorMessage = "ResponseCode: " + connection.getResponseCode() + " - Response Message: " + connection.getResponseMessage();
			}

		} catch (MalformedURLException e) {
			result.error = ConnectionErrors.HttpConnectionTimeout;
			result.errorMessage = "requested url malformed!";
			e.printStackTrace();

		} catch (SocketTimeoutException e) {
			// SocketTimeoutException and ConnectTimeoutException are both IOExceptions, so they
			// must be caught before the general IOException case or they would be reported as
			// ResponseError.
			result.error = ConnectionErrors.SocketTimeout;
			result.errorMessage = e.getMessage();
		} catch (ConnectTimeoutException e) {
			result.error = ConnectionErrors.HttpConnectionTimeout;
			result.errorMessage = e.getMessage();
		} catch (IOException e) {
			result.error = ConnectionErrors.ResponseError;
			result.errorMessage = e.getMessage();
		} finally {
			try {
				if (this.reader != null) {
					this.reader.close();
					this.reader = null;
				}

				if (this.inputStream != null) {
					this.inputStream.close();
					this.inputStream = null;
				}

				if (this.responseBuffer != null) {
					this.responseBuffer = null;
				}

				// Dropping the reference here means nothing later in this class holds on to the
				// connection once doInBackground returns.
				if (connection != null) {
					connection = null;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;

	}

	/**
	 * OnCancelled fires if the caller task calls cancle (true or false) on the task
	 */
	@Override
	protected void onCancelled() {
		// AsyncTask runs this on the UI thread in place of onPostExecute after cancel, so the
		// caller gets exactly one of cancelled, failure or success.
		super.onCancelled();
		// notifiy caller that request was cancelled
		if (this.caller != null) {
			this.caller.onNotifyCallerOnRequestCancelled();
		}
	}

	@Override
	protected void onProgressUpdate(TransportProgress... values) {
		super.onProgressUpdate(values);

		// Only callers that also implement the progress interface get updates. The percentage is
		// received over total, times 100, truncated: for example 4096 of 16384 bytes gives 25. No
		// update is sent until both counts are positive.
		if (this.caller instanceof IAsyncCallerWithProgressUpdate) {

			IAsyncCallerWithProgressUpdate callerWithProgress = (IAsyncCallerWithProgressUpdate) caller;
			if (values[0].recievedContentLength > 0
					&& values[0].totalContentLength > 0) {
				int percent = (int) (((double) values[0].recievedContentLength / (double) values[0].totalContentLength) * 100);
				callerWithProgress.onNotifyCallerOnProgressUpdate(
						values[0].isAbleToShowProgress, percent);
			}
		}
	}

	@Override
	protected void onPostExecute(TransportResult result) {

		if (this.caller != null) {

			// Cookies set during doInBackground are synced again before the caller runs, so a
			// WebView opened from the callback sees them.
			CookieSyncManager.getInstance().sync();

			// A non-null error means failure, and the caller then gets the error kind with its
			// message. Otherwise it gets byteResult, which holds whatever was read from a 200
			// response.
			if (result.error != null) {

				this.caller.onNotifyCallerOnConnectionFailure(result.error,
						result.errorMessage);
			} else {

				this.caller.onNotifyCallerOnPostExecute(result.byteResult);
			}
		}

	}

}
