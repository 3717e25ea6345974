/*
 * Shows the eye test reminder when an alarm starts this service, and runs its snooze action. Each
 * start comes from EyeTestBroadcastReceiver with a SNOOZE flag: a snooze start always shows the
 * reminder, while a daily start shows it only if today's weekday is enabled and this is the day's
 * first start, tracked through lastTime in the default shared preferences. showNotification
 * registers an inner receiver for the snooze action; pressing it clears the app's notifications
 * and sets a one-off alarm five minutes ahead, which returns as a snooze start.
 */
package com.dalbenex.eyecareplus.trainings.notif;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTrainingActivity;

import java.util.Calendar;

public class EyeTestAlarmService extends Service {
  
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
	/**
	 * Action of the notification's snooze button; only the inner receiver registered in
	 * showNotification listens for it.
	 */
	public static final String SNOOZE_EVENT = "com.dalbenex.eyecareplus.broadcast.SWITHC_EVENT";
    private NotificationManager mManager;
    /**
     * Stays null until showNotification runs, which onDestroy relies on.
     */
    private SnoozeButtonListener snoozeButtonListener;
   
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
 
 
    @Override
    public void onCreate() {
    	super.onCreate();
    }
 
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
 
        prefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        editor = prefs.edit();
 
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
 
        boolean RIGHT_TIME = false;
        
        long currentTime = System.currentTimeMillis();
        // A missing value gives 0, the epoch, so the very first start always counts as a new day.
        long lastTime = prefs.getLong("lastTime", 0);
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime);
        // lastTime is stored on the first start of each calendar day, even when no enabled day
        // matches below, so a daily alarm that comes a little under a day later still passes.
        if (calendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR)
                || calendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR)) {
			RIGHT_TIME = true;
			editor.putLong("lastTime", currentTime);
			// commit writes synchronously, so the mark is stored before any reminder is shown.
			editor.commit();
		}
        
        // A snooze start bypasses both the weekday flags and the once-a-day gate.
        if (intent != null && intent.getExtras() != null
				&& intent.getExtras().getBoolean("SNOOZE", false)) {
			showNotification();

        } else if (prefs.getBoolean("monday", false)
                && dayOfWeek == Calendar.MONDAY && RIGHT_TIME) {
            // Each branch needs the day's flag on, today being that day, and the first start of
            // the day; at most one branch runs.
            showNotification();

        } else if (prefs.getBoolean("tuesday", false)
                && dayOfWeek == Calendar.TUESDAY && RIGHT_TIME) {
            showNotification();

        } else if (prefs.getBoolean("wednesday", false)
                && dayOfWeek == Calendar.WEDNESDAY && RIGHT_TIME) {
            showNotification();

        } else if (prefs.getBoolean("thursday", false)
                && dayOfWeek == Calendar.THURSDAY && RIGHT_TIME) {
            showNotification();

        } else if (prefs.getBoolean("friday", false)
                && dayOfWeek == Calendar.FRIDAY && RIGHT_TIME) {
            showNotification();

        } else if (prefs.getBoolean("saturday", false)
                && dayOfWeek == Calendar.SATURDAY && RIGHT_TIME) {
            showNotification();

        } else if (prefs.getBoolean("sunday", false)
                && dayOfWeek == Calendar.SUNDAY && RIGHT_TIME) {
            showNotification();

        }
 
    }
 
    public void showNotification() {
    	mManager = (NotificationManager) this
    			.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Intent trainingIntent = new Intent(this.getApplicationContext(), ActionBarTrainingActivity.class);
		// SINGLE_TOP with CLEAR_TOP brings an existing training activity to the front instead of
		// stacking a new copy.
		trainingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, trainingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    	
    	snoozeButtonListener = new SnoozeButtonListener();
		// Not exported, so only broadcasts from this app, such as the snooze action below, reach
		// the listener.
		ContextCompat.registerReceiver(this, snoozeButtonListener, new IntentFilter(SNOOZE_EVENT), ContextCompat.RECEIVER_NOT_EXPORTED);

		Intent actionIntent = new Intent(SNOOZE_EVENT);
		// ONE_SHOT lets this snooze action be sent once; it is heard only while this service keeps
		// the listener registered.
		PendingIntent pendingActionIntent = PendingIntent.getBroadcast(this, 0, actionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    	
    	Notification mNotification = new NotificationCompat.Builder(this, "com.dalbenex.eyecareplus.notification.channel_id_eye_care")
    		.setContentTitle(getResources().getString(R.string.app_name))
    		.setContentText(getResources().getString(R.string.notification_text))
    		.setSmallIcon(R.drawable.ic_launcher)
    		.setPriority(Notification.PRIORITY_MAX)
    		.setContentIntent(pIntent)
    		.setAutoCancel(true)
    		.addAction(R.drawable.snooze,
					getResources().getString(R.string.notification_snooze_text),
					pendingActionIntent)
    		.build();
    	
    	int sdkVersion = Build.VERSION.SDK_INT;
        // binary OR
        mNotification.flags |=
					Notification.FLAG_AUTO_CANCEL;
        // FLAG_SHOW_LIGHTS makes the LED fields below apply: green, on for 300 ms and off for 1000
        // ms per blink.
        mNotification.flags |=
					Notification.FLAG_SHOW_LIGHTS;
		// flashing lights
    	mNotification.ledARGB = Color.GREEN;
    	mNotification.ledOnMS = 300;
    	mNotification.ledOffMS = 1000;

    	// Id 0 means each new reminder replaces the one already showing rather than stacking
    	// beside it.
    	mManager.notify(0, mNotification);
    }
    
	@Override
	public void onDestroy() {
		// Only a start that showed the reminder registered the snooze receiver.
		if (snoozeButtonListener != null) unregisterReceiver(snoozeButtonListener);
		super.onDestroy();
	}
    
    public static void createBroadcast(Context c, int requestCode) {
		// 5 * 60 * 1000 = 300,000 ms, so the alarm lands five minutes after now.
		long SNOOZE_TIME = 5L * 60L * 1000L;
		Calendar calendar = Calendar.getInstance();
		// Create a new PendingIntent and add it to the AlarmManager
		Intent mIntent = new Intent(c,
				EyeTestBroadcastReceiver.class);
		mIntent.putExtra("SNOOZE", true);
		// The SNOOZE extra makes the next start skip the day checks; extras take no part in
		// pending intent matching, so only the request code keeps this alarm apart from the daily
		// ones.
		PendingIntent pIntent = PendingIntent.getBroadcast(c,
				requestCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		// A single set, not setRepeating, so each press snoozes once.
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + SNOOZE_TIME, pIntent);
    }
    
    public class SnoozeButtonListener extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
            Log.d("SNOOZE", "snooze event called");
            if(intent.getAction().equals(SNOOZE_EVENT)) {
                // stop the notification
        		mManager.cancelAll();
        		// set the alarm; request code 7 is past the daily alarms' 0 to 6, so it replaces none
        		createBroadcast(EyeTestAlarmService.this, 7);
            }
        }
    }
 
 
}
