/*
 * Sets up push registration through Google Cloud Messaging, keeping the sender id, the messaging
 * instance and a cached registration id in static fields shared by all callers. gcmInit checks
 * Play services status and, only when it is 0, obtains the instance and starts
 * GcmRegistrationRunnable on a new thread. The registration id is persisted in NPAccountGCMPref
 * together with the app's version code. getRegistrationId treats a stored id as absent once that
 * version code changes.
 */
package kr.co.callalin.npaccount.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import kr.co.callalin.android.sns.google.NPGoogleSignIn;
import kr.co.callalin.npaccount.listener.NPGCMListener;

import unnamed.GcmRegistrationRunnable;

public class NPGcmUtil {
    private static final String TAG = "NPGCM";
    /**
     * In-memory copy, set only through setCachedRegistrationId; it is separate from the value in
     * preferences and is lost when the process ends.
     */
    private static String registrationId = null;
    private static String senderId = null;
    private static GoogleCloudMessaging gcm = null;
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    public NPGcmUtil() {
    }

    private static void onCleanup() {
    }

    public static String getCachedRegistrationId() {
        return registrationId;
    }

    public static void cleanup() {
        onCleanup();
    }

    public static boolean gcmInit(Activity activity, String sender) {
        return gcmInit(activity, (NPGCMListener)null, false, sender);
    }

    public static boolean gcmInit(Activity activity, String sender, NPGCMListener listener) {
        return gcmInit(activity, listener, true, sender);
    }

    public static GoogleCloudMessaging getGcm() {
        return gcm;
    }

    public static String getSenderId() {
        return senderId;
    }

    /**
     * Returns true only when the status is 0 and the registration thread was started; every other
     * path returns false. senderId is stored first, so it is updated even when setup fails.
     */
    public static boolean gcmInit(Activity activity, NPGCMListener listener, boolean showErrorDialog, String sender) {
        Context appContext = activity.getApplicationContext();
        senderId = sender;
        boolean isNeedReg2 = false;
        int playSevice = NPGoogleSignIn.isAvailable(activity, false);
        // Status 1 also checks that the com.android.vending package is installed; if it is
        // missing, the listener gets 1 and the method returns before the handling below.
        if(playSevice == 1) {
            PackageManager checkInstall = activity.getPackageManager();

            try {
                checkInstall.getApplicationInfo("com.android.vending", 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.i("NPGCM", "Android market is not installed");
                if(listener != null) {
                    listener.onResult(1);
                }

                return false;
            }
        }

        if(playSevice != 0) {
            // Any non-zero status ends here: isAvailable is called again with the negated dialog
            // flag, and the listener receives the raw status.
            NPGoogleSignIn.isAvailable(activity, !showErrorDialog);
            if(listener != null) {
                listener.onResult(playSevice);
            }

            isNeedReg2 = false;
        } else {
            gcm = GoogleCloudMessaging.getInstance(activity);
            // Registration runs off the calling thread, so a true result means it was started, not
            // that an id exists yet.
            new Thread(new GcmRegistrationRunnable(appContext, activity, listener)).start();
            isNeedReg2 = true;
        }

        return isNeedReg2;
    }

    public static SharedPreferences getGcmPreferences(Context context) {
        return getSharedPreferences(context);
    }

    public static GoogleCloudMessaging setGcm(GoogleCloudMessaging _gcm) {
        return gcm = _gcm;
    }

    public static String setCachedRegistrationId(String _id) {
        return registrationId = _id;
    }

    public static void saveRegistrationId(Context context, String regid) {
        storeRegistrationId(context, regid);
    }

    public static void clearRegistrationId(Context context) {
        storeRegistrationId(context, "");
    }

    public static int getAppVersion(Context context) {
        return getAppVersionCode(context);
    }

    /**
     * Writes the id and the current version code in one blocking commit; clearRegistrationId
     * passes "" here, so later reads report no registration.
     */
    private static void storeRegistrationId(Context context, String regId) {
        SharedPreferences prefs = getSharedPreferences(context);
        int appVersion = getAppVersionCode(context);
        Log.i("NPGCM", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if("".equalsIgnoreCase(registrationId)) {
            Log.i("NPGCM", "Registration not found.");
            return "";
        } else {
            // The Integer.MIN_VALUE default makes an id saved without a version count as stale.
            // Likewise, an id saved under version 12 and read under version 13 returns "".
            int registeredVersion = prefs.getInt("appVersion", -2147483648);
            int currentVersion = getAppVersionCode(context);
            if(registeredVersion != currentVersion) {
                Log.i("NPGCM", "App version changed.");
                return "";
            } else {
                return registrationId;
            }
        }
    }

    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("NPAccountGCMPref", 0);
    }

    /**
     * Reads the stored id directly, without the version check that getRegistrationId applies, so
     * it can return an id saved by an older app version.
     */
    public static String getPushToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences("NPAccountGCMPref", 0);
        return pref.getString("registration_id", "");
    }
}
