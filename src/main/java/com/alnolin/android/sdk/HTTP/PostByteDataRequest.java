package com.alnolin.android.sdk.HTTP;

import android.content.Context;
import android.util.Log;

import com.alnolin.android.sdk.HTTP.interfaces.IPostByteDataRequest;
import com.alnolin.android.sdk.core.ConnectionErrors;
import com.alnolin.android.sdk.core.CoreSettings;
import com.alnolin.android.sdk.core.LegoHTTPPostByteDataHandler;
import com.alnolin.android.sdk.core.interfaces.IAsyncCallerWithProgressUpdate;

/**
 * This class handles the execution of a new http post byte data request. It
 * creates a task '{@link LegoHTTPPostByteDataHandler}' which handles the
 * asynchronous http post request. The result of the task is communicated back
 * to this class through the interface '{@link IAsyncCallerWithProgressUpdate}'.
 * This class communicates the task results back to the api client on the other
 * hand, by using the interface {@link IPostByteDataRequest}.
 */
public class PostByteDataRequest implements IAsyncCallerWithProgressUpdate {

    /**
     * The implementation of the {@link IPostByteDataRequest} handler within
     * this class.
     */
    private IPostByteDataRequest callback;

    /**
     * The task which handles the http request.
     */
    private LegoHTTPPostByteDataHandler requestTask;

    /**
     * The url to the service where to issue the http post request to.
     */
    private String url;

    /**
     * The content type of the request.
     */
    private String contentType;

    /**
     * The application context.
     */
    private Context context;

    /**
     * The data to send with the current HTTP POST request.
     */
    private byte[] data;

    /**
     * Initializes this class for executing a new http post request of byte
     * data.
     */
    public PostByteDataRequest(final IPostByteDataRequest callback, final Context context, final String url,
            final String contentType, final byte[] data) {
        this.callback = callback;
        this.context = context;
        this.url = url;
        this.contentType = contentType;
        this.data = data;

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
     * This method creates an asynchron task for executing the request and
     * starts it.
     */
    public void executeRequest() {
        String activityName = "";

        // A null url only logs; no task starts and the callback is never notified, so the caller
        // gets no failure event.
        if (url == null) {
            Log.d("LegoIdRequest", "Url path is malformed!");
        } else {
            // The experience value is added only when CoreSettings.EXPERIENCE is non-empty.
            if (CoreSettings.EXPERIENCE.length() != 0)
                activityName = CoreSettings.EXPERIENCE;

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

            // The byte array is passed as held, so changing it before the task sends it changes
            // the body.
            requestTask = new LegoHTTPPostByteDataHandler(this, context, url, this.data);
            requestTask.SetContentType(contentType);
            requestTask.execute();
        }
    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post request task when connection to server failed occours.
     */
    public void onNotifyCallerOnConnectionFailure(ConnectionErrors error, String errorMessage) {
        callback.onLEGOIDPostByteDataRequestFailed(error, errorMessage);
    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post request task when the request complete with success.
     */
    public void onNotifyCallerOnPostExecute(byte[] result) {
        callback.onLEGOIdPostByteDataComplete(result);
    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post request task when the request is cancelled.
     */
    public void onNotifyCallerOnRequestCancelled() {
        // Always reports true, since this method is only reached on cancellation.
        callback.onLEGOIDPostByteDataRequestCancelled(true);

    }

    /*
     * This method implements IAsyncCallerWithProgressUpdate and is called by
     * the http post request task when there is a progress update of the
     * request to be reported to the API client
     */
    public void onNotifyCallerOnProgressUpdate(Boolean isIndeterminate,
            int percent) {
        callback.onLEGOIDPostByteDataProgressUpdate(isIndeterminate, percent);
    }
}
