/*
 * Schedules and cancels one-shot alarms that broadcast to LocalNotificationReceiver, carrying a
 * title, a message and an ID as extras. Each alarm is keyed by uniqueID, which is used as the
 * PendingIntent request code, so cancelNotification must be given the same ID that
 * scheduleNotification used.
 */
package com.calsavan.localnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class LocalNotificationsController {


    public synchronized static void scheduleNotification(Context context, int uniqueID, String title, String message, int seconds) {

        // The trigger time is wall-clock now plus seconds; for example, seconds = 60 fires one
        // minute after the call, and RTC_WAKEUP wakes the device for it.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, seconds);


        Intent resultIntent = new Intent(context, LocalNotificationReceiver.class);

        resultIntent.putExtra("title", title);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("ID", Integer.toString(uniqueID));


        AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, uniqueID, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);

    }


    public synchronized static void cancelNotification(Context context, int uniqueID, String title, String message) {
        Intent resultIntent = new Intent(context, LocalNotificationReceiver.class);

        resultIntent.putExtra("title", title);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("ID", Integer.toString(uniqueID));


        AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(context, uniqueID, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // PendingIntent matching ignores extras, so the same receiver class and request code are
        // enough to find the alarm set earlier.
        am.cancel(sender);


    }
}
