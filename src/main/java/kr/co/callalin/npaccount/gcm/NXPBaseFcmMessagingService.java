/*
 * Receives Firebase Cloud Messaging data messages, turns each into a status-bar notification, and
 * also posts local pushes through the same path. onMessageReceived copies the payload into a
 * Bundle and initializes the push, request, session and lifecycle singletons if NXPPush is not yet
 * initialized. It then drops messages that have no sender, that arrive while the push service
 * version is 1, or whose positive type differs from the manifest group. NXNotification turns the
 * Bundle and the manifest meta-data into display fields, and sendNotification builds the launch or
 * store intent, posts it under the next value of the shared static NOTIFICATION_ID counter and
 * refreshes a group summary. Foreground detection decides whether a remote message is posted or
 * handed to a subclass through notify.
 */
package kr.co.callalin.npaccount.gcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXStringUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NXPBaseFcmMessagingService extends FirebaseMessagingService {

    /**
     * Keys read from the incoming data Bundle; KEY_META names a JSON string whose force and
     * openStore entries NXNotification reads as booleans.
     */
    public static final String KEY_SUBJECT = "title";
    public static final String KEY_TYPE = "msgType";
    public static final String KEY_MESSAGE = "body";
    public static final String KEY_LOCAL_MESSAGE = "message";
    public static final String KEY_SENDER = "senderNPSN";
    public static final String KEY_META = "meta";
    public static final String KEY_FORCE = "force";
    public static final String KEY_OPEN_STORE = "openStore";

    /**
     * Application meta-data keys read from the manifest through getMetaData; each lookup has a
     * fallback when the key is absent.
     */
    public static final String KEY_NOTIFICATION_SUMMARY_CONTENT = "com.callalin.nxgcmnoti.summary";
    public static final String KEY_NOTI_COLOR = "com.callalin.nxgcmnoti.color";
    public static final String KEY_STORE_URL = "com.callalin.nxgcmnoti.store.url";
    public static final String KEY_NOTI_GROUP = "com.callalin.nxgcmnoti.group";
    public static final String KEY_NOTI_ICON = "com.callalin.nxgcmnoti.icon";
    
    /**
     * Extra under which the original remote Bundle is attached to the click intent; only remote
     * pushes carry it.
     */
    public static final String TOY_PUSH_CLICK_EVENT_EXTRA = "toy_push_click_event_extra";

    /**
     * Next id for a posted notification; sendNotification reads it and then increments it, so ids
     * start at 2 and rise by one per notification within the process, which keeps them apart from
     * the summary id 1.
     */
    public static int NOTIFICATION_ID = 2;
    private static final int NOTIFICATION_ID_BASE = 10000;
    private static final int NOTIFICATION_ID_LIMIT = 100000;
    /**
     * When true, foreground messages go to notify instead of being posted; only the two-argument
     * constructor sets it.
     */
    private boolean isEngine = false;

    /**
     * Fixed id of the group summary notification, which uses the same package-name group as every
     * posted notification.
     */
    public static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;

    public NXPBaseFcmMessagingService() {
        super();
        NXPPushLog.d("NXFcmNoti : " + "NXPBaseFcmMessagingService");
    }

    /**
     * Lets a subclass mark itself as the engine variant; the no-argument constructor leaves
     * isEngine false.
     */
    public NXPBaseFcmMessagingService(String name, boolean isEngine) {
        this.isEngine = isEngine;
        NXPPushLog.d("NXFcmNoti : " + name + " / isEngine : " + isEngine);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle messageData = toBundle(remoteMessage);
        
        
        // Runs before any filtering, so even a message dropped below leaves NXPPush, the postman,
        // the session manager and the lifecycle callbacks initialized.
        if(!NXPPush.isIsInitialized()){
        	NXPPush.initialize(this);
        	NXToyRequestPostman.getInstance().initialize(this);
        	NXToySessionManager.getInstance().initialize(this);
        	NXPActivityLifecycleCallbackManager.getInstance().registerToApplication(getApplication());
        }

        // A payload with no data and no message id gives an empty Bundle and is ignored.
        if (messageData.isEmpty()) {
            return;
        }
        
        // Messages without a sender field are ignored; NXNotification would otherwise parse the
        // sender as 0.
        if(!messageData.containsKey(KEY_SENDER)){
            return;
        }
        
        // When the push service version is 1, this handler neither shows nor reports the message.
        if(NXPPush.getPushServiceVersion() == 1){
        	return;
        }

		NXNotification notification = new NXNotification(this, messageData);
		int notiGroup = notification.type;
		// A type of 0 or below always passes, and that includes a missing or non-numeric msgType,
		// which parseType turns into 0. A positive type passes only when it equals the manifest
		// group, which defaults to 2. Example: with no group meta-data, msgType "5" is dropped and
		// "2" is shown.
		if(notiGroup <= 0 || getNotiGroup(this) == notiGroup){
		    // Foreground is false whenever the screen is off, so a message that arrives on a dark
		    // screen is always posted.
		    boolean isForeground = isRunningForeground(this);
		    if (isForeground) {
				NXPPushLog.d("NXFcmNoti : " + "Running Foreground");
				// In the foreground an engine subclass gets the message through notify, while a
				// native app posts it only when the meta JSON sets force to true.
				if (isEngine) {
					NXPPushLog.d("NXFcmNoti : " + "Engine sendNotification / isEngine : " + isEngine + " messageData:" + messageData);
					notify(notification, messageData);
				} else {
					NXPPushLog.d("NXFcmNoti : " + "Native App");

					if (notification.isForce) {
						sendNotification(this, notification, messageData, true);
					}
				}
		    } else {
				NXPPushLog.d("NXFcmNoti : " + "Background messageData: length" + messageData.keySet().size() + "  messageData:" + messageData);
				// In the background the notification is always posted, with the payload attached
				// to the click intent.
				sendNotification(this, notification, messageData, true);
		    }
			
		    // Reported for every message that passed the group check, whether or not it was shown,
		    // together with the foreground flag computed above.
		    NXPPush.onPushReceive(this, messageData, isForeground);
		}
    }

    /**
     * Copies each data entry as a string and adds the message id under google.message_id when one
     * is present, so the result is empty only when there is neither data nor an id.
     */
    private Bundle toBundle(RemoteMessage remoteMessage) {
        Bundle messageData = new Bundle();
        for (Map.Entry<String, String> tuple: remoteMessage.getData().entrySet()) {
            messageData.putString(tuple.getKey(), tuple.getValue());
        }

        if (NXStringUtil.isNotNull(remoteMessage.getMessageId())) {
            messageData.putString("google.message_id", remoteMessage.getMessageId());
        }

        return messageData;
    }

    @SuppressLint("NewApi")
	protected static void sendNotification(Context context, NXNotification notification, Bundle messageData, boolean isRemotePush) {
    	NXPPushLog.d("Context :" + context + ", sendNotification notification:" + notification + ",  bundle:" + messageData + ", isRemotePush:" + isRemotePush);
    	
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
        int notificationId = NOTIFICATION_ID;
        NOTIFICATION_ID++;

        Intent notificationIntent = null;

        try {
            if (notification.doOpenStore) {
                Uri storeUri = getStoreUri(context);

                if (null != storeUri) {
                    notificationIntent = new Intent(Intent.ACTION_VIEW, storeUri);
                }
                else {
                    notificationIntent = new Intent(context, Class.forName(getLaunchActivityClassName(context)));
                }
            }
            else {
                notificationIntent = new Intent(context, Class.forName(getLaunchActivityClassName(context)));
            }
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
            // Nothing is posted when the launcher class can't be loaded, but the id has already
            // been consumed.
            return;
        }
        
        // Local pushes carry no click extra, so only remote messages pass their payload to the
        // opened activity.
        if(isRemotePush){
        	notificationIntent.putExtra(TOY_PUSH_CLICK_EVENT_EXTRA, messageData);
        }
        
        // Distinct request codes keep the PendingIntents separate; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The large icon always comes from the application icon, while the small icon is the
        // manifest icon or the same application icon.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(notification.iconResource)
                .setLargeIcon(bm)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.message))
                .setAutoCancel(true)
                .setLights(notification.color, 1000, 1000)
                .setContentIntent(pendingIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentTitle(notification.subject)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(notification.message);

        // Grouping by package name from API 20 lets updateNotificationSummary gather these
        // notifications under one summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setGroup(context.getPackageName());
        }
        // setColor is absent from older support libraries, so the NoSuchMethodError is caught and
        // the notification is still posted without the accent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                builder.setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                        .setColor(notification.color);
            }
            catch (java.lang.NoSuchMethodError e) {
            	NXPPushLog.d("NXFcmNoti : " + "current android-support-v4.jar is not included setColor Methods. upgrade v4 jar file.");
            }
        }
        notificationManager.notify(notificationId, builder.build());
        // Summary failures are logged and swallowed, because the notification itself has already
        // been posted.
        try{
            updateNotificationSummary(notificationManager, notification, context);
        }catch(Exception e){
        	NXPPushLog.d("NXFcmNoti : " + "Current android SDK version is not included setGroupSummary Methods.");
        }
    }

    /**
     * Hook for subclasses; this version only logs, so with isEngine set a foreground message is
     * reported but not shown.
     */
    protected void notify(NXNotification notification, Bundle messageData){
    	NXPPushLog.d("NXFcmNoti : " + "Call Engine sendNotification");
    }

    /**
     * Shows a local push the same way in both states and attaches no click extra; unlike
     * onMessageReceived, no sender, version or group filtering applies.
     */
    public static void onLocalPush(Context context, Bundle messageData){
		NXNotification notification = new NXNotification(context, messageData);
		boolean isForeground = isRunningForeground(context);
	    if (isForeground) {
	    	sendNotification(context, notification, messageData, false);
	    } else {
	    	sendNotification(context, notification, messageData, false);
	    }
	}

	/**
	 * From Android N, posts or updates the summary while more than one non-summary notification is
	 * active, and cancels it otherwise. The count covers all of this app's active notifications.
	 * Example: after the first push the count is 1 and any summary is cancelled; after the second
	 * it is 2 and the summary appears.
	 */
	protected static void updateNotificationSummary(NotificationManager notificationManager, NXNotification notification, Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int activeNotifications = countActiveNotifications(notificationManager, NOTIFICATION_GROUP_SUMMARY_ID);
            if (activeNotifications > 1) {
                String summaryText = getNotificationSummary(context);
                Notification summary = new NotificationCompat.Builder(context)
                        .setSmallIcon(notification.iconResource)
                        .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(summaryText))
                        .setGroup(context.getPackageName())
                        .setGroupSummary(true)
                        .build();
                notificationManager.notify(NOTIFICATION_GROUP_SUMMARY_ID, summary);
            } else {
                notificationManager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
            }
        }
    }

	/**
	 * Returns the number of active notifications, minus one if the summary id is among them. Below
	 * API 24 it returns -1, which is neither above one nor zero for the callers.
	 */
	private static int countActiveNotifications(NotificationManager notificationManager, int summaryId) {
        int count = -1;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            StatusBarNotification[] statusBarNotiArray = notificationManager.getActiveNotifications();
            count = statusBarNotiArray.length;
            for (StatusBarNotification sbn : statusBarNotiArray) {
                if (sbn.getId() == summaryId) {
                    return count - 1;
                }
            }
        }
        return count;
    }

	/**
	 * Cancels the summary when it is the only active notification; below API 24 the count is -1,
	 * so it does nothing.
	 */
	public static void verifyNotificationGroup(Context context) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
        int activeNotifications = countActiveNotifications(notificationManager, NOTIFICATION_GROUP_SUMMARY_ID);
        if (activeNotifications == 0) {
            notificationManager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
        }
    }

    /**
     * Returns the current counter and advances it, skipping the value 1 so the result never equals
     * the summary id.
     */
    private int nextNotificationId() {
        int SEED = NOTIFICATION_ID;
        NOTIFICATION_ID++;
        if(SEED == 1){
            SEED = NOTIFICATION_ID;
            NOTIFICATION_ID++;
        }
        return SEED;
    }

    /**
     * A screen that is off counts as background. From Lollipop the process importance list is
     * checked. Before that the app counts as foreground only when its launcher activity is the top
     * activity of the front task, so any other activity of the app on top reads as background.
     */
    protected static boolean isRunningForeground(Context context) {
    	NXPPushLog.d("build version:" + android.os.Build.VERSION.SDK_INT);
    	
    	if(!isScreenOn(context)){
    		return false;
    	}
    	
    	boolean isForground = false;
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
    		isForground = isRunningForegroundOverLolipop(context); 
    	} else {
    		isForground = getLaunchActivityClassName(context).equals(getTopActivity(context));
    	}

    	return isForground;
    }

    @SuppressLint("NewApi")
	public static boolean isScreenOn(Context context){
    	PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
    		return powerManager.isInteractive();
    	}else{
    		return powerManager.isScreenOn();
    	}
    }

    /**
     * True when any process with foreground importance lists this package; a null or empty process
     * list reads as background.
     */
    public static boolean isRunningForegroundOverLolipop(Context context){
    	ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	List<RunningAppProcessInfo> processes  = mActivityManager.getRunningAppProcesses();
    	
    	if(processes != null && processes.size() > 0 ){
    		
    		for (RunningAppProcessInfo info : processes) {
    		    if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
    		    	String packageName = context.getPackageName();
    		    	for(String pkg : info.pkgList){
    		    		if(pkg.equals(packageName)){
    		    			return true;
    		    		}
    		    	}
    		    }
    		}
    	}
    	return false;
    }

    public static String getTopActivity(Context context){
    	ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	String topActivityClassName = "";

    	try {
    		// Only the front task is requested; a SecurityException leaves the empty name, which
    		// doesn't match the launcher class, so the caller sees background.
    		List<RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
        	if(taskList != null && taskList.size() > 0){
        		topActivityClassName = taskList.get(0).topActivity.getClassName();
        	}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
    	return topActivityClassName;
    }

    private static String getLaunchActivityClassName(Context context) {
        String packageName = context.getPackageName();
        // Resolves the launcher activity from the package's launch intent; the package must
        // declare one.
        return context.getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
    }

    /**
     * Returns the manifest group value cast to Integer, or 2 when the meta-data or the key is
     * missing.
     */
    protected static int getNotiGroup(Context context) {
    	int group = 2;
    	Bundle metaData = getMetaData(context);
    	if (metaData != null) {
    		Object obj = metaData.get(KEY_NOTI_GROUP);
    		if (obj != null) {
    			return (Integer)obj;
    		}
    		else {
    			NXPPushLog.d("NXFcmNoti : " + "Missing com.callalin.nxgcmnoti.group value in AndroidManifest.xml");
    		}
    	}
    	return group;
    }

    /**
     * Summary text comes from the manifest, with ApplicationInfo.name as the fallback.
     */
    private static String getNotificationSummary(Context context) {
        Bundle metaData = getMetaData(context);
        if (metaData != null) {
            Object obj = metaData.get(KEY_NOTIFICATION_SUMMARY_CONTENT);
            if (obj != null) {
                return (String)obj;
            }
            else {
            	NXPPushLog.d("NXFcmNoti : " + "Missing com.callalin.nxgcmnoti.summary value in AndroidManifest.xml");
            }
        }

        return context.getApplicationInfo().name;
    }

    /**
     * Returns null when no store URL is configured, which makes sendNotification open the launcher
     * activity instead.
     */
    private static Uri getStoreUri(Context context) {
        Uri uri = null;
        Bundle metaData = getMetaData(context);
        if (metaData != null) {
            Object obj = metaData.get(KEY_STORE_URL);
            if (obj != null) {
                uri = Uri.parse((String)obj);
            }
            else {
            	NXPPushLog.d("NXFcmNoti : " + "Missing com.callalin.nxgcmnoti.store.url value in AndroidManifest.xml");
            }
        }
        return uri;
    }

    /*
     * 메타데이터를 읽어들인다.
     */
    static Bundle getMetaData(Context context) {
        Bundle metaData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = ai.metaData;
        }
        catch (NameNotFoundException name) {
        	name.printStackTrace();
        }

        return metaData;
    }

    /**
     * Converts the contents of a file to a String
     *
     * @param filename - filename to convert to a string
     * @return the stringified version of the file.
     * @throws IOException
     */
    private static String readFileToString(String filename) throws IOException {
        // An empty file yields the text null, because the first readLine result is appended even
        // when it is null.
        StringBuilder string = new StringBuilder();
        // Open for reading
        BufferedReader reader = new BufferedReader(new FileReader(filename));
        // Read first line, suppress CR
        string.append(reader.readLine());
        // Read remaining lines, add in front of them CR
        for (String line = reader.readLine(); line != null;
                line = reader.readLine()) {
            string.append('\n');
            string.append(line);
        }
        // Close for reading
        reader.close();
        return string.toString();
    }

    /**
     * Display fields for one message, built from the payload Bundle, the meta JSON and the
     * manifest meta-data.
     */
    protected static class NXNotification {
        public int iconResource = 0;
        public int type = 0;
        public int color = 0;
        public Spanned message = null;
        public Spanned subject = null;
        public boolean isForce = false;
        public String metaString = "";
        public long sender = 0;

        public Map<String, Object> metaMap = null;
        public boolean doOpenStore = false;

        public NXNotification(Context context, Bundle messageData) {
            // A missing or non-numeric sender becomes 0.
            metaString = messageData.getString(KEY_META);
            sender = parseSender(messageData.getString(KEY_SENDER));

            metaMap = new HashMap<String, Object>();
            // Each top-level meta key is copied with its JSON value; invalid JSON leaves the map
            // empty, so force and openStore default to false.
            if(NXStringUtil.isNotNull(metaString)){
                try {
                    JSONObject metaJSON = new JSONObject(metaString);

                    Iterator<String> itr = metaJSON.keys();
                    while(itr.hasNext()){
                        String key = itr.next();
                        try {
                            Object v = metaJSON.get(key);
                            metaMap.put(key, v);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            color = getNotiColor(context);
            iconResource = getNotiIcon(context);

            type = parseType(messageData.getString(KEY_TYPE));

            // force and openStore are cast to Boolean; absent keys read as false.
            Boolean force = (Boolean)metaMap.get(KEY_FORCE);
            isForce = null == force ? false : force;
            
            Boolean openStore = (Boolean)metaMap.get(KEY_OPEN_STORE);
            doOpenStore = null == openStore ? false : openStore;

            String subjectString = messageData.getString(KEY_SUBJECT);
            // A missing title falls back to the app label.
            if (NXStringUtil.isNotNull(subjectString)) {
                subject = toSpanned(subjectString);
            }
            else {
                subject = new SpannableString(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            }

            // When isLocalPush parses as true, the text comes from the message key, and otherwise
            // from body; a missing key gives an empty message.
            String body = Boolean.parseBoolean(messageData.getString("isLocalPush")) ?
                    messageData.getString(KEY_LOCAL_MESSAGE, "") : messageData.getString(KEY_MESSAGE, "");
            message = toSpanned(body);

        }

        /**
         * Both branches parse the text as HTML; the mode flag is used only from API 24, where the
         * two-argument form exists.
         */
        private Spanned toSpanned(String text) {
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
                return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(text);
            }
        }

        private int getNotiColor(Context context) {
        	// Default accent colour used when the manifest gives none; a manifest colour is cast
        	// to Integer.
        	int color = Color.parseColor("#ff0aa0d2");
        	Bundle metaData = getMetaData(context);
        	if (metaData != null) {
        		Object obj = metaData.get(KEY_NOTI_COLOR);
        		if (obj != null) {
        			return (Integer)obj;
        		}
        		else {
        			NXPPushLog.d("NXFcmNoti : " + "Missing com.callalin.nxgcmnoti.color value in AndroidManifest.xml");
        		}
        	}
        	return color;
        }

        /**
         * Small icon resource from the manifest, or the application icon when none is given.
         */
        private int getNotiIcon(Context context) {
        	Bundle metaData = getMetaData(context);
        	if (metaData != null) {
        		Object obj = metaData.get(KEY_NOTI_ICON);
        		if (obj != null) {
        			return (Integer)obj;
        		}
        		else {
        			NXPPushLog.d("NXFcmNoti : " + "Missing com.callalin.nxgcmnoti.icon value in AndroidManifest.xml");
        		}
        	}
        	return context.getApplicationInfo().icon;
        }

        /**
         * Null or non-numeric input is logged and returns 0, which onMessageReceived lets through
         * the group check.
         */
        private int parseType(String type) {
            int iType = 0;
            try {
                iType = Integer.parseInt(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return iType;
        }

        /**
         * Null or non-numeric input is logged and returns 0.
         */
        private long parseSender(String sender) {
            long lSender = 0;
            try {
                lSender = Long.parseLong(sender);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return lSender;
        }
    }
}
