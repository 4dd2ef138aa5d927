/*
 * Tests LocalNotificationsController against Robolectric's shadow AlarmManager. One test schedules
 * a notification, checks the alarm's type and timing, then fires the alarm's PendingIntent, runs
 * the main looper and reads the posted notification. The other schedules two ids and cancels them
 * one at a time, checking that each cancel removes only the alarm with its id.
 */
package com.calsavan.localnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsControllerTest {
    /**
     * Robolectric builds a fresh application for each test, so the alarm list starts empty and the
     * count checks hold.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void scheduledAlarmPostsTheNotificationWhenItFires() throws Exception {
        // Read before scheduling so the expected trigger is now plus 60 s, which is 60,000 ms,
        // with a 5 s tolerance for execution time.
        long now = System.currentTimeMillis();
        LocalNotificationsController.scheduleNotification(context, 7, "Hello", "Come back", 60);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // RTC_WAKEUP uses wall-clock time, which is why triggerAtTime can be compared with
        // currentTimeMillis.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(Math.abs(alarm.triggerAtTime - now - 60_000) < 5_000);

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", n.extras.getString(Notification.EXTRA_TEXT));
        // The receiver uses the application's icon, so a zero resource id would mean no icon was
        // set.
        assertNotEquals(0, n.getSmallIcon().getResId());
    }

    @Test
    public void cancelRemovesOnlyTheAlarmOfThatId() {
        // Both alarms share the same delay, so only the id keeps their PendingIntents apart; the
        // count of 2 shows neither replaced the other.
        LocalNotificationsController.scheduleNotification(context, 1, "a", "first", 30);
        LocalNotificationsController.scheduleNotification(context, 2, "b", "second", 30);
        assertEquals(2, alarms.getScheduledAlarms().size());

        LocalNotificationsController.cancelNotification(context, 2, "b", "second");
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The saved Intent's message identifies the survivor as id 1's alarm.
        assertEquals("first", shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getStringExtra("message"));

        LocalNotificationsController.cancelNotification(context, 1, "a", "first");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
