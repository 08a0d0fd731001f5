/*
 * Performs one HTTP request and reports the outcome to an NxHttpTaskHandler. run enters the
 * synchronized forceOneRunOnObjectAtATime, which opens a fresh connection per attempt through
 * createConnection, where a POST body is written. It reads the status and Content-Length, then
 * keeps the input stream for 200, no stream for 204, or reads the error stream into stringBody for
 * any other status. Every status that arrives goes to handleSuccessfulHttpTaskCallback, so
 * handlers must check getStatusCode; exceptions go through notifyFailed to
 * handleFailedHttpTaskCallback. Only EOFException is retried, and the connection is disconnected
 * after each attempt, including after the success callback returns.
 */
package com.lanlevel.nxsignal.networking;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.queue.NxTaskStatus;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.Map;

/**
 * @hide
 */

public class NxHttpTask implements NxTaskStatus, Runnable {
    private static final String LOG_TAG = "NxHttpTask";

    /**
     * Defaults to 5. The http.maxConnections system property, read once at class load, overrides
     * it, and a non-numeric value makes class initialization fail.
     */
    private static int maxConnections = 5;
    private int statusCode;

    private NxHttpTask$HttpType httpType;
    private String taskUrl;
    private String requestBody;
    NxHttpTask$RequestType requestType;
    private Map<String,String> params;
    private InputStream responseStream;
    private NxHttpTaskHandler handler;
    private String stringBody;
    private boolean running = false;
    /**
     * Set true just before the success callback, but disconnect clears it and the finally block
     * always calls disconnect, so isValid is true only during that callback.
     */
    private boolean result = false;
    private Object companionData;
    private int state;
    private float percentStatus;
    private long lastStatusTime;

    /**
     * Taken from Content-Length, or 1 when the header is absent or not a number.
     */
    private int contentSize;
    private FileChannel fileChannel;

    static {
        if(System.getProperty("http.maxConnections") != null) {
            maxConnections = Integer.parseInt(System.getProperty("http.maxConnections"));
        }
    }

    NxHttpTask(NxHttpTask$RequestType requestType, String url, Map<String,String> params, String requestBody, NxHttpTaskHandler handler, Object data) {
        this.taskUrl = url;
        this.handler = handler;
        this.httpType = NxHttpTask$HttpType.getType(this.taskUrl);
        this.companionData = data;
        this.requestBody = requestBody;
        this.requestType = requestType;
        this.params = params;
        this.percentStatus = 0f;
        this.lastStatusTime = 0;
    }

    @Override
    public void run() {
        // running is set on the first run and never cleared, so a second run returns at once.
        if (running) {
            return;
        }

        forceOneRunOnObjectAtATime();
    }

    /**
     * Closes the previous attempt's stream before an EOF retry; a failure to close is only logged.
     */
    private void closeStream() {
        this.state = 1;

        if(this.responseStream != null) {
            try {
                this.responseStream.close();
            }
            catch (IOException e) {
                NxLogger.error(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * A failure before any response leaves statusCode at 0, so the handler sees 503. Exceptions
     * thrown by the handler are logged and swallowed, so the caller can still return normally.
     */
    private void notifyFailed() {
        // If no cached status code assume failure code as 503
        if(this.statusCode <= 0) {
            this.statusCode = HttpURLConnection.HTTP_UNAVAILABLE;
        }

        try {
            this.handler.handleFailedHttpTaskCallback(this);
        }
        catch (Exception e) {
            NxLogger.error(LOG_TAG, e.getMessage());
        }
    }

    private synchronized void forceOneRunOnObjectAtATime() {
        // The task only ever runs once
        running = true;

        if (handler == null) {
            NxLogger.error(LOG_TAG, "[forceOneRunOnObjectAtATime] No handler assigned. Unable to run NxHttpTask.");
            return;
        }

        int retries = 0;
        boolean success = false;
        HttpURLConnection httpURLConnection = null;

        // With maxConnections at 5 there are at most 6 attempts; only an EOFException lets the
        // loop go on.
        for (int i = 0; i < (maxConnections + 1) && !success; i++) {
            try {
                // The first attempt passes false; after one EOF, retries is 1 and later attempts
                // ask for Connection: close.
                httpURLConnection = createConnection(retries > 0 && retries <= maxConnections);
                if(httpURLConnection != null) {
                    // Http URL Connection
                    NxLogger.verbose(LOG_TAG, "[forceOneRunOnObjectAtATime] Sending payload.");
                    httpURLConnection.connect();
                    this.statusCode = httpURLConnection.getResponseCode();
                    this.contentSize = httpURLConnection.getHeaderFieldInt("Content-Length", 1);
                    this.stringBody = null;
                    if(this.statusCode == HttpURLConnection.HTTP_OK) {
                        this.responseStream = httpURLConnection.getInputStream();
                    }
                    // A 204 No Content response should not contain a body, so it never makes sense to retrieve an input stream from it.
                    else if(this.statusCode != HttpURLConnection.HTTP_NO_CONTENT) {
                        this.responseStream = httpURLConnection.getErrorStream();
                        // stringBody was just cleared, so this reads the error stream rather than
                        // a cached value.
                        String response = this.getStringBody();
                        String message = httpURLConnection.getResponseMessage();
                        // Cached as the status message, a newline, then the body, e.g. "Not
                        // Found\nmissing".
                        stringBody = message + "\n" + response;
                    }
                    this.result = true;
                    // Reached for 4xx and 5xx statuses too; success here only means a response
                    // arrived.
                    handler.handleSuccessfulHttpTaskCallback(this);
                    success = true;
                }
                else {
                    // createConnection has already reported the failure
                    return;
                }
            }
            catch (EOFException e2) {
                NxLogger.error(LOG_TAG, "[forceOneRunOnObjectAtATime] EOFException occurred with HTTP request " + this.requestType + this.taskUrl + " " + e2.getMessage());
                // With maxConnections at 5, the sixth EOF makes retries 6, which fails the task
                // instead of retrying.
                retries++;
                if(retries <= maxConnections) {
                    this.disconnect(httpURLConnection);
                    httpURLConnection = null;
                    this.closeStream();
                }
                else {
                    this.result = false;
                    notifyFailed();
                    return;
                }
            }
            catch (IOException e) {
                // Other IO errors are not retried.
                this.result = false;
                NxLogger.error(LOG_TAG, "[forceOneRunOnObjectAtATime] IOException occurred with HTTP request " + this.requestType + this.taskUrl + " " + e.getLocalizedMessage());
                notifyFailed();
                return;
            }
            catch (Exception e1) {
                this.result = false;
                NxLogger.error(LOG_TAG, "[forceOneRunOnObjectAtATime] " + e1.getClass().getName() + " occurred with HTTP request " + this.taskUrl + " " + NxUtils.getStackTraceAsString(e1));
                notifyFailed();
                return;
            }
            finally {
                // Runs after every attempt, including after a return, so the handler must read
                // getStream inside its callback.
                this.disconnect(httpURLConnection);
            }
        }
    }

    public InputStream getStream() {
        return this.responseStream;
    }

    /**
     * Opens the connection and, for POST, writes the body. On a URL or IO error it reports failure
     * and returns null.
     */
    private HttpURLConnection createConnection(boolean disconnectOnComplete) {
        HttpURLConnection connection = null;
        try {
            String urlWithSuffix = this.taskUrl;
            if (params != null && !params.isEmpty()) {
                // "?" is always added, so taskUrl must not already carry a query string.
                urlWithSuffix += "?" + NxUtils.urlEncodeUTF8(this.params);
            }

            URL execUrl = new URL(urlWithSuffix);
            connection = (HttpURLConnection) execUrl.openConnection();

            if (disconnectOnComplete) {
                // On retries, asks the server not to keep the connection open after the response.
                connection.setRequestProperty("Connection", "close");
            }

            switch (this.requestType) {
                case POST:
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    // Post the data
                    OutputStream outputStream = connection.getOutputStream();

                    // Write body to output
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    writer.write(this.requestBody);
                    writer.flush();
                    writer.close();
                    outputStream.close();
                    break;
                case DELETE:
                    connection.setRequestMethod("DELETE");
                    break;
                case PUT:
                    connection.setRequestMethod("PUT");
                    break;
                // GET is HttpURLConnection's default method, so nothing is set.
                default:
                    break;
            }

        } catch (MalformedURLException e) {
            // connection is still null here, so the caller returns without a second failure
            // report.
            this.result = false;
            NxLogger.error(LOG_TAG, "[createConnection] MalformedURLException: " + e.getMessage());
            notifyFailed();
        } catch (IOException e) {
            this.result = false;
            NxLogger.error(LOG_TAG, "[createConnection] IOException" + e.getMessage());
            // Releases a connection that was opened before the IO error.
            this.disconnect(connection);
            connection = null;
            notifyFailed();
        }

        return connection;
    }

    private void disconnect(HttpURLConnection httpURLConnection) {
        if(httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        // Clears result even when no connection was given.
        this.result = false;
    }

    public String getStringBody() {
        String str;

        // 0 means no response was received, so there is no body to read.
        if(this.statusCode == 0) {
            str = null;
        }
        else if(this.stringBody == null) {
            // Lines are joined without separators, so "a\nb" becomes "ab"; a read error stops
            // reading and returns what was gathered.
            BufferedReader bf = new BufferedReader(new InputStreamReader(this.responseStream));
            StringBuilder input = new StringBuilder();
            boolean success = true;
            while (success) {
                try {
                    String temp = bf.readLine();
                    if (temp != null) {
                        input.append(temp);
                    } else {
                        break;
                    }
                } catch (IOException e) {
                    success = false;
                    NxLogger.error(LOG_TAG, "[getStringBody] " + e.getMessage());
                }
            }
            str = input.toString();
        }
        else {
            str = this.stringBody;
        }

        return str;
    }

    @Override
    public float getPercentStatus() {
        // Recomputed at most once per second. It needs fileChannel, which no shown code sets, so
        // while that is null the status stays 0.
        if(System.currentTimeMillis() - this.lastStatusTime > 1000) {
            try {
                if(this.fileChannel != null) {
                    // Fraction of the download written; for example, position 16384 of 32768 bytes
                    // gives 0.5.
                    this.percentStatus = (float) this.fileChannel.position()/this.contentSize;
                }
            }
            catch (IOException e) {
                NxLogger.error(LOG_TAG, "[getPercentStatus] " + e.getMessage());
            }
            this.lastStatusTime = System.currentTimeMillis();
        }
        return this.percentStatus;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public int getContentSize() {
        return this.contentSize;
    }

    public Object getCompanionData() {
        return this.companionData;
    }

    public boolean isValid() {
        return this.result;
    }

    public String getTaskUrl() {
        return this.taskUrl;
    }
}
