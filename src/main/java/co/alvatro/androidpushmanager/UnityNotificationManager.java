/*
 * Turns a fired alarm broadcast into a status-bar notification, reading icon, ticker, title, body
 * and default flags from the extras that LocalPush put on the intent.
 */
package co.alvatro.androidpushmanager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityNotificationManager  extends BroadcastReceiver {
	
	String INTENT_ACTION = Intent.ACTION_BOOT_COMPLETED; 
	
	@Override
	@SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
		
		NotificationManager notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the receiver's non-activity
		// context; tapping the notification opens the Unity activity.
		PendingIntent pendingintent = PendingIntent.getActivity(context, 0 , new Intent(context , UnityPlayerNativeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
		Notification.Builder builder = new Notification.Builder(context);
		
		//intent.getIntExtra("ResIcon",0x0) is necessary, without this, the notificaiton won't not be shown.
		builder.setSmallIcon(intent.getIntExtra("ResIcon",0x0))
		.setTicker(intent.getStringExtra("Ticker"))
		.setWhen(System.currentTimeMillis())
		.setNumber(1)
		.setContentTitle(intent.getStringExtra("Title"))
		.setContentText(intent.getStringExtra("Body")) 
		.setDefaults(intent.getIntExtra("Option",0x0))
		.setContentIntent(pendingintent)
		.setAutoCancel(true);
		
		// Fixed id 1 means each new notification replaces the one already shown.
		notificationmanager.notify(1, builder.build());
	}
}
