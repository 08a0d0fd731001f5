/*
 * Receives Google Cloud Messaging pushes and local pushes, turns each payload into an
 * NXNotification, and posts it as an Android status-bar notification, adding or removing a group
 * summary on API 24 and above. onHandleIntent sets up the push, request and session singletons if
 * they are not ready. It drops messages whose type does not match the manifest group, checks
 * whether the app is in the foreground, and then either passes the message to the notify hook,
 * posts it, or skips it. It then reports the message to NXPPush and calls completeWakefulIntent.
 * Posting goes through sendNotification, which shares the static NOTIFICATION_ID counter with
 * onLocalPush. Colors, icons, group number, summary text and store URL come from optional manifest
 * meta-data read by getMetaData.
 */
package kr.co.callalin.npaccount.gcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.callalin.core.requestpostman.NXToyRequestPostman;
import com.callalin.core.session.NXToySessionManager;
import com.callalin.core.util.NXStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kr.co.callalin.npaccount.NXPActivityLifecycleCallbackManager;
import kr.co.callalin.npaccount.push.NXPPush;
import kr.co.callalin.npaccount.push.NXPPushLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IntentService runs onHandleIntent on one worker thread, one intent at a time, so messages are
 * processed in arrival order.
 */
public class NXBaseGcmIntentService extends IntentService {

    public static final String Version = "1.2.1";

    /**
     * Per-message IDs come from NOTIFICATION_ID, which starts at 2, so they sit above this summary
     * ID.
     */
    public static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;

    /**
     * Only remote pushes attach their original bundle under this key; local pushes launch without
     * it.
     */
    public static final String TOY_PUSH_CLICK_EVENT_EXTRA = "toy_push_click_event_extra";

    /**
     * V1 payload keys: sender, message and type are read from the top-level bundle, while force,
     * openStore and subject are read from the JSON object stored under meta.
     */
    public static final String KEY_SENDER = "senderNPSN";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TYPE = "msgType";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_FORCE = "force";
    public static final String KEY_OPEN_STORE = "openStore";
    public static final String KEY_META = "meta";

    /**
     * Used instead of the V1 message and subject keys when NXPPush reports push service version 2.
     */
    public static final String KEY_V2_MESSAGE  = "body";
    public static final String KEY_V2_SUBJECT = "title";

    //For GCM NOTI
    public static final String KEY_NOTI_COLOR = "com.callalin.nxgcmnoti.color";
    /**
     * Each of these manifest meta-data keys is optional; when one is absent its reader logs it and
     * falls back to a default.
     */
    public static final String KEY_NOTI_GROUP = "com.callalin.nxgcmnoti.group";
    public static final String KEY_NOTI_ICON = "com.callalin.nxgcmnoti.icon";
    public static final String KEY_NOTIFICATION_SUMMARY_CONTENT = "com.callalin.nxgcmnoti.summary";

    /**
     * When a message asks to open the store and this meta-data is missing, the tap opens the
     * launch activity instead.
     */
    public static final String KEY_STORE_URL = "com.callalin.nxgcmnoti.store.url";

    /**
     * Read only by the uid range check in findForegroundProcessName.
     */
    private static final int userUidRange = 100000;
    private static final int uidOffset = 10000;

    /**
     * sendNotification takes and increments this on every post, so each message gets a new ID and
     * earlier notifications stay visible rather than being replaced; it is static and shared by
     * remote and local pushes.
     */
    public static int NOTIFICATION_ID = 2;

    NotificationCompat.Builder builder;

    /**
     * When true, foreground messages go to the notify hook instead of the native foreground rule.
     */
    private boolean isEngine = false;


    /**
     * Worker thread named after this class, with engine mode off.
     */
    public NXBaseGcmIntentService() {
        super("NXBaseGcmIntentService");
        NXPPushLog.d("NXGcmNoti : NXBaseGcmIntentService");
    }

    /**
     * For subclasses that choose the thread name and whether foreground messages go to notify.
     */
    public NXBaseGcmIntentService(String name, boolean _isEngine) {
        super(name);
        isEngine = _isEngine;
        NXPPushLog.d("NXGcmNoti : " + name + " / isEngine : " +_isEngine);
    }

    /**
     * The order matters: set up singletons, classify the message, apply the group filter, choose a
     * posting path by foreground state, report to NXPPush, then complete the wakeful intent.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        // Runs when the push module is not yet set up in this process, so the singletons have a
        // context before NXPPush.onPushReceive and the posting code use them.
        if (NXPPush.isIsInitialized() == false) {
            NXPPush.initialize(this);
            NXToyRequestPostman.getInstance().initialize(this);
            NXToySessionManager.getInstance().initialize(this);
            NXPActivityLifecycleCallbackManager.getInstance().registerToApplication(getApplication());
        }

        NXPPushLog.d("NXGcmNoti : Native onHandleIntent extras:" + extras);
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Only regular "gcm" data messages are handled; other message types go straight to
        // completeWakefulIntent.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty() && "gcm".equals(messageType)) {
            NXNotification notification = new NXNotification(this, extras);
            //Check group number first
            int receivedType = notification.type;
            // A type of 0 always passes; this covers a missing msgType and V2 payloads, which
            // never set it. A positive type must equal the manifest group, which defaults to 2.
            // For example, msgType "3" with no group meta-data gives 3 != 2 and the message is
            // dropped. This early exit calls completeWakefulIntent itself because it skips the
            // call at the end.
            if(receivedType>0 && getNotiGroup(this) != receivedType){
                NXBaseGcmBroadcastReceiver.completeWakefulIntent(intent);
                return; //Group is not matched
            }

            // Foreground here means the screen is on and the app's process is in the foreground;
            // see isRunningForeground.
            boolean isForeground = isRunningForeground(this);

            if (isForeground == true) {
                NXPPushLog.d("NXGcmNoti : Running Foreground");
                if (isEngine) {
                    NXPPushLog.d("NXGcmNoti : Engine sendNotification / isEngine : " + isEngine +" extras:" + extras);
                    notify(notification, extras);
                } else {
                    NXPPushLog.d("NXGcmNoti : Native App");
                    // A native app in the foreground shows only messages whose meta JSON sets
                    // force to true; other messages are still reported to NXPPush below.
                    if(notification.isForce) {
                        sendNotification(this,notification, extras, true);
                    }
                }
            } else {
                NXPPushLog.d("NXGcmNoti : Background extras: length" + extras.keySet().size() + "  extras:" + extras);

                // In the background every message that passed the group filter is posted, whether
                // or not it is forced.
                sendNotification(this,notification, extras, true);
            }

            // Called for every message that passed the group filter, including foreground ones
            // that were not posted, with the foreground flag passed along.
            NXPPush.onPushReceive(this, extras , isForeground);
        }
        // Called on every path out of onHandleIntent except the early group-mismatch return, which
        // makes its own call.
        NXBaseGcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Hook for engine subclasses. The base version only logs, so an engine service that does not
     * override it shows nothing for foreground messages.
     */
    protected void notify(NXNotification notification, Bundle extras) {
        NXPPushLog.d("NXGcmNoti : Call Engine sendNotification");
    }

    /**
     * Local pushes skip the group filter and NXPPush reporting. They are posted whether or not the
     * app is in the foreground, with isRemotePush false, so no click extra is attached.
     * NXNotification parses the bundle as V1 when it carries isLocalPush set to true.
     */
    public static void onLocalPush(Context context,Bundle extras){
        NXNotification notification = new NXNotification(context, extras);
        boolean isForeground = isRunningForeground(context);
        if(isForeground){
            sendNotification(context,notification, extras, false);

        }else{
            sendNotification(context,notification, extras, false);
        }
    }

    /**
     * Builds the tap intent, wraps it in a PendingIntent, posts the notification, and then
     * refreshes the group summary.
     */
    @SuppressLint("NewApi")
    protected static void sendNotification(Context context, NXNotification notification, Bundle bundle, boolean isRemotePush) {
        NXPPushLog.d("Context :" + context + ", sendNotification notification:" + notification +",  bundle:" + bundle + ", isRemotePush:" + isRemotePush);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;

        // Takes the current counter value and advances it. With a fresh counter the first post
        // uses ID 2 and the next uses 3. The counter advances even if posting is abandoned below.
        int notiId = NOTIFICATION_ID++;
        try {
            // openStore uses ACTION_VIEW on the manifest store URL when one is set. Without a URL,
            // or without openStore, the app's launch activity is loaded by class name. If that
            // class cannot be loaded, nothing is posted.
            if (notification.doOpenStore) {
                Uri storeUri = getStoreUri(context);
                if(storeUri != null) {
                    intent = new Intent(Intent.ACTION_VIEW, storeUri);
                }else{
                    intent = new Intent(context, Class.forName(getLaunchActivityName(context)));
                }
            } else {
                intent = new Intent(context, Class.forName(getLaunchActivityName(context)));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // The launched activity can read the full push bundle from this extra to handle the click.
        if (isRemotePush)
            intent.putExtra(TOY_PUSH_CLICK_EVENT_EXTRA, bundle);

        // The request code keeps each notification's PendingIntent separate. FLAG_UPDATE_CURRENT
        // makes an existing PendingIntent with the same request code and an equal intent take the
        // new extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notiId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The large icon is decoded from the application icon, while the small icon comes from
        // meta-data or that same icon.
        Bitmap bm= BitmapFactory.decodeResource(context.getResources(),context.getApplicationInfo().icon);

        // BigTextStyle shows the whole message when expanded. The lights blink in the notification
        // color, 1000 ms on and 1000 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(notification.iconResource)
                .setLargeIcon(bm)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.message))
                .setAutoCancel(true)
                .setLights(notification.color, 1000, 1000)
                .setContentIntent(contentIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentTitle(notification.subject)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentText(notification.message);

        // The package name is the group key, shared by every message notification and by the
        // summary built in updateNotificationSummary.
        if (Build.VERSION.SDK_INT >= 20) {
            builder.setGroup(context.getPackageName());
        }

        // setColor is missing from older support libraries, so its NoSuchMethodError is caught and
        // logged and the notification is still posted without a color.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                builder.setCategory("recommendation")
                        .setColor(notification.color);
            } catch(NoSuchMethodError ex) { NXPPushLog.d("NXGcmNoti : current android-support-v4.jar is not included setColor Methods. upgrade v4 jar file."); };
        }

        // Posting before updating the summary lets the active-notification count include this
        // message.
        mNotificationManager.notify(notiId, builder.build());

        try {
            // Any failure while updating the summary is logged and ignored, because the message
            // itself is already posted.
            updateNotificationSummary(mNotificationManager, notification, context);
        }catch(Exception e){
            NXPPushLog.d("NXGcmNoti : Current android SDK version is not included setGroupSummary Methods.");
        }
    }

    /**
     * Only on API 24 and above. The summary is shown when more than one message notification is
     * active and cancelled otherwise. For example, with IDs 2 and 3 active the count is 2 and the
     * summary is posted or replaced under ID 1; with only ID 2 active it is cancelled.
     */
    protected static void updateNotificationSummary(NotificationManager manager, NXNotification notification, Context context){

        if(Build.VERSION.SDK_INT >= 24){

            int notificationCount = countActiveNotifications(manager, NOTIFICATION_GROUP_SUMMARY_ID);
            boolean showGroupSummary = (notificationCount > 1);
            //CancelMode

            if(showGroupSummary){
                String summaryContent;
                summaryContent = getSummaryText(context);

                Notification groupSummary = new NotificationCompat.Builder(context)
                        .setSmallIcon(notification.iconResource)
                        .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(summaryContent))
                        .setGroup(context.getPackageName())
                        .setGroupSummary(true)
                        .build();
                manager.notify(NOTIFICATION_GROUP_SUMMARY_ID, groupSummary);
            }else{
                manager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
            }
        }
    }

    /**
     * Returns -1 below API 24. Otherwise it returns the number of this app's active notifications,
     * minus one if notificationID is among them. For example, active IDs 1, 2 and 3 with
     * notificationID 1 give 3 - 1 = 2.
     */
    private static int countActiveNotifications(NotificationManager manager, int notificationID){

        int count = -1;

        if (Build.VERSION.SDK_INT > 23) {
            StatusBarNotification[] barNotifications = manager.getActiveNotifications();
            count = barNotifications.length;

            for(StatusBarNotification element: barNotifications){
                if(element.getId() == notificationID){
                    count = count -1;
                    break;
                }
            }


        }

        return count;
    }

    /**
     * Removes a leftover summary once no message notifications remain. For example, if only ID 1
     * is active, the count is 1 - 1 = 0 and it is cancelled. Below API 24 the count is -1, so
     * nothing happens.
     */
    public static void verifyNotificationGroup(Context context){
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        int count = countActiveNotifications(manager, NOTIFICATION_GROUP_SUMMARY_ID);
        if(count==0) {
            manager.cancel(NOTIFICATION_GROUP_SUMMARY_ID);
        }
    }




    /**
     * Skips the summary ID: if the counter holds 1, this returns 2 and leaves the counter at 3.
     */
    private int nextNotificationId() {
        int result = NOTIFICATION_ID++;
        if(result == NOTIFICATION_GROUP_SUMMARY_ID) {
            result = NOTIFICATION_ID++;
        }

        return result;
    }

    /*
     * Indicate... If running application, return value is true, else return value is false.
     */
    protected static boolean isRunningForeground(Context context) {
        // A screen that is off counts as background even when the app's activity is on top.
        boolean result = false;

        NXPPushLog.d("build version:" + android.os.Build.VERSION.SDK_INT);

        if (!isScreenOn(context)) {
            result = false;
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                result = isRunningForegroundOverLolipop(context);
            } else {
                // Before API 21 only the launch activity counts. If another activity of the app is
                // on top, the names differ and the result is false.
                String launchClassName = getLaunchActivityName(context);
                String topActivityName = getTopActivity(context);
                result = launchClassName.equals(topActivityName);
            }
        }
        return result;
    }


    /**
     * isInteractive is used from API 20; the older isScreenOn call is used below it.
     */
    @SuppressLint("NewApi")
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        boolean screenOn = false;
        if (Build.VERSION.SDK_INT >= 20) {
            // API 20
            screenOn = powerManager.isInteractive();
        } else {
            screenOn = powerManager.isScreenOn();
        }
        return screenOn;
    }

    /*
     * Returns true if a foreground process lists this application's package.
     */
    public static boolean isRunningForegroundOverLolipop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // Only processes with IMPORTANCE_FOREGROUND are checked. pkgList names every package
        // loaded in the process, so a process shared with the app also matches.
        for ( ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for(String packageName: appProcess.pkgList) {
                    if (packageName.equals(context.getPackageName()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the top activity class of the most recent task. If there is no task or a
     * SecurityException occurs, it returns an empty string, which never equals a launch activity
     * name.
     */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        String className = "";
        try {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if(taskList != null && taskList.size() > 0) {
                className = taskList.get(0).topActivity.getClassName();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return className;
    }

    /**
     * Requires the package to declare a launcher activity, because the result comes from the
     * launch intent's component.
     */
    private static String getLaunchActivityName(Context context) {
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        Intent i = packageManager.getLaunchIntentForPackage(packageName);

        return i.getComponent().getClassName();
    }

    /**
     * Defaults to 2 when the group meta-data or all meta-data is missing. The value is cast to
     * Integer, so the meta-data must be an integer; a string throws ClassCastException.
     */
    protected static int getNotiGroup(Context context){
        int result = 2;
        Bundle meta = getMetaData(context);
        if(meta!=null){
            Object group = meta.get(KEY_NOTI_GROUP);
            if(group !=null) {
                result = (Integer)group;
            }else{
                NXPPushLog.d("NXGcmNoti : Missing com.callalin.nxgcmnoti.group value in AndroidManifest.xml");
            }
        }
        return result;
    }

    /**
     * Falls back to ApplicationInfo.name when the summary meta-data is missing, not to the label
     * that NXNotification loads for subjects.
     */
    private static String getSummaryText(Context context){
        String result = null;
        Bundle meta = getMetaData(context);
        if(meta!=null){
            Object group = meta.get(KEY_NOTIFICATION_SUMMARY_CONTENT);
            if(group !=null) {
                result = (String)group;
            }else{
                NXPPushLog.d("NXGcmNoti : Missing com.callalin.nxgcmnoti.summary value in AndroidManifest.xml");
            }
        }
        if(result == null){
            result = context.getApplicationInfo().name;
        }

        return result;
    }

    /**
     * A null result makes sendNotification open the launch activity instead of the store.
     */
    private static Uri getStoreUri(Context context){
        Uri result =  null;
        Bundle meta = getMetaData(context);
        if(meta!=null){
            Object group = meta.get(KEY_STORE_URL);
            if(group !=null) {
                result = Uri.parse((String)group);
            }else{
                NXPPushLog.d("NXGcmNoti : Missing com.callalin.nxgcmnoti.store.url value in AndroidManifest.xml");
            }
        }
        return result;
    }


    /**
     * Returns null when the package lookup fails or the application has no meta-data. Every caller
     * checks for null and then uses its own default.
     */
    static Bundle getMetaData(Context context) {
        Bundle meta = null;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return meta;
    }



    /**
     * One message's display fields. The constructor parses the meta JSON, reads the manifest color
     * and icon, and then fills the message fields from the V1 or V2 layout.
     */
    public static class NXNotification{
        public int type = 0;
        public int color = 0;
        public Spanned message = null;
        public Spanned subject = null;
        public boolean isForce = false;
        public String metaString = "";
        public long sender = 0;
        public int iconResource = 0;
        /**
         * Holds the top-level keys of the meta JSON. Values keep their JSON types, so nested
         * objects stay JSONObject and booleans are Boolean.
         */
        public HashMap<String, Object> metaMap = null;
        public boolean doOpenStore = false;

        public NXNotification(Context context, Bundle bundle) {
            metaString = bundle.getString(KEY_META);
            // The sender may arrive as a String or a Long; see toLong.
            sender = toLong(bundle.get(KEY_SENDER));

            metaMap = new HashMap<String, Object>();
            // Invalid JSON is logged and leaves the map empty. Force and openStore then stay
            // false, and the V1 subject falls back to the app label.
            if(NXStringUtil.isNotNull(metaString))
            {
                try {
                    JSONObject jsonObject = new JSONObject(metaString);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()){
                        String key = iterator.next();
                        try {
                            Object value = jsonObject.get(key);
                            metaMap.put(key, value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Color and icon are read for every message, before either payload layout is parsed.
            this.color = getNotificationColor(context);
            this.iconResource = getIconResource(context);

            // Remote pushes use V2 only when the push service version is 2. V2 never sets type,
            // force or openStore, so such messages pass the group filter, are not posted by a
            // native app in the foreground, and open the launch activity when tapped.
            if( false == bundle.getBoolean("isLocalPush", false) ) {
                int pushVersion = NXPPush.getPushServiceVersion();
                NXPPushLog.d("push version:" + pushVersion);
                if (pushVersion == 2) {
                    parseV2Payload(context, bundle);
                } else {
                    parseV1Payload(context, bundle);
                }
            }
            else
            {
                parseV1Payload(context, bundle);
            }
        }

        /**
         * Message text is parsed as HTML. API 24 and above use the legacy mode, which matches the
         * older one-argument call.
         */
        private Spanned toSpanned(String message){
            Spanned result = null;
            if(Build.VERSION.SDK_INT >= 24){
                result = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
            }else{
                result  = Html.fromHtml(message);
            }
            return result;
        }

        /**
         * A missing message becomes empty text. Force and openStore must be JSON booleans in the
         * meta object, because a string such as "true" fails the Boolean cast. Without a meta
         * subject, the subject is the app label.
         */
        private void parseV1Payload(Context context, Bundle bundle) {

            String tempMessage = bundle.getString(KEY_MESSAGE);
            this.message = toSpanned(tempMessage==null?"":tempMessage);

            this.type = toInt(bundle.get(KEY_TYPE));
            Boolean isForce = (Boolean) metaMap.get(KEY_FORCE);
            this.isForce = isForce != null && isForce;

            Boolean doOpenStore = (Boolean) metaMap.get(KEY_OPEN_STORE);
            this.doOpenStore = doOpenStore != null && doOpenStore;

            if (metaMap.containsKey(KEY_SUBJECT))
                this.subject = toSpanned( (String) metaMap.get(KEY_SUBJECT));
            else
                this.subject = new SpannableString(context.getApplicationInfo().loadLabel(context.getPackageManager()));

        }

        /**
         * Reads body and title from the top-level bundle. Without a title, the app label is used,
         * as in V1.
         */
        private void parseV2Payload(Context context, Bundle bundle) {

            String tempMessage = bundle.getString(KEY_V2_MESSAGE);
            this.message = toSpanned(tempMessage==null?"":tempMessage);

            if (bundle.containsKey(KEY_V2_SUBJECT))
                this.subject = toSpanned(bundle.getString(KEY_V2_SUBJECT));
            else
                this.subject = new SpannableString(context.getApplicationInfo().loadLabel(context.getPackageManager()));

        }

        /**
         * Uses a built-in default color unless the manifest supplies an integer color under
         * KEY_NOTI_COLOR.
         */
        private int getNotificationColor(Context context) {
            int result = Color.parseColor("#ff0aa0d2");

            Bundle meta = NXBaseGcmIntentService.getMetaData(context);
            if (meta != null) {
                Object color = meta.get(NXBaseGcmIntentService.KEY_NOTI_COLOR);
                if (color != null){
                    result = (Integer) color;
                }else{
                    NXPPushLog.d("NXGcmNoti : Missing com.callalin.nxgcmnoti.color value in AndroidManifest.xml");
                }
            }
            return result;
        }

        /**
         * Defaults to the application icon. A meta-data icon must be an integer resource
         * reference.
         */
        private int getIconResource(Context context) {

            int result = context.getApplicationInfo().icon;
            Bundle meta = NXBaseGcmIntentService.getMetaData(context);
            if(meta!=null){
                Object icon = meta.get(NXBaseGcmIntentService.KEY_NOTI_ICON);
                if(icon !=null){
                    result = (Integer)icon;
                }else{
                    NXPPushLog.d("NXGcmNoti : Missing com.callalin.nxgcmnoti.icon value in AndroidManifest.xml");
                }
            }

            return result;
        }

        /**
         * Strings are parsed and Integers are unboxed; any other type gives 0. For example, "3"
         * gives 3 and a Long 3 gives 0. A non-numeric string throws NumberFormatException, which
         * stops construction.
         */
        private int toInt(Object object){
            int result = 0;
            if(object != null) {
                if (object.getClass().equals(String.class)) {
                    result = Integer.parseInt((String)object);
                } else if (object.getClass().equals(Integer.class)) {
                    result = (Integer) object;
                }
            }
            return result;
        }

        /**
         * Strings are parsed and any other type is cast to Long, so an Integer value throws
         * ClassCastException.
         */
        private long toLong(Object object){
            long result = 0;
            if(object != null) {
                if (object.getClass().equals(String.class)) {
                    result = Long.parseLong((String)object);
                } else {
                    result = (Long)object;
                }
            }
            return result;
        }

    }

    /**
     * Scans the numeric /proc entries and keeps app processes in foreground cgroups that have
     * oom_score_adj 0 when readable. It returns the command line of the one with the lowest
     * oom_score, or null if none qualifies. Ties keep the first process found.
     */
    private static String findForegroundProcessName() {
        File procRoot = new File("/proc");

        int topApplicationOomScore = Integer.MAX_VALUE;
        String topApplicationPackageName = null;

        for (File file : procRoot.listFiles()) {
            if (!file.isDirectory()) {
                continue;
            }

            int pid;
            try {
                pid = Integer.parseInt(file.getName());
            } catch (NumberFormatException e) {
                continue;
            }

            try {
                // Only a cgroup file with exactly two lines is examined; any other layout skips
                // the process.
                String[] cgroupLines = readFile(String.format("/proc/%d/cgroup", pid)).split("\n");
                if (cgroupLines.length == 2) {
                    // We are only interested in the uid_xxx group of the cgroup.
                    String pidCgroup = cgroupLines[0];
                    String uidCgroup = cgroupLines[1];

                    // Also ensure only processes in these foreground cgroups are considered.
                    if (!uidCgroup.endsWith(Integer.toString(pid)) ||
                            pidCgroup.endsWith("bg_non_interactive")) {
                        continue;
                    }

                    // Try to get the command line of the process and ignore it if we
                    // could not read it or if it is a system UI process.
                    String commandLine = readFile(String.format("/proc/%d/cmdline", pid));
                    if (commandLine.contains("com.android.systemui")) {
                        continue;
                    }

                    // Parse the uid from the uid_xxx group.
                    int uid = Integer.parseInt(uidCgroup.split(":")[2].split("/")[1]
                            .replace("uid_", ""));

                    // Ignore this process if the uid does not correspond to an application
                    // (1000: system, 1001: telephony, ...).
                    if (uid >= 1000 && uid <= 1038) {
                        continue;
                    }

                    // Skip uids below the application uid range.
                    if (uid - uidOffset % userUidRange < 0) {
                        continue;
                    }

                    // Check the score for this process. This will let us know if the process
                    // is a foreground process or not.
                    File oomScoreAdjFile = new File(String.format("/proc/%d/oom_score_adj", pid));
                    // If oom_score_adj cannot be read, this filter is skipped and the process is
                    // still ranked by oom_score.
                    if (oomScoreAdjFile.canRead()) {
                        int oomScoreAdj = Integer.parseInt(readFile(oomScoreAdjFile.getAbsolutePath()));
                        if (oomScoreAdj != 0) {
                            continue;
                        }
                    }

                    int oomscore = Integer.parseInt(readFile(String.format("/proc/%d/oom_score", pid)));
                    if (oomscore < topApplicationOomScore) {
                        topApplicationOomScore = oomscore;
                        topApplicationPackageName = commandLine;
                    }
                }
            } catch (IOException e) {
                // A read error skips only this process; the scan goes on with the next entry.
                e.printStackTrace();
            }
        }
        return topApplicationPackageName;
    }

    /**
     * Joins the lines with \n and drops the final newline. For an empty file the first readLine
     * returns null, and appending it produces the text "null".
     */
    private static String readFile(String path) throws IOException {
        StringBuilder output = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(path));
        output.append(reader.readLine());
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            output.append('\n').append(line);
        }
        reader.close();
        return output.toString();
    }

    /**
     * Returns false only if one of this process's cgroup entries ends in bg_non_interactive. If
     * the file cannot be read, it returns true.
     */
    private static boolean isInteractiveCgroup() {
        try {
            String cGroupProcessFile = String.format(Locale.getDefault(), "/proc/%d/cgroup", android.os.Process.myPid());

            String line = readFile(cGroupProcessFile);
            NXPPushLog.d("cGroup:" + line);

            for(String cgroupEntry: line.split("\n")) {
                if (cgroupEntry.endsWith("bg_non_interactive"))
                    return false;
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

}
