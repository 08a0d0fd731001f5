/*
 * Keeps one process-wide holder for SDK settings and device facts. The API key, main Activity and
 * options are stored by setters and read back by getters, while the device getters read
 * android.os.Build fields directly. Callers reach it only through getInstance, so a value set once
 * is seen by every later reader.
 */
package com.lanlevel.nxsignal.utils;

import android.app.Activity;
import android.os.Build;

import com.lanlevel.nxsignal.NxSignalOptions;

public class NxAndroidHelper {

    private static NxAndroidHelper _sharedInstance = null;

    private Activity _activity = null;
    private String _apiKey;
    /**
     * Starts as a fresh default object, so getOptions returns an object until setOptions replaces
     * it.
     */
    private NxSignalOptions _options = new NxSignalOptions();

    private NxAndroidHelper()
    {

    }

    /**
     * Creates the instance on the first call; synchronized so two threads racing here cannot build
     * two instances.
     */
    public static synchronized NxAndroidHelper getInstance() {

        if(_sharedInstance == null)
        {
            _sharedInstance = new NxAndroidHelper();
        }

        return _sharedInstance;
    }

    public String getOSPlatform(){

        return "Android";
    };

    public String getDeviceMake(){

        return Build.MANUFACTURER;
    };

    public String getDeviceModel(){

        return Build.MODEL;
    };
    public String getDeviceName(){

        return Build.DEVICE;
    };

    public String getOSName(){
        return "Android " + Build.VERSION.RELEASE;
    };

    public void setApiKey(String apiKey){
        _apiKey = apiKey;
    };

    public String getApiKey(){
        return this._apiKey;
    };

    public void setMainActivity(Activity activity){
        _activity = activity;
    };

    public Activity getMainActivity(){
        return _activity;
    };

    public void setOptions(NxSignalOptions options){
        _options = options;
    };

    public NxSignalOptions getOptions(){
        return _options;
    };
}
