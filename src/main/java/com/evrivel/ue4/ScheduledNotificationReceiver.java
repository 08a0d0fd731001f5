/*
 * Turns a scheduled broadcast into a system notification and wakes the screen briefly if it was
 * off. The title, details and ID come from intent extras. Tapping the notification opens
 * GameActivity. The icons are drawables looked up by name, and on API 23 and later the
 * notification also gets a large icon and a separate small icon.
 */
package com.evrivel.ue4;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;

public class ScheduledNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("notification-title");
        String details = intent.getStringExtra("notification-details");
        // Defaults to 0. The ID is both the PendingIntent request code and the notification ID, so
        // a repeated ID replaces the earlier notification.
        int id = intent.getIntExtra("notification-id", 0);

        // If either extra is missing, both are replaced by fixed error text.
        if(title == null || details == null)
        {
            title = "Error";
            details = "Something went wrong";
        }

        // getIdentifier returns 0 when no drawable named "icon" exists.
        int resourceId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());

        Intent intent2 = new Intent(context, GameActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent2, 0);

        Notification n = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int smallIconId = context.getResources().getIdentifier("push_icon", "drawable", context.getPackageName());
            // The cast requires the "icon" drawable to be a BitmapDrawable.
            Bitmap largeIcon = ((BitmapDrawable) ContextCompat.getDrawable(context, resourceId)).getBitmap();

            n = new Notification.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(smallIconId)
                    .setLargeIcon(largeIcon)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(details)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
        }
        else
        {
            n = new Notification.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(resourceId)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(details)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();
        }

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, n);



        boolean wasScreenOff = true;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive exists only from API 20, so API 19 and below use isScreenOn.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            wasScreenOff = !pm.isScreenOn();
        }
        else
        {
            wasScreenOff = !pm.isInteractive();
        }
        if (true == wasScreenOff)
        {
            // Wake the device for a few seconds
            PowerManager.WakeLock wl = pm.newWakeLock( (PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "ScheduledNotificationReceiver");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on, and the 5000 ms timeout releases the lock
            // without a release call.
            wl.acquire(5000);
        }

    }
}
