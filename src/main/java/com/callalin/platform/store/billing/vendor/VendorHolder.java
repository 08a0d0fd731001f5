/*
 * Holds one shared store billing backend, chosen and instantiated by reflection. initialize reads
 * the iap:api_version meta-data: 0, which Bundle.getInt also returns for a missing key, selects
 * the Google manager class, and any other value selects the OneStore manager, which also needs the
 * OneStore PurchaseClient class to be loadable. Failures are only logged and leave the vendor
 * interface unchanged, so getVendorInterface may return null, and disposeOfInstance clears it
 * again.
 */
package com.callalin.platform.store.billing.vendor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.callalin.core.log.ToyLog;
import com.callalin.platform.store.billing.vendor.interfaces.VendorInterface;

public class VendorHolder {
    private VendorInterface vendorInterface;

    private final String oneStoreManagerClassName = "com.callalin.platform.store.vendor.BillingOneStoreManager";
    private final String purchaseClientClassName = "com.onestore.iap.api.PurchaseClient";
    private final String apiVersionMetaKey = "iap:api_version";
    private final String googleManagerClassName = "com.callalin.platform.store.vendor.BillingGoogleManager";

    private static VendorHolder instance;

    private static final String TAG = VendorHolder.class.getName();

    public VendorHolder() {
    }

    /**
     * Lazily creates the shared instance on first call; the public constructor still lets other
     * instances be made.
     */
    public static VendorHolder getInstance() {
        if (instance == null) {
            synchronized (VendorHolder.class) {
                if (instance == null) {
                    instance = new VendorHolder();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context){
        // OneStore is the default; only an api version of 0 switches to Google.
        String className = oneStoreManagerClassName;
        try {
            Bundle appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;

            int apiVersion = appInfo.getInt(apiVersionMetaKey);
            if( apiVersion == 0 ) {
                className = googleManagerClassName;
            }
        } catch (Exception e) {
            // Any failure reading meta-data, including a null bundle, is logged and leaves
            // vendorInterface as it was.
            ToyLog.e(e.getMessage());
            return;
        }

        try {
            if (className.equals(oneStoreManagerClassName)) {
                // Loading PurchaseClient first makes the OneStore path end in
                // ClassNotFoundException when that SDK class is absent, before the manager class
                // is tried.
                Class.forName(purchaseClientClassName);
            }
            Class loadedMyClass = Class.forName(className);
            try {
                // newInstance needs an accessible no-argument constructor on the loaded class.
                vendorInterface = (VendorInterface) loadedMyClass.newInstance();
            } catch (InstantiationException e) {
                ToyLog.e(e.getMessage());
            } catch (IllegalAccessException e) {
                ToyLog.e(e.getMessage());
            } catch (SecurityException e) {
                ToyLog.e(e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "Cannot find Store class. Please add Store library you wish to integrate.");
            ToyLog.e(e.getMessage());
        }
    }

    @Nullable
    public VendorInterface getVendorInterface() {
        return vendorInterface;
    }

    /**
     * Only drops the reference; the vendor's own dispose is not called here.
     */
    public void disposeOfInstance() {
        if (vendorInterface != null) {
            vendorInterface = null;
        }
    }
}
