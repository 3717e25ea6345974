/*
 * Tests the eye-test reminder chain. A boot broadcast sets one daily repeating alarm per chosen
 * weekday, read from default shared preferences. The alarm goes to EyeTestBroadcastReceiver, which
 * starts EyeTestAlarmService. The service posts a notification only on a chosen day and at most
 * once per day, unless started as a snooze, and its snooze action sets a one-time alarm. Receiver
 * export flags are checked throughout, as on newer devices.
 */
package com.dalbenex.eyecareplus.trainings.notif

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTrainingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class EyeTestReminderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every use reads the AlarmManager shadow afresh, with its current list of
     * alarms.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    // As on an SDK 34 device: a receiver registered without an export flag throws.
    @Before
    fun checkExportFlags() { System.setProperty("robolectric.validateReceiverExportFlags", "true") }

    @After
    fun stopCheckingExportFlags() { System.clearProperty("robolectric.validateReceiverExportFlags") }

    /**
     * Keeps only the scheduled alarms whose PendingIntent targets EyeTestBroadcastReceiver,
     * leaving out any other alarm the app sets.
     */
    private fun ours() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == EyeTestBroadcastReceiver::class.java.name }

    @Test
    fun bootReArmsTheChosenDaysAndTheAlarmPostsTheReminderWithSnooze() {
        // Monday and Friday are chosen, with the reminder at 9:30.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("monday", true).putBoolean("friday", true)
            .putInt("alarmHour", 9).putInt("alarmMinute", 30).commit()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(app.mainLooper).idle()
        // One alarm per chosen day, each repeating every day.
        assertEquals(2, ours().size)
        assertEquals(AlarmManager.INTERVAL_DAY, ours()[0].interval)

        // The daily alarm carries no extras; the receiver hands the service SNOOZE false.
        alarms.fireAlarm(ours()[0])
        shadowOf(app.mainLooper).idle()
        // The receiver's work shows up as a started service; its intent is reused below.
        val start = shadowOf(app).nextStartedService
        assertFalse(start.getBooleanExtra("SNOOZE", true))

        // A snooze start shows the reminder whatever the day.
        val service = Robolectric.buildService(EyeTestAlarmService::class.java, Intent(start).putExtra("SNOOZE", true)).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = notifications.allNotifications.single()
        // The reminder must be posted on this channel and open ActionBarTrainingActivity when
        // tapped.
        assertEquals("com.dalbenex.eyecareplus.notification.channel_id_eye_care", posted.channelId)
        assertEquals(ActionBarTrainingActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        // Snooze drops the reminder and sets a one-time alarm five minutes ahead, beside the daily ones.
        val before = ours().size
        // The first action is the snooze.
        posted.actions[0].actionIntent.send()
        shadowOf(app.mainLooper).idle()
        assertTrue(notifications.allNotifications.isEmpty())
        // Exactly one of our alarms has interval 0, the one-time snooze, and it carries SNOOZE
        // true.
        val snooze = ours().single { it.interval == 0L }
        assertTrue(shadowOf(snooze.operation).savedIntent.getBooleanExtra("SNOOZE", false))
        assertEquals(before + 1, ours().size)
        // Destroying the service after the snooze must also go through without error.
        service.destroy()
    }

    @Test
    fun aDailyStartShowsTheReminderOnlyOnAChosenDayAndOncePerDay() {
        // Today's English weekday name in lower case, the form of the day keys such as "monday".
        val today = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, java.util.Locale.ENGLISH)!!.lowercase()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With no day chosen, nothing is posted.
        Robolectric.buildService(EyeTestAlarmService::class.java, Intent()).create().startCommand(0, 1)
        assertTrue(notifications.allNotifications.isEmpty())

        // lastTime 0 counts as long ago, so today's start posts.
        prefs.edit().putBoolean(today, true).putLong("lastTime", 0).commit()
        Robolectric.buildService(EyeTestAlarmService::class.java, Intent()).create().startCommand(0, 1)
        assertEquals(1, notifications.allNotifications.size)
        app.getSystemService(NotificationManager::class.java).cancelAll()
        // A second start the same day posts nothing even after the first reminder was cleared,
        // since lastTime was updated.
        Robolectric.buildService(EyeTestAlarmService::class.java, Intent()).create().startCommand(0, 1)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aStartThatShowsNoReminderStopsCleanly() {
        // No day is chosen, so nothing is shown and no snooze receiver is registered.
        Robolectric.buildService(EyeTestAlarmService::class.java, Intent()).create().startCommand(0, 1).destroy()
    }

    @Test
    fun aDailyStartLessThanADayAfterYesterdaysReminderShowsIt() {
        val today = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, java.util.Locale.ENGLISH)!!.lowercase()
        // Yesterday's reminder came late, at 23:59; today's start is less than a day after it.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }
        // lastTime is set to yesterday at 23:59, less than 24 hours before now; the reminder must
        // still show because it is a new day.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(today, true).putLong("lastTime", yesterday.timeInMillis).commit()
        Robolectric.buildService(EyeTestAlarmService::class.java, Intent()).create().startCommand(0, 1)
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
