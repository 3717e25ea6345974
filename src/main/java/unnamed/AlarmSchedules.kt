/*
 * Schedules two wake-up broadcasts with AlarmManager: a hearts reset at the next local midnight
 * and the daily workout reminder. Each builds a broadcast PendingIntent with its own fixed request
 * code and hands it to setAlarm, which arms an RTC_WAKEUP alarm that may fire while the device is
 * idle.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dalbenex.eyecareplus.app.receiver.ResetHeartsAlarmReceiver
import com.dalbenex.eyecareplus.app.receiver.WorkoutReminderAlarmReceiver
import java.util.Calendar

private const val WORKOUT_REMINDER_REQUEST_CODE = 1001
private const val RESET_HEARTS_ALARM_REQUEST_CODE = 3001

/**
 * Resets the hearts at the next local midnight.
 */
fun scheduleHeartsResetAlarm(context: Context) {
    val alarmIntent = PendingIntent.getBroadcast(
        context, RESET_HEARTS_ALARM_REQUEST_CODE, Intent(context, ResetHeartsAlarmReceiver::class.java), PendingIntent.FLAG_IMMUTABLE
    )
    val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        // Zeroing the clock gives today's midnight, which has already passed, so a day is added;
        // for example, 22:15 on the 5th gives 00:00 on the 6th.
        add(Calendar.DATE, 1)
    }
    setAlarm(context, midnight.timeInMillis, alarmIntent)
}

/**
 * The daily workout reminder at the hour the user chose ("reminder_hour" in notification_policy),
 * else at defaultHour kept within 8..21; tomorrow when that hour has passed or forceTomorrow is set.
 * Scheduling again replaces the earlier reminder.
 */
fun scheduleWorkoutReminder(context: Context, defaultHour: Int, forceTomorrow: Boolean) {
    val now = System.currentTimeMillis()
    // -1 means no stored choice; a stored hour of 0 or more is used as it is, without the 8..21
    // clamp.
    val chosenHour = context.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).getInt("reminder_hour", -1)
    val alarmTime = Calendar.getInstance().apply {
        timeInMillis = now
        set(Calendar.HOUR_OF_DAY, if (chosenHour >= 0) chosenHour else defaultHour.coerceIn(8, 21))
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // The <= check also pushes an hour equal to now into tomorrow; for example, a default of 25 is
    // clamped to 21, so at 21:30 the reminder is set for 21:00 tomorrow.
    if (forceTomorrow || alarmTime.timeInMillis <= now) alarmTime.add(Calendar.DATE, 1)
    val alarmIntent = PendingIntent.getBroadcast(
        context,
        WORKOUT_REMINDER_REQUEST_CODE,
        Intent(context, WorkoutReminderAlarmReceiver::class.java),
        PendingIntent.FLAG_IMMUTABLE,
    )
    setAlarm(context, alarmTime.timeInMillis, alarmIntent)
}

private fun setAlarm(context: Context, triggerAtMillis: Long, intent: PendingIntent) {
    context.getSystemService(AlarmManager::class.java).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent)
}
