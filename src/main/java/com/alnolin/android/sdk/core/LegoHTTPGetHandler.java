/*
 * Runs an HTTP GET on a background thread as an Android AsyncTask. The constructor stores the
 * caller, URL and query pairs and installs a shared HTTP response cache if none exists yet.
 * doInBackground appends the query, sends any stored WebView cookies and an SDK header, saves the
 * reply's cookies back, and reads the body in 8 KB chunks while publishing progress. The outcome
 * is a TransportResult holding either the bytes or an error code and message. It reaches the
 * caller on the main thread through onPostExecute, or through onCancelled if the task was
 * cancelled.
 */
package com.alnolin.android.sdk.core;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alnolin.android.sdk.core.interfaces.IAsyncCaller;
import com.alnolin.android.sdk.core.interfaces.IAsyncCallerWithProgressUpdate;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;

public class LegoHTTPGetHandler extends AsyncTask<String, TransportProgress, TransportResult> {
    /**
     * Optional listener: when null the task still runs, but no callback fires.
     */
    private IAsyncCaller caller = null;
    private String url = null;
    /**
     * Source of the query string; it must be non-null because doInBackground calls size() on it
     * directly.
     */
    private List<NameValuePair> params = null;
    private String contentType;
    private BufferedReader reader;
    private HttpURLConnection connection;
    private StringBuilder buffer;
    private Context context;

    public LegoHTTPGetHandler(IAsyncCaller caller, Context context, String url, List<NameValuePair> params) {
        this.caller = caller;
        this.url = url;
        this.params = params;
        this.contentType = "";
        this.context = context;
        // The response cache is process-wide, so only the first handler created installs it and
        // later ones reuse it.
        if (HttpResponseCache.getInstalled() == null) {
            CacheUtil cacheUtil = new CacheUtil();
            cacheUtil.setupCache(this.context);
        }
    }

    /**
     * Read inside doInBackground, so it only affects a request when set before execute().
     */
    public void SetContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    protected TransportResult doInBackground(String... params) {
        TransportResult result = new TransportResult();
        TransportProgress progress = new TransportProgress();
        if (this.params.size() > 0) {
            if (!this.url.contains("?"))
                this.url += "?";
            else
                this.url += "&";
            this.url += URLEncodedUtils.format(this.params, "UTF-8");
        }
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(CoreSettings.TIME_OUT_SOCKET);
            connection.setConnectTimeout(CoreSettings.TIME_OUT_CONNECTION);
            String legoHeader = CoreHelper.helperGetHeaderString(this.context);
            connection.setRequestProperty("X-LEGO-LEGOID-SDK", legoHeader);
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are looked up by the full URL, including the appended query, so they match
            // the address actually requested.
            String cookie = cookieManager.getCookie(url);
            if (cookie != null)
                connection.setRequestProperty("Cookie", cookie);
            connection.setRequestMethod("GET");
            // With no content type set, the request declares JSON.
            if (contentType.equals(""))
                connection.setRequestProperty("Content-Type", "application/json");
            connection.connect();
            // Only 200 counts as success; any other status, including other 2xx codes, becomes a
            // ResponseError carrying the code and message.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long contentLength = connection.getContentLength();
                // getContentLength returns -1 when the server gives no length; progress is marked
                // showable only when the size is known.
                if (contentLength != -1) {
                    progress.isAbleToShowProgress = true;
                    progress.totalContentLength = contentLength;
                    progress.recievedContentLength = 0;
                }
                if (connection.getInputStream() != null) {
                    Map header = connection.getHeaderFields();
                    // Each Set-Cookie value is stored in the shared CookieManager under this URL,
                    // then synced so WebViews and later requests see it.
                    List<String> cookieList = (List<String>) header.get("Set-Cookie");
                    if (cookieList != null) {
                        for (String cookietemp : cookieList) {
                            cookieManager.setCookie(url, cookietemp);
                        }
                        CookieSyncManager.getInstance().sync();
                    }
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    if (contentLength != -1)
                        data = new ByteArrayOutputStream((int)contentLength);

                    int bytesRead;
                    byte[] buffer = new byte[8192];
                    // Checking isCancelled before each read lets a cancel stop the download
                    // between chunks; the partial data is then dropped, because AsyncTask calls
                    // onCancelled instead of onPostExecute.
                    while (!isCancelled() && (bytesRead = connection.getInputStream().read(buffer, 0, buffer.length)) != -1) {
                        data.write(buffer, 0, bytesRead);
                        progress.recievedContentLength += bytesRead;
                        publishProgress(progress);
                    }
                    data.flush();
                    result.byteResult = data.toByteArray();
                    connection.getInputStream().close();

                }
                // Keeps only one Set-Cookie header value as a string, separate from the full list
                // already stored above.
                result.cookies = connection.getHeaderField("set-cookie");
                connection.disconnect();
            } else {
                result.error = ConnectionErrors.ResponseError;
                result.errorMessage = "ResponseCode: " + String.valueOf(connection.getResponseCode()) + " - Response Message: " + connection.getResponseMessage();
            }
        } catch (MalformedURLException ex) {
            // A malformed URL is reported under the HttpConnectionTimeout code, with a fixed
            // message.
            result.error = ConnectionErrors.HttpConnectionTimeout;
            result.errorMessage = "requested url malformed!";
            ex.printStackTrace();
        } catch (ClientProtocolException ex) {
            result.error = ConnectionErrors.ResponseError;
            result.errorMessage = ex.getMessage();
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
                if (buffer != null) {
                    buffer = null;
                }
                // Clearing the field does not disconnect; disconnect runs only on the success path
                // above.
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
    protected void onProgressUpdate(TransportProgress... values) {
        super.onProgressUpdate(values);
        if (caller instanceof IAsyncCallerWithProgressUpdate) {
            IAsyncCallerWithProgressUpdate tempCaller = (IAsyncCallerWithProgressUpdate)caller;
            // Progress is forwarded only to callers that implement the progress interface, and
            // only once both counts are positive, so a reply whose length was unknown never
            // reports progress here. Example: 4096 of 10000 bytes gives (int)(0.4096*100) = 40.
            if (values[0].recievedContentLength > 0 && values[0].totalContentLength > 0) {
                int progressOverhead = (int)((values[0].recievedContentLength / (double)values[0].totalContentLength)*100);
                tempCaller.onNotifyCallerOnProgressUpdate(values[0].isAbleToShowProgress, progressOverhead);
            }
        }
    }

    @Override
    protected void onCancelled() {
        // Runs on the main thread after a cancel, in place of onPostExecute.
        super.onCancelled();
        if (caller != null) {
            caller.onNotifyCallerOnRequestCancelled();
        }
    }

    @Override
    protected void onPostExecute(TransportResult result) {
        // Syncs cookies before notifying the caller, even when no caller is set; a non-null error
        // selects the failure callback, otherwise the body bytes are delivered.
        CookieSyncManager.getInstance().sync();
        if (caller != null) {
            if (result.error != null) {
                caller.onNotifyCallerOnConnectionFailure(result.error, result.errorMessage);
            } else {
                caller.onNotifyCallerOnPostExecute(result.byteResult);
            }
        }
    }

}
