/*
 * Receives the alarms that LocalNotificationsController sets and posts one notification from the
 * "title", "message" and "ID" extras; the ID is the notification id, so a notification posted
 * again under the same ID replaces the earlier one.
 */
package com.calsavan.localnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        int uniqueID = Integer.parseInt(intent.getStringExtra("ID"));

        // The plug-in has no art of its own, so the small icon is the application's icon.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .build();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(uniqueID, notification);
    }
}
