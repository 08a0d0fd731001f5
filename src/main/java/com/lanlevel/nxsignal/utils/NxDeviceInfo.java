package com.lanlevel.nxsignal.utils;

import android.os.Build;

/**
 * Lazily created singleton exposing static device and OS facts from android.os.Build.
 */
public class NxDeviceInfo {

  /** Instance of our object as we are a singleton. */
  private static NxDeviceInfo instance = null;

  /** Returns the singleton instance, creating it on first use. */
  public static synchronized NxDeviceInfo getInstance() {
    // getInstance is synchronized, so concurrent first calls still create only one instance.
    if (instance == null) {
      instance = new NxDeviceInfo();
    }
    return instance;
  }

  /** Explicitly blank private constructor. */
  private NxDeviceInfo() {}

  // --------------------------------
  // Static Information Access

  /**
   * Get the hardware device's name.
   * 
   * @return String The value of Build.DEVICE.
   */

  public String getDeviceName() {
    return Build.DEVICE;
  }

  /**
   * The brand of the device. Android specific.
   */
  public String getDeviceMake() {
    return Build.MANUFACTURER;
  }

  /**
   * The model of the device. Android specific.
   */
  public String getDeviceModel() {
    return Build.MODEL;
  }

  /**
   * Pull the OS platform. For Android we return Android.
   * 
   * @return "Android" on Android OS
   */
  public String getOSPlatform() {
    return "Android";
  }

  /**
   * Pull the OS: So Android 2.3
   * 
   * @return "Android 2.3.3"
   */
  public String getOSName() {
    // Prefixes the user-visible release string, e.g. "Android 2.3.3".
    return "Android " + Build.VERSION.RELEASE;
  }
}
