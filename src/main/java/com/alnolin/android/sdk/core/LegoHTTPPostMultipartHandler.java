/*
 * Uploads form fields and files as one multipart/form-data POST on a background thread, then
 * reports the response or an error to an IAsyncCaller. The constructor stores the caller, URL,
 * field pairs and ProjectFile list, and installs a response cache if none exists. doInBackground
 * builds the body by hand. It writes one part per field, then one part per file named images0,
 * images1 and so on, then a closing delimiter. It then reads a 200 response exactly as the plain
 * POST handler does, syncing cookies with the WebView store. onPostExecute and onCancelled deliver
 * the outcome, and progress callbacks report how much of the response has been downloaded, not the
 * upload.
 */
package com.alnolin.android.sdk.core;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.core.interfaces.IAsyncCallerWithProgressUpdate;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Posting multipart data with headers to the supplied url and creater necessary boundary
 */
public class LegoHTTPPostMultipartHandler extends AsyncTask<String, TransportProgress, TransportResult> {
	private IAsyncCaller caller = null;
	/**
	 * Shared between the write steps and the finally block so the output stream is closed on every
	 * path.
	 */
	private BufferedOutputStream bos = null;
	private List<NameValuePair> params = null;
	private List<ProjectFile> files  = null;
	private String url = null;
	/**
	 * Filled from the server's error stream when an IOException occurs, and set back to null in
	 * the finally block.
	 */
	private StringBuilder errorBuffer = null;
	private BufferedReader reader;
	/**
	 * Kept as a field so the finally block and onPostExecute can both disconnect it.
	 */
	private HttpURLConnection connection = null;
	private FileInputStream fis = null;

	private Context context; 

	public LegoHTTPPostMultipartHandler(IAsyncCaller caller, Context context, String url,
			List<NameValuePair> params, List<ProjectFile> files){

		this.context = context;
		this.caller = caller;
		this.params = params;
		this.files = files;
		this.url = url;

		// Sets up the shared response cache only when none is installed yet, as the plain POST
		// handler also does.
		if(HttpResponseCache.getInstalled() == null){
			new CacheUtil().setupCache(this.context);
		}
	}

	@Override
	protected TransportResult doInBackground(String... uri) {

		TransportResult result = new TransportResult();
		TransportProgress progress = new TransportProgress();

		try {
			connection = (HttpURLConnection) (new URL(url)).openConnection(); // create
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setConnectTimeout(CoreSettings.TIME_OUT_CONNECTION);
			connection.setReadTimeout(CoreSettings.TIME_OUT_SOCKET);
			connection.setRequestMethod("POST");

			// The boundary declared here must match the delimiters written below. Each part starts
			// with two dashes plus this boundary, and the body ends with the same delimiter
			// followed by two more dashes.
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary="
					+ "---------------------------14737809831466499882746641449");

			// get the webviews cookies which have the authentication and
			// put them to our httpurlconnecton object so that we stay authenticated
			// on POST operations
			String currentCookies = CookieManager.getInstance().getCookie(url);
			if(currentCookies != null){
				connection.setRequestProperty("Cookie",currentCookies);
			}

			// Writes go through a 4 KB buffer, so small header strings are batched before they
			// reach the connection.
			bos = new BufferedOutputStream(new DataOutputStream(connection.getOutputStream()), 4096);

			//set up main parameters first
			for (NameValuePair postParam : params) {

				// One part per field, with the value placed raw after a blank line. For example
				// ("title","Hi") becomes the delimiter line, then Content-Disposition: form-data;
				// name="title", then an empty line, then Hi, each line ending in CRLF. getBytes
				// uses the platform default charset. params and files must both be non-null lists,
				// though either may be empty.
				byte[] bytes = ("-----------------------------14737809831466499882746641449" + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + postParam.getName() + "\""
						+ "\r\n" + "\r\n" + postParam.getValue() + "\r\n")
						.getBytes();
				bos.write(bytes);
			}

			//now the file parts
			for (int i=0; i< files.size(); i++) {

				ProjectFile projectFile = files.get(i);

				// File i is sent under field name "images" + i with its own filename and content
				// type. The list order therefore decides which file becomes images0, images1 and
				// so on.
				byte[] bytes = ("-----------------------------14737809831466499882746641449" + "\r\n"
						+ "Content-Disposition: form-data; name=\"images" + i + "\"; filename=\""
						+ projectFile.getFilename() + "\"" + "\r\n"
						+ "Content-Type:" + projectFile.getContenttype() + "\r\n"
						+ "\r\n").getBytes();

				bos.write(bytes);
				// The raw file bytes follow the part header directly, and the CRLF written after
				// them ends the part before the next delimiter.
				bos.write(projectFile.getFiledata());
				bos.flush();
				bos.write("\r\n".getBytes());

			}

			//closing tag
			String lastboundary = "--" + "---------------------------14737809831466499882746641449" + "--\r\n";
			byte[] lastboundaryBytes = lastboundary.getBytes();
			bos.write(lastboundaryBytes);
			bos.flush();

			//check if we have to close the buffered output stream
			if (bos != null) {
				// Closing the stream finishes the request body before getResponseCode asks for the
				// response.
				bos.close();
			}

			// Only a 200 response is read. Any other code becomes a ResponseError carrying the
			// code and message.
			if (connection.getResponseCode() == 200) {
				if(connection.getInputStream() != null){
					long conentLength = connection.getContentLength();
					if(conentLength != -1){
						progress.isAbleToShowProgress = true;
						progress.totalContentLength = conentLength;
						progress.recievedContentLength = 0;
					}

					List<String> setCookies = connection.getHeaderFields().get("Set-Cookie");
					if (setCookies != null) {
						for (String c : setCookies){
							CookieManager.getInstance().setCookie(url, c);
						}
						CookieSyncManager.getInstance().sync();
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					if(conentLength != -1){
						baos = new ByteArrayOutputStream((int)conentLength);
					}
					int bytesRead = 0;
					int bufferSize = 8192;
					byte[] buffer = new byte[bufferSize];

					// Same chunked read as the plain POST handler: 8 KB at a time, stopping on
					// cancel, with a progress update after each chunk.
					while(isCancelled() == false
							&& (bytesRead = connection.getInputStream().read(buffer, 0, buffer.length))!=-1){
						baos.write(buffer, 0, bytesRead);
						progress.recievedContentLength += bytesRead;
						publishProgress(progress);
					}
					baos.flush();
					result.byteResult = baos.toByteArray();
				}

				// Only the last Set-Cookie header value is kept here; every value was already
				// copied to the WebView store above.
				result.cookies = connection.getHeaderField("set-cookie");

				connection.getInputStream().close();
				connection.disconnect();

			}
			//response code not 200 - fetch error information
			else {
				result.error = ConnectionErrors.ResponseError;
				result.errorMessage = "ResponseCode: " +
						connection.getResponseCode() +
						" - Response Message: " +
						connection.getResponseMessage();
			}

		} catch (MalformedURLException e) {
			result.error = ConnectionErrors.HttpConnectionTimeout;
			result.errorMessage = e.getLocalizedMessage();
		} catch (SocketTimeoutException e) {
			result.error = ConnectionErrors.SocketTimeout;
			result.errorMessage = e.getMessage();
		} catch (ConnectTimeoutException e) {
			result.error = ConnectionErrors.HttpConnectionTimeout;
			result.errorMessage = e.getMessage();
		} catch (IOException e) {
			// The server's error body is read line by line into errorBuffer. On cancel the
			// connection is dropped and the buffer is reset. The result is still set from the
			// outer exception's message afterwards.
			if (connection.getErrorStream() != null) {

				BufferedReader errorReader = new BufferedReader(
						new InputStreamReader(connection.getErrorStream()),
						8192);
				this.errorBuffer = new StringBuilder();

				String readerLine;

				try {
					while ((readerLine = errorReader.readLine()) != null) {
						if (isCancelled() == false) {
							this.errorBuffer.append(readerLine);
						} else {
							if (connection != null) {
								connection.disconnect();
							}
							// make sure to free the responsebuffer.
							this.errorBuffer = new StringBuilder();
							break;
						}
					}
				} catch (IOException ee) {
					result.error = ConnectionErrors.ResponseError;
					result.errorMessage = ee.getMessage();

				} finally {
					try {
						if (errorReader != null) {
							errorReader.close();
						}
					} catch (IOException ee) {
					}
				}
			}

			result.error = ConnectionErrors.ResponseError;
			result.errorMessage = e.getMessage();
			e.printStackTrace();
		} finally {

			try {
				if (this.fis != null) {
					this.fis.close();
					this.fis = null;
				}

				// Closing bos a second time on the success path is harmless, and on error paths
				// this is where it gets closed.
				if (bos != null) {
					bos.close();
					bos = null;
				}

				if (errorBuffer != null) {
					errorBuffer = null;
				}

				if (reader != null) {
					reader.close();
					reader = null;
				}

				if (connection != null) {
					// Disconnecting here releases the socket whether the request succeeded or
					// failed.
					connection.disconnect(); // make sure to free the connection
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
		super.onCancelled();
		//notifiy caller that request was cancelled
		if(this.caller != null){
			// Runs on the UI thread instead of onPostExecute after cancel, so the caller hears
			// only about the cancellation.
			this.caller.onNotifyCallerOnRequestCancelled();
		}
	}

	@Override
	protected void onProgressUpdate(TransportProgress... values) {
		super.onProgressUpdate(values);

		if(this.caller instanceof IAsyncCallerWithProgressUpdate){

			IAsyncCallerWithProgressUpdate callerWithProgress = (IAsyncCallerWithProgressUpdate)this.caller;
			if (values[0].recievedContentLength > 0 && values[0].totalContentLength > 0){
				// Percentage is received over total times 100, truncated; 3000 of 12000 bytes
				// gives 25. No update is sent while either count is zero or less.
				int percent = (int)(((double) values[0].recievedContentLength / (double) values[0].totalContentLength) * 100);
				callerWithProgress.onNotifyCallerOnProgressUpdate(values[0].isAbleToShowProgress, percent);
			}
		}
	}

	@Override
	protected void onPostExecute(TransportResult result) {
		if(this.caller != null){

			// Disconnects the connection and clears the field before the callbacks run, so the
			// caller never sees a live connection.
			if (connection != null) {
				connection.disconnect(); // make sure to close it
			}
			connection = null;

			CookieSyncManager.getInstance().sync();

			if(result.error != null){
				//forward error object to interested subscribers of this response
				this.caller.onNotifyCallerOnConnectionFailure(result.error, result.errorMessage);
			}
			else {
				this.caller.onNotifyCallerOnPostExecute(result.byteResult);
			}
		}
	}
}
