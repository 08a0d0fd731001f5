// Stand-in for the Facebook SDK (see StandInFacebook): a request to the Graph API, which the
// stand-in's Graph answers from the data it holds.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", response -> callback.onCompleted(
                response.getJSONObject() == null ? null : response.getJSONObject().optJSONArray("data"), response));
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the calling thread, the callback first. */
    public GraphResponse executeAndWait() {
        GraphResponse response = StandInFacebook.graph(accessToken, graphPath, parameters);
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /** Answers later, on the main thread. */
    public GraphRequestAsyncTask executeAsync() {
        // The whole request runs on the main thread here, where the SDK runs it on a background
        // thread and only calls back on the main thread.
        new Handler(Looper.getMainLooper()).post(this::executeAndWait);
        return new GraphRequestAsyncTask();
    }
}
