/*
 * The start: plays the Unity game's part under Robolectric, calling each job once and printing what
 * it returns. Run and input: see README.md.
 */
package com.calsavan;

import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.calsavan.localnotification.LocalNotificationsController;
import com.calsavan.screenLockRotationManager.ScreenLockRotationManager;
import com.evlera.JSONUtilities;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.invocation.InvocationOnMock;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;

/**
 * The Robolectric runner supplies an application Context whose alarm, notification and settings
 * services are shadows, so every scheduled alarm and posted notification can be read back here
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void playTheGamesPart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The rotation setting comes from the "rotation" system property and defaults to 1, so
        // -Drotation=0 stores 0; it is written before the check so the printed result reflects a
        // known stored value.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                Integer.getInteger("rotation", 1));
        System.out.println("auto-rotation enabled: " + ScreenLockRotationManager.isAutoRotationEnabled(context));

        String title = System.getProperty("title", "Energy full");
        String message = System.getProperty("message", "Come back and play");
        int seconds = Integer.getInteger("seconds", 60);
        // Ids 1 and 2 get separate alarms, and the second fires 60 seconds after the first, so
        // with the default of 60 they fire at 60 and 120 seconds.
        LocalNotificationsController.scheduleNotification(context, 1, title, message, seconds);
        LocalNotificationsController.scheduleNotification(context, 2, title, message, seconds + 60);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        printAlarms("scheduled", alarms);
        // Sending the PendingIntent delivers the broadcast as if the alarm had gone off;
        // notification 1 is read afterwards, so this relies on id 1's earlier alarm being the next
        // one.
        alarms.getNextScheduledAlarm().operation.send();
        // The broadcast reaches the receiver through the main looper, so idling it runs that
        // queued work and the notification is posted before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver uses the "ID" extra as the notification id, so the alarm scheduled with id
        // 1 posts notification 1.
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        System.out.println("posted notification 1: " + n.extras.get(Notification.EXTRA_TITLE)
                + " / " + n.extras.get(Notification.EXTRA_TEXT));
        LocalNotificationsController.cancelNotification(context, 2, title, message);
        printAlarms("after cancelling 2", alarms);

        // Each playGames object answers every getter, so ToJSON sees present values for every
        // field it reads.
        System.out.println("achievement: " + JSONUtilities.ToJSON(playGames(Achievement.class)));
        System.out.println("score submission: " + JSONUtilities.ToJSON(playGames(SubmitScoreResult.class)));
        System.out.println("game: " + JSONUtilities.ToJSON(playGames(Game.class)));
        System.out.println("player: " + JSONUtilities.ToJSON(playGames(Player.class)));
        System.out.println("leaderboard score: " + JSONUtilities.ToJSON(playGames(LeaderboardScore.class)));
        System.out.println("leaderboard: " + JSONUtilities.ToJSON(playGames(Leaderboard.class)));
        System.out.println("null: " + JSONUtilities.ToJSON((Game) null));
    }

    /**
     * Prints the alarm count, then each alarm's "ID" extra, recovered from the Intent that its
     * PendingIntent wraps, and its wall-clock trigger time.
     */
    private static void printAlarms(String when, ShadowAlarmManager alarms) {
        System.out.println("alarms " + when + ": " + alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            System.out.println("  id " + shadowOf(alarm.operation).getSavedIntent().getStringExtra("ID")
                    + " fires at " + new Date(alarm.triggerAtTime));
        }
    }

    // A Play Games object as the service would hand it in, each getter answering a sample value.
    private static <T> T playGames(Class<T> type) {
        // Passing sample as the default answer sends every call on the mock through sample.
        return mock(type, UnityGameExample::sample);
    }

    private static Object sample(InvocationOnMock call) {
        Class<?> type = call.getMethod().getReturnType();
        String name = call.getMethod().getName().replaceFirst("^(get|is|has)", "");
        if (type == String.class) return name;
        if (type == Uri.class) return Uri.parse("content://games/" + name + ".png");
        if (type == boolean.class) return true;
        if (type == int.class) return 1;
        if (type == long.class) return 1500L;
        if (type == Player.class) return playGames(Player.class);
        return new SubmitScoreResult.Result(1500L, "1,500", true);
    }
}
