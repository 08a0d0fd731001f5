package com.alnolin.android.sdk.HTTP;

import android.content.Context;
import android.util.Log;

import com.alnolin.android.sdk.HTTP.interfaces.IPostFilesRequest;
import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoHTTPPostMultipartHandler;
import com.alnolin.android.sdk.core.ProjectFile;
import com.alnolin.android.sdk.core.interfaces.IAsyncCallerWithProgressUpdate;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * This class handles the execution of a new http post files request. It creates
 * a task '{@link LegoHTTPPostMultipartHandler}' which handles the asynchron http
 * post request. The result of an task is communicated back to this class
 * through the interface '{@link IAsyncCallerWithProgressUpdate}'. This class
 * communicates the task results back to the api client on the other hand, by
 * using the interface {@link IPostFilesRequest}.
 */
public class PostFilesRequest implements IAsyncCallerWithProgressUpdate {

    /**
     * The implementation of the {@link IPostFilesRequest} handler within this
     * class.
     */
    private IPostFilesRequest callback;

    /**
     * The task which handles the http request.
     */
    private LegoHTTPPostMultipartHandler requestTask;

    /**
     * The url to the service where to issue the http post files request to.
     */
    private String url;

    /**
     * The application context.
     */
    private Context context;

    /**
     * The key-value pairs parameters to send with the current http post files
     * request.
     */
    private List<NameValuePair> parameters;

    /**
     * The files to send with the current http post files request.
     */
    private List<ProjectFile> files;

    /**
     * Initializes this class for executing a new http post files request.
     */
    public PostFilesRequest(final IPostFilesRequest callback, final Context context, final String url,
            final List<NameValuePair> parameters, final List<ProjectFile> files) {
        this.callback = callback;
        this.context = context;
        this.url = url;
        this.parameters = parameters;
        this.files = files;
    }

    /**
     * This method cancels the service task for executing the operation.
     */
    public void cancelRequest() {

        // Before executeRequest has run there is no task, so cancelling then does nothing and no
        // cancel callback fires.
        if (requestTask != null) {
            // Passing true allows interrupting a task that is already running.
            requestTask.cancel(true);
        }

    }

    /**
     * This method creates an asynchronous task for executing the HTTP POST
     * request for uploading files and starts it.
     */
    public void executeRequest() {
        String activityName = "";

        // A null url only logs; no task starts and the callback is never notified, so the caller
        // gets no failure event.
        if (url == null) {
            Log.d("LegoIdRequest", "Url path is malformed!");
        } else {
            // The experience value is added only when CoreSettings.EXPERIENCE is non-empty.
            if (CoreSettings.EXPERIENCE.length() != 0) {
                activityName = CoreSettings.EXPERIENCE;
            }

            if (activityName.length() != 0) {
                // Picks the separator from whether a query string already exists, e.g. "a?x=1"
                // becomes "a?x=1&experience=E" and "a" becomes "a?experience=E".
                if (url.contains("?")) { // use constant
                    // The url field itself is rewritten, so running executeRequest again on the
                    // same object appends the parameter a second time.
                    url = url + "&experience=" + activityName;
                } else {
                    url = url + "?experience=" + activityName;
                }
            }

            // Unlike the other requests, no content type is set here; the multipart handler is
            // given parameters and files only.
            requestTask = new LegoHTTPPostMultipartHandler(this, context, url, parameters, files);
            requestTask.execute();
        }
    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post files request task when connection to server failed.
     */
    public void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String errorMessage) {
        callback.onLEGOIDPostFilesRequestFailed(error, errorMessage);
    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post files request task when the request is cancelled.
     */
    public void onNotifyCallerOnRequestCancelled() {
        // Always reports true, since this method is only reached on cancellation.
        callback.onLEGOIDPostFilesRequestCancelled(true);

    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post files request task when the request completes with success.
     */
    public void onNotifyCallerOnPostExecute(byte[] result) {
        callback.onLEGOIdPostFilesComplete(result);
    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post files request task when there is a progress update of the
     * request to be reported to the API client
     */
    public void onNotifyCallerOnProgressUpdate(Boolean isIndeterminate,
            int percent) {
        callback.onLEGOIDPostFilesRequestProgressUpdate(isIndeterminate, percent);
    }
}
