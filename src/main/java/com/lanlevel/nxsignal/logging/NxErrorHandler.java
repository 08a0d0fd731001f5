/*
 * Process-wide gate for reporting errors to a remote endpoint. setup copies the environment, app
 * id, channel flag and API server URL from the configuration. It enables sending only when the
 * flag is true and all three strings are non-empty. sendError then wraps each message and code in
 * an NxErrorRequest and starts it on its own thread. Until setup has enabled sending, calls are
 * dropped without notice.
 */
package com.lanlevel.nxsignal.logging;

import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.networking.NxErrorRequest;
import com.lanlevel.nxsignal.utils.NxUtils;

/**
 * The NxErrorHandler is a singleton to send errors to the error event pipeline
 */
public class NxErrorHandler
{
    // NxErrorHandler singleton
    private static NxErrorHandler instance = null;

    // error event channel enabled
    private boolean errorEventChannelEnabled;

    // can we send an error
    private boolean sendEnabled;

    // Application settings for logging
    private String apiServerUrl;
    private String environment;
    private String appId;

    /**
     * Guards sendEnabled between setup and sendError, which may run on different threads.
     */
    private Object lock = new Object();

    private NxErrorHandler() {
        sendEnabled = false;
    }

    public static synchronized NxErrorHandler getInstance()
    {
        if (instance == null) {
            instance = new NxErrorHandler();
        }
        return instance;
    }

    public boolean errorEventChannelEnabled() {
        return errorEventChannelEnabled;
    }

    public boolean canSendEvent() {
        return sendEnabled;
    }

    /**
     * A null config leaves every field unchanged. A later call whose checks fail does not set
     * sendEnabled back to false.
     */
    public void setup(String env, NxAnalyticsConfiguration config)
    {
        if (config != null) {
            this.environment = env;
            this.appId = config.getAppId();
            this.errorEventChannelEnabled = (Boolean) config.getConfigValue("error_event_channel_enabled");
            this.apiServerUrl = config.getApiServerUrl(env);

            if (this.errorEventChannelEnabled &&
                !NxUtils.isNullOrEmptyString(this.apiServerUrl) &&
                !NxUtils.isNullOrEmptyString(this.environment) &&
                !NxUtils.isNullOrEmptyString(this.appId)) {
                synchronized (lock) {
                    sendEnabled = true;
                }
            }
        }
    }

    public void sendError(String message, int errCode)
    {
        synchronized(lock)
        {
            if (sendEnabled) {
                NxErrorRequest errRequest = new NxErrorRequest(message, errCode, apiServerUrl, appId, environment);
                // Each error gets its own thread, so sendError returns without waiting on the
                // network.
                new Thread(errRequest).start();
            }
        }
    }
}
