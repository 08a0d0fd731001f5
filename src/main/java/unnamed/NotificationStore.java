/*
 * Persists local notifications and a receiver class name in SharedPreferences. Each notification
 * is stored as JSON under its notification ID, written as a decimal string key, in a preference
 * file named by the caller. The load methods parse those keys and that JSON back into
 * NPNotificationData. All writes use commit, so they finish synchronously before the method
 * returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.callalin.core.log.NXLog;
import com.callalin.core.util.NXJsonUtil;

import kr.co.callalin.mdev.android.push.local.NPNotificationData;

public class NotificationStore {
    /**
     * Package-private constructor; every method is static.
     */
    NotificationStore() {
        super();
    }
    
    public static void setReceiverClassName(Context applicationContext, String className) {
        // The file and the key share the same name, and mode 0 is private mode. A name that was
        // never set reads back as an empty string.
        SharedPreferences pref = applicationContext.getSharedPreferences("RECV_CLASS_NAME", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("RECV_CLASS_NAME", className);
        editor.commit();
    }
    
    public static String getReceiverClassName(Context applicationContext) {
        SharedPreferences pref = applicationContext.getSharedPreferences("RECV_CLASS_NAME", 0);
        return pref.getString("RECV_CLASS_NAME", "");
    }
    
    public static void saveNotification(Context applicationContext, NPNotificationData data, String preferenceName) {
        SharedPreferences pref = applicationContext.getSharedPreferences(preferenceName, 0);
        SharedPreferences.Editor editor = pref.edit();
        // The key is the ID in decimal, so ID 7 becomes "7". Saving again under the same ID
        // replaces the earlier entry.
        String key = "" + data.notificationID;
        editor.putString(key, NXJsonUtil.toJsonString(data));
        editor.commit();
    }
    
    public static void removeNotification(Context applicationContext, int notificationID, String preferenceName) {
        SharedPreferences pref = applicationContext.getSharedPreferences(preferenceName, 0);
        SharedPreferences.Editor editor = pref.edit();
        String key = "" + notificationID;
        editor.remove(key);
        editor.commit();
    }
    
    public static void clearNotifications(Context applicationContext, String preferenceName) {
        SharedPreferences pref = applicationContext.getSharedPreferences(preferenceName, 0);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every entry in the named file, not only notification entries.
        editor.clear();
        editor.commit();
    }
    
    public static SparseArray<NPNotificationData> loadNotifications(Context applicationContext, String preferenceName) {
        SharedPreferences pref = applicationContext.getSharedPreferences(preferenceName, 0);
        SparseArray<NPNotificationData> notifications = new SparseArray<>();
        
        // Walks every key in the file. Each key must be a decimal ID as written by
        // saveNotification, because it is parsed with Integer.parseInt below.
        for(String key : pref.getAll().keySet()) {
            NXLog.debug("AlramID " + key);
            NPNotificationData data;
            
            try {
                data = NXJsonUtil.fromObject(pref.getString(key, "{}"), NPNotificationData.class);
            }
            catch(Exception e) {
                e.printStackTrace();
                data = null;
            }
            
            notifications.put(Integer.parseInt(key), data);
        }
        
        return notifications;
    }
    
    /**
     * Reads one entry by its string key. A missing key falls back to parsing "{}", and any parse
     * failure returns null.
     */
    public static NPNotificationData loadNotification(Context applicationContext, String preferenceName, String key) {
        NPNotificationData data;
        SharedPreferences pref = applicationContext.getSharedPreferences(preferenceName, 0);
        
        try {
            NXLog.debug("ID:" + key + " " + pref.getString(key, "{}"));
            data = NXJsonUtil.fromObject(pref.getString(key, "{}"), NPNotificationData.class);
        }
        catch(Exception e) {
            e.printStackTrace();
            data = null;
        }

        return data;
    }
}
