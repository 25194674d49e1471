/*
 * Walks one push through its whole life and prints each step instead of asserting it. The game
 * activity is set up, notifications are registered, and a 10-second push is scheduled with its due
 * time printed. The alarm is then fired, and the notification's ticker, title, body, icon name and
 * tap target are printed. Last, a second push is scheduled and cancelled, and the number of
 * pending alarms left is printed.
 */
package co.alvatro.androidpushmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotification;

import java.util.Date;

/** Plays the Unity game's part: Android launches AlarmActivity, then its scripts call the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class PushExample {
	@Test
	public void run() {
		Activity game = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));

		AlarmActivity.RegisterForNotifications(true, true, false);
		AlarmActivity.LocalPush("A gift is waiting", "Road Cat", "Come back and play!", "notification_small_icon", 10);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		System.out.println("Push due at " + new Date(alarm.triggerAtTime));

		alarms.fireAlarm(alarm);
		// Draining the main looper lets the fired alarm post notification 1 before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(game.getSystemService(NotificationManager.class)).getNotification(1);
		ShadowNotification text = shadowOf(shown);
		System.out.println("Ticker: " + shown.tickerText);
		System.out.println("Title:  " + text.getContentTitle());
		System.out.println("Body:   " + text.getContentText());
		// Maps the icon's resource id back to its entry name so it prints readably.
		System.out.println("Icon:   " + game.getResources().getResourceEntryName(shown.getSmallIcon().getResId()));
		System.out.println("Tap opens " + shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		AlarmActivity.LocalPush("Later", "Road Cat", "Another one", "notification_small_icon", 60);
		AlarmActivity.CancelAll();
		// CancelAll should have removed the push just scheduled, so this is expected to print 0.
		System.out.println("After CancelAll, pending pushes: " + alarms.getScheduledAlarms().size());
	}
}
