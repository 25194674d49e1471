/*
 * Schedules a single local notification for a Unity game through AlarmManager.
 * RegisterForNotifications builds a static flag mask that LocalPush copies into the broadcast
 * intent, so it should run first. LocalPush keeps the alarm service and PendingIntent in static
 * fields for CancelAll. UnityNotificationManager receives the alarm.
 */
package co.alvatro.androidpushmanager;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.Calendar;

public class AlarmActivity extends UnityPlayerNativeActivity
{
	
	static AlarmManager am = null;
	static PendingIntent sender = null;
	
    /**
     * Notification defaults mask sent as the Option extra; stays 0, meaning no defaults, until
     * RegisterForNotifications runs.
     */
    static int option = 0x0;
    
    @SuppressLint("NewApi")
	public static void RegisterForNotifications(boolean paramSound, boolean paramVibrate, boolean paramLight){
    	// Sound is therefore always set whatever paramSound is; vibrate and light true gives
    	// SOUND|VIBRATE|LIGHTS.
    	option = Notification.DEFAULT_SOUND;	//If don't set any option, default sound turned on.
    	
    	if (paramSound) {
    		if(0x0==option){
    			option = Notification.DEFAULT_SOUND;
    		}else{
    			option |= Notification.DEFAULT_SOUND;
    		}
		}
    	if (paramVibrate) {
    		if(0x0==option){
    			option = Notification.DEFAULT_VIBRATE;
    		}else{
    			option |= Notification.DEFAULT_VIBRATE;
    		}
		}
    	if (paramLight) {
    		if(0x0==option){
    			option = Notification.DEFAULT_LIGHTS;
    		}else{
    			option |= Notification.DEFAULT_LIGHTS;
    		}
		}
	}
    
    @SuppressLint("NewApi")
    public static void LocalPush(String paramTicker, String paramTitle, String paramBody,String paramResIcon,int paramDelayTime){
    	
    	Resources res = UnityPlayer.currentActivity.getResources();
    	am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
	    Intent intent = new Intent(UnityPlayer.currentActivity, UnityNotificationManager.class);
	    intent.putExtra("Ticker",paramTicker);
	    intent.putExtra("Title",paramTitle);
	    intent.putExtra("Body", paramBody);
	    intent.putExtra("Option", option);
	    intent.putExtra("ResIcon",res.getIdentifier(paramResIcon, "drawable", UnityPlayer.currentActivity.getPackageName()));

	    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
	    // extras, so each call replaces the earlier pending alarm.
	    sender = PendingIntent.getBroadcast(UnityPlayer.currentActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	    Calendar calendar = Calendar.getInstance();

	    //더 테스트 하기 쉽게 위해 입력한 초 만큼 있다가 알람이 울리게 설정한다.
	    calendar.add(Calendar.SECOND, paramDelayTime);

	    //알람을 맞춤
	    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }
    
    public static void CancelAll(){
    	// Both are null until LocalPush has run at least once.
    	if(null==sender || null==am){
    		return;
    	}else{
    		am.cancel(sender);
    	}
    }
}
