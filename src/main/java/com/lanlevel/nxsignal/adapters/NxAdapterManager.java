/*
 * Process-wide registry that maps adapter names to adapters. It starts the adapters that
 * configuration enables and fans each event out to every enabled adapter. The static onReceive
 * stores the latest broadcast context and intent. Once startAdapters has set the pending flag,
 * every later broadcast is forwarded to enabled adapters at once, and startAdapters itself replays
 * one that arrived before it ran. Expected order: addAdapter for each adapter, then startAdapters,
 * then sendEvent.
 */
package com.lanlevel.nxsignal.adapters;

import android.content.Context;
import android.content.Intent;

import com.lanlevel.nxsignal.config.NxAdapterConfiguration;
import com.lanlevel.nxsignal.config.NxConfiguration;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * NxAdapterManager
 * Singleton class that holds a group of adapters and sends events to each one.
 */
public class NxAdapterManager {

    private final static String TAG = "NxAdapterManager";

    /**
     * Created lazily by getInstance.
     */
    private static NxAdapterManager instance = null;

    /**
     * Static so that a broadcast arriving before the instance is started can be kept and delivered
     * later by sendInstallBroadcastToAdapters.
     */
    private static Context appContext = null;
    private static Intent appIntent = null;

    /**
     * Keyed by getAdapterName(); a HashMap, so iteration order is unspecified and there is no
     * locking.
     */
    private Map<String,NxAdapter> adapters;

    /**
     * False until startAdapters runs; read and written only while holding lock.
     */
    private boolean installBroadcastPending;
    private Object lock = new Object();


    /**
     * Always records the context and intent, even before start. Forwarding happens only after
     * startAdapters has set the pending flag.
     */
    public static void onReceive(Context context, Intent intent)
    {
        appContext = context;
        appIntent = intent;

        if (NxAdapterManager.getInstance().isInstallBroadcastPending())
        {
            // Pass intent to all our adapters
            NxAdapterManager.getInstance().sendInstallBroadcastToAdapters();
        }
    }

    /**
     * Does nothing until onReceive has stored both a context and an intent. Disabled or null
     * adapters are skipped.
     */
    private void sendInstallBroadcastToAdapters()
    {
        if (appContext != null && appIntent != null)
        {
            NxLogger.verbose(TAG,"[sendInstallBroadcastToAdapters] A broadcast install was received before SDK was started. Sending the install broadcast to all adapters.");
            for (Object key : adapters.keySet())
            {
                NxAdapter adapter = adapters.get(key.toString());
                if (adapter != null && adapter.isEnabled())
                {
                    adapter.onReceive(appContext,appIntent);
                }
            }
        }
    }


    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized NxAdapterManager getInstance()
    {
        if (instance == null)
        {
            instance = new NxAdapterManager();
        }
        return instance;
    }


    private NxAdapterManager()
    {
    	adapters = new HashMap<>();
        installBroadcastPending = false;
    }


    /**
     * Adapters whose isEnabled is false are skipped, and there is no fixed delivery order across
     * adapters.
     */
    public void sendEvent(NxEvent event)
    {
        NxLogger.verbose(TAG,"%s (adapterArray.count=%d)", "sendEvent", adapters.size());

        for (Object key : adapters.keySet())
        {
        	// send the event to each of our adapters...
        	NxAdapter adapter = adapters.get(key.toString());
            if (adapter != null)
            {
                if(adapter.isEnabled()) {
                    NxLogger.info(TAG, "Event %s forwarded to adapter: %s", event.getEventType(), adapter.getAdapterName());
                    adapter.event(event);
                }
            }
        }
    }

    public void addAdapter(NxAdapter adapter)
    {
        NxLogger.info(TAG,"Adapter added: %s", adapter.getAdapterName());
        // An adapter with the same name replaces the earlier one; the previous entry returned by
        // put only triggers a warning.
        NxAdapter existingAdapter = adapters.put(adapter.getAdapterName(),adapter);
        if (existingAdapter != null)
        {
            NxLogger.warn(TAG, "Overwrote existing adapter: %s", adapter.getAdapterName());
        }
    }

    /**
     * Walks the configuration's adapter entries, not the registered adapters, so a registered
     * adapter with no configuration entry is never started. Missing configuration or entries
     * return early, without setting the pending flag.
     */
    public void startAdapters()
    {
        NxConfiguration configuration = NxConfigurationManager.getInstance().getConfiguration();
        if (configuration == null)
        {
            NxLogger.error(TAG, "[%s] No configuration given.", "startAdapters");
            return;
        }
        Map<String, NxAdapterConfiguration> adapterConfigurations = configuration.getAdapterConfigurations();

        if (adapterConfigurations == null)
        {
            NxLogger.error(TAG, "[%s] No adapter configurations found.", "startAdapters");
            return;
        }

        NxLogger.verbose(TAG, "[%s] (adapter count:%d)", "startAdapters",adapters.size());

        for (Object adapterNameAsObj : adapterConfigurations.keySet())
        {
            String adapterName = adapterNameAsObj.toString();
            NxAdapter adapter = adapters.get(adapterName);
            NxAdapterConfiguration adapterConfiguration = adapterConfigurations.get(adapterName);

            if (adapter == null)
            {
                NxLogger.warn(TAG, "[%s] Adapter %s never registered with NxAdapterManager.","startAdapters",adapterName);
            }

            if (adapterConfiguration == null)
            {
                NxLogger.error(TAG,"[%s] Adapter %s does not have an adapter configuration.","startAdapters",adapterName);
            }

            // are we supposed to start it?
            boolean adapterEnabled = adapter != null && adapterConfiguration != null && adapterConfiguration.isEnabled();

            if (adapterEnabled)
            {
                adapter.start();
            }
            else
            {
                if (adapter != null && adapterConfiguration != null)
                {
                    NxLogger.info(TAG,"[%s] Adapter %s is not enabled.","startAdapters",adapterName);
                }
            }
        }

        // The flag is set before the replay so broadcasts arriving from now on are forwarded
        // directly by onReceive. The replay only delivers something if a broadcast was stored
        // earlier.
        setInstallBroadcastPending(true);
        sendInstallBroadcastToAdapters();
    }

    private boolean isInstallBroadcastPending()
    {
        synchronized (lock)
        {
            return this.installBroadcastPending;
        }
    }

    private void setInstallBroadcastPending(boolean installBroadcastPending)
    {
        synchronized (lock)
        {
            this.installBroadcastPending = installBroadcastPending;
        }
    }
}
