/*
 * Sends a raw byte array as an HTTP POST body on a background thread, using an Android AsyncTask.
 * The constructor takes the body and URL and installs the shared response cache if none is
 * present. doInBackground writes the body, then on a 200 reply stores the returned cookies and
 * reads the response in 8 KB chunks while publishing progress. The TransportResult it builds
 * carries either the response bytes or an error code and message. That result is handed to the
 * caller on the main thread by onPostExecute, while onCancelled notifies the caller instead when
 * the task was cancelled.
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
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class LegoHTTPPostByteDataHandler extends AsyncTask<byte[], TransportProgress, TransportResult> {
    private IAsyncCaller caller = null;
    private String url = null;
    /**
     * Sent verbatim as the request body; it must be non-null, since write(body) dereferences it.
     */
    private byte[] body = null;
    private BufferedReader reader;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private StringBuilder buffer;
    private String contentType;
    private Context context;

    public LegoHTTPPostByteDataHandler(IAsyncCaller caller, Context context, String url, byte[] body) {
        this.context = context;
        this.caller = caller;
        this.url = url;
        this.body = body;
        this.contentType = "";
        // Only the first handler in the process installs the cache; every later one finds it
        // installed and skips this.
        if (HttpResponseCache.getInstalled() == null) {
            CacheUtil cacheUtil = new CacheUtil();
            cacheUtil.setupCache(this.context);
        }
    }

    /**
     * Takes effect only if called before execute(), since the header is set inside doInBackground.
     */
    public void SetContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    protected TransportResult doInBackground(byte[]... params_all) {
        TransportResult result = new TransportResult();
        TransportProgress progress = new TransportProgress();

        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(CoreSettings.TIME_OUT_SOCKET);
            connection.setConnectTimeout(CoreSettings.TIME_OUT_CONNECTION);
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream, or the body cannot be written.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            CookieManager cookieManager = CookieManager.getInstance();
            String cookie = cookieManager.getCookie(url);
            if (cookie != null)
                connection.setRequestProperty("Cookie", cookie);
            // Unlike the GET handler, no default type is sent: the header is only added when one
            // was set explicitly.
            if (!contentType.equals(""))
                connection.setRequestProperty("Content-Type", contentType);
            // The 4096-byte buffer holds writes in memory, so the flush below is needed before
            // reading the status.
            BufferedOutputStream writer = new BufferedOutputStream(new DataOutputStream(connection.getOutputStream()), 4096);
            writer.write(body);
            // Flushing before getResponseCode makes sure the whole body leaves the buffer before
            // the reply is awaited.
            writer.flush();
            // Any status other than 200 becomes a ResponseError whose message includes the status
            // code and reason text.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (connection.getInputStream() != null) {
                    long contentLength = connection.getContentLength();
                    // A length of -1 means the server sent none, so progress stays marked as not
                    // showable.
                    if (contentLength != -1) {
                        progress.isAbleToShowProgress = true;
                        progress.totalContentLength = contentLength;
                        progress.recievedContentLength = 0;
                    }
                    Map header = connection.getHeaderFields();
                    List<String> cookieList  = (List<String>)header.get("Set-Cookie");
                    // Every Set-Cookie value is saved in the shared CookieManager under this URL
                    // and then synced to storage.
                    if (cookieList != null) {
                        for (String cookietemp : cookieList)
                            cookieManager.setCookie(url, cookietemp);
                        CookieSyncManager.getInstance().sync();
                    }
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    if (contentLength != -1)
                        data = new ByteArrayOutputStream((int)contentLength);

                    int bytesRead;
                    byte[] buffer = new byte[8192];
                    // isCancelled is checked before each 8 KB read, so a cancel ends the loop
                    // between chunks; AsyncTask then routes to onCancelled and the partial bytes
                    // never reach the caller.
                    while (!isCancelled() && (bytesRead = connection.getInputStream().read(buffer, 0, buffer.length)) != -1) {
                        data.write(buffer, 0, bytesRead);
                        progress.recievedContentLength += bytesRead;
                        publishProgress(progress);
                    }

                    data.flush();
                    result.byteResult = data.toByteArray();
                }
                // Stores a single Set-Cookie header value as a string, apart from the cookies
                // saved above.
                result.cookies = connection.getHeaderField("set-cookie");
                connection.getInputStream().close();
                connection.disconnect();
            } else {
                result.error = ConnectionErrors.ResponseError;
                result.errorMessage = "ResponseCode: " + String.valueOf(connection.getResponseCode()) + " - Response Message: " + connection.getResponseMessage();
            }
        } catch (MalformedURLException ex) {
            // A malformed URL is reported with the HttpConnectionTimeout code and a fixed message.
            result.error = ConnectionErrors.HttpConnectionTimeout;
            result.errorMessage = "requested url malformed!";
            ex.printStackTrace();
        } catch (SocketTimeoutException ex) {
            result.error = ConnectionErrors.SocketTimeout;
            result.errorMessage = ex.getMessage();
        } catch (ConnectTimeoutException ex) {
            result.error = ConnectionErrors.HttpConnectionTimeout;
            result.errorMessage = ex.getMessage();
        } catch (IOException ex) {
            result.error = ConnectionErrors.ResponseError;
            result.errorMessage = ex.getMessage();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                    reader = null;
                }
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (buffer != null) {
                    buffer = null;
                }
                if (connection != null) {
                    connection = null;
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(TransportResult result) {
        // Here the cookie sync runs only when a caller exists; an error selects the failure
        // callback, otherwise the response bytes are delivered.
        if (caller != null) {
            CookieSyncManager.getInstance().sync();
            if (result.error != null) {
                caller.onNotifyCallerOnConnectionFailure(result.error, result.errorMessage);
            } else {
                caller.onNotifyCallerOnPostExecute(result.byteResult);
            }
        }
    }

    @Override
    protected void onProgressUpdate(TransportProgress... values) {
        super.onProgressUpdate(values);
        if (caller instanceof IAsyncCallerWithProgressUpdate) {
            IAsyncCallerWithProgressUpdate tempCaller = (IAsyncCallerWithProgressUpdate)caller;
            // Progress goes only to callers with the progress interface and only when both counts
            // are positive. Example: 6000 of 8000 bytes gives 75.
            if (values[0].recievedContentLength > 0 && values[0].totalContentLength > 0) {
                int progressOverhead = (int)((values[0].recievedContentLength / (double)values[0].totalContentLength)*100);
                tempCaller.onNotifyCallerOnProgressUpdate(values[0].isAbleToShowProgress, progressOverhead);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (caller != null) {
            caller.onNotifyCallerOnRequestCancelled();
        }
    }

}
