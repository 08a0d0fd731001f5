// Stand-in for Google Play services' GoogleApiClient: one app object's connection to the APIs it
// adds. connect() asks each API whether the device lets it connect and answers on the main thread,
// as Play services does: onConnected, or onConnectionFailed with the reason (and the screen that
// resolves it). Calls on a client that is not connected throw IllegalStateException.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        apis = builder.apis;
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
    }

    public Context getContext() {
        return context;
    }

    /** The options the client gave the API (null when it gave none). */
    @SuppressWarnings("unchecked")
    public <O> O getOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            for (Api<?> api : apis.keySet()) {
                ConnectionResult refused = api.connect(this);
                if (refused != null) {
                    for (OnConnectionFailedListener listener : failedListeners) {
                        listener.onConnectionFailed(refused);
                    }
                    return;
                }
            }
            connected = true;
            for (ConnectionCallbacks callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        connecting = false;
        if (connected) {
            connected = false;
            for (Api<?> api : apis.keySet()) {
                api.disconnect(this);
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasConnectedApi(Api<?> api) {
        return connected && apis.containsKey(api);
    }

    /** What Play services does with a call on a client that is not connected. */
    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) {
            apis.put(api, null);
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public Builder addScope(Scope scope) {
            // Ignored here; the real builder requests the scope when it connects.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** Play Games shows its popups in this view; the stand-in shows none. */
        public Builder setViewForPopups(View view) {
            return this;
        }

        public GoogleApiClient build() {
            // No check that an API was added; the real build throws IllegalArgumentException when
            // addApi was never called.
            return new GoogleApiClient(this);
        }
    }
}
