package com.calsavan.localnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void scheduledAlarmPostsTheNotificationWhenItFires() throws Exception {
        long before = System.currentTimeMillis();
        LocalNotificationsController.scheduleNotification(context, 7, "Lives", "Full again", 60);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 60_000) < 5_000);

        alarm.getOperation().send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(7);
        assertEquals("Lives", shadowOf(posted).getContentTitle());
        assertEquals("Full again", shadowOf(posted).getContentText());
        assertNotEquals(0, posted.getSmallIcon().getResId());
    }

    @Test
    public void cancelRemovesOnlyTheAlarmOfThatId() {
        LocalNotificationsController.scheduleNotification(context, 1, "a", "first", 30);
        LocalNotificationsController.scheduleNotification(context, 2, "b", "second", 30);
        assertEquals(2, alarms.getScheduledAlarms().size());

        LocalNotificationsController.cancelNotification(context, 2, "b", "second");
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("first", shadowOf(alarms.getNextScheduledAlarm().getOperation())
                .getSavedIntent().getStringExtra("message"));

        LocalNotificationsController.cancelNotification(context, 1, "a", "first");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void manifestRegistersTheReceiver() throws Exception {
        assertEquals(LocalNotificationReceiver.class.getName(), context.getPackageManager()
                .getReceiverInfo(new ComponentName(context, LocalNotificationReceiver.class), 0).name);
    }
}
