/*
 * Runs AlarmActivity's static plug-in calls under Robolectric and checks their effects through the
 * shadow alarm and notification managers. Each test starts from a newly set-up activity with the
 * static alarm manager and sender cleared. Scheduling is checked through the next queued alarm's
 * saved intent. Delivery is checked by firing that alarm, draining the main looper, then reading
 * notification id 1.
 */
package co.alvatro.androidpushmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import kr.LanleVo.RoadCatIntimate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
	private Activity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void launch() {
		// These statics survive from one test to the next in the same JVM, so they are reset
		// before the activity is built.
		AlarmActivity.am = null;
		AlarmActivity.sender = null;
		activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
	}

	private Intent pending() {
		// Throws a NullPointerException when no alarm is queued, so call it only after a
		// LocalPush.
		return shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
	}

	private Notification fire() {
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Idling the main looper lets the work posted by the fired broadcast finish before the
		// notification is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1);
	}

	@Test
	public void androidLaunchesAlarmActivityAsTheScriptsActivity() {
		Intent main = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// The launcher intent must resolve to AlarmActivity, and creating it must register it as
		// UnityPlayer.currentActivity.
		assertEquals(AlarmActivity.class.getName(), main.getComponent().getClassName());
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void registerKeepsSoundOnAndCarriesNoFlagOver() {
		AlarmActivity.RegisterForNotifications(true, true, true);
		// The later flags replace the earlier ones. Sound is still expected though this call's
		// first argument is false, and lights from the first call must not carry over.
		AlarmActivity.RegisterForNotifications(false, true, false);
		AlarmActivity.LocalPush("t", "title", "body", "notification_small_icon", 5);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, fire().defaults);
	}

	@Test
	public void localPushSchedulesOneWakeUpAlarmWithItsExtras() {
		long before = System.currentTimeMillis();
		// The second push must replace this one, which leaves exactly one alarm.
		AlarmActivity.LocalPush("old", "old", "old", "app_icon", 60);
		AlarmActivity.LocalPush("ticker", "title", "body", "notification_small_icon", 30);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// 30 seconds becomes 30000 ms past the time read before the calls, and the 1000 ms delta
		// absorbs the time the test itself takes.
		assertEquals(before + 30000, alarm.triggerAtTime, 1000);
		Intent intent = pending();
		assertEquals("ticker", intent.getStringExtra("Ticker"));
		assertEquals("title", intent.getStringExtra("Title"));
		assertEquals("body", intent.getStringExtra("Body"));
		assertEquals(R.drawable.notification_small_icon, intent.getIntExtra("ResIcon", -1));
	}

	@Test
	public void localPushGivesIconZeroForAnUnknownName() {
		AlarmActivity.LocalPush("t", "t", "b", "no_such_icon", 1);
		// -1 is the lookup fallback, so reading 0 shows the extra was written as 0 and not left
		// out.
		assertEquals(0, pending().getIntExtra("ResIcon", -1));
	}

	@Test
	public void firedAlarmPostsNotificationOneThatOpensTheGame() {
		AlarmActivity.RegisterForNotifications(true, false, true);
		AlarmActivity.LocalPush("first", "first", "first", "notification_small_icon", 1);
		// Firing two alarms in turn still leaves one notification, because both post under id 1
		// and the second replaces the first.
		fire();
		AlarmActivity.LocalPush("ticker", "title", "body", "notification_small_icon", 1);
		Notification n = fire();
		assertEquals(1, shadowOf(activity.getSystemService(NotificationManager.class)).size());
		assertEquals("ticker", n.tickerText);
		assertEquals("title", shadowOf(n).getContentTitle());
		assertEquals("body", shadowOf(n).getContentText());
		assertEquals(R.drawable.notification_small_icon, n.getSmallIcon().getResId());
		// Registering with (true, false, true) must yield sound and lights but no vibrate.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, n.defaults);
		// Masking keeps only auto-cancel, so other flags set on the notification don't affect the
		// check.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		// Tapping the notification must open the Unity activity rather than AlarmActivity.
		assertEquals(UnityPlayerNativeActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void cancelAllDoesNothingBeforeAPushAndCancelsThePendingOne() {
		// Must not throw while the sender is still null from launch().
		AlarmActivity.CancelAll();
		AlarmActivity.LocalPush("t", "t", "b", "notification_small_icon", 1);
		AlarmActivity.CancelAll();
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
