/*
 * Loads the native libraries and, at application start, sets up Adjust attribution and purchase
 * tracking when native code reports the Global region. The native shipping flag picks production
 * or sandbox for both. The class also supplies a device identifier, falling back from the
 * advertising ID to a hash of the Android ID and then to a random UUID. It sends an account event
 * to Adjust only in the Global region.
 */
package com.evrivel.ue4;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.support.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.purchase.ADJPConfig;
import com.adjust.sdk.purchase.AdjustPurchase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import unnamed.AdjustBridgeRunnable;
import unnamed.ActivityLifecycleHandler;

public class GlobalApplication extends Application {
    static {
        // The static initializer binds the native methods nativeGetHitRegion and
        // nativeIsShippingBuild before onCreate calls them, and it loads the C++ runtime before
        // the UE4 library.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("UE4");
    }



    @Override
    public void onCreate() {
        super.onCreate();

        if(EHITRegionType.GetHitRegion() == EHITRegionType.Global)
        {
            // Non-shipping builds use the sandbox environments and verbose Adjust logging.
            boolean shipping = nativeIsShippingBuild();

            // Initialize Adjust.
            String environment = shipping ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;
            AdjustConfig config = new AdjustConfig(this, "ADJUST_APP_TOKEN" /*AppId*/, environment);

            if (!shipping) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            Adjust.onCreate(config);

            // Initialize AdjustPurchase.
            String purchaseEnvironment = shipping ? "production" : "sandbox";
            AdjustPurchase.init(new ADJPConfig("ADJUST_APP_TOKEN" /*AppId*/, purchaseEnvironment));

            registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(null));

            // The bridge runnable starts on its own thread, and only after Adjust and
            // AdjustPurchase are configured.
            Thread t = new Thread(new AdjustBridgeRunnable(this));
            t.start();
        }
    }

    public native boolean nativeIsShippingBuild();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and throws when called on the main thread,
     * so call this from a worker thread; that exception then leads to the Android ID fallback.
     */
    public String getDeviceId_thread() {
        String androidId, deviceId = null;

        try {
            deviceId = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
        } catch (Exception e) {
            try {
                androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                // nameUUIDFromBytes gives the same UUID for the same Android ID on every call. A
                // null Android ID throws here, is caught, and ends in the random fallback.
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } catch (Exception ignored) {
            }
        }
        if (deviceId == null) {
            // A random UUID differs on each call, so this last fallback is not stable across
            // calls.
            deviceId = UUID.randomUUID().toString();
        }

        return deviceId;
    }


    public void sendAdjustBridgingEvent(String accountId)
    {
        // Outside the Global region this method does nothing.
        if(EHITRegionType.GetHitRegion() == EHITRegionType.Global) {
            AdjustEvent adjEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
            adjEvent.addCallbackParameter("nexon_device_id", accountId);
            Adjust.trackEvent(adjEvent);
        }
    }

}
