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
    public void cancelRemovesOnlyTheAlarmOfThatId() {
        LocalNotificationsController.scheduleNotification(context, 1, "a", "first", 30);
        LocalNotificationsController.scheduleNotification(context, 2, "b", "second", 30);
        assertEquals(2, alarms.getScheduledAlarms().size());

        LocalNotificationsController.cancelNotification(context, 2, "b", "second");
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("first", shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getStringExtra("message"));

        LocalNotificationsController.cancelNotification(context, 1, "a", "first");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
