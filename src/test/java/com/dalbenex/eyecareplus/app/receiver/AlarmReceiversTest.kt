/*
 * Calls the app's alarm and notification receivers directly with onReceive, then reads back the
 * posted notifications and the alarms they arm. The checks cover the hour of day set through
 * LocalHour, the shared-preference files the receivers read, and the signed-in user. Receivers
 * that work in the background are awaited with waitFor, which idles the main looper between short
 * sleeps. Koin supplies the user repository and, in one test, a recording analytics object.
 */
package com.dalbenex.eyecareplus.app.receiver

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics
import com.dalbenex.eyecareplus.notification.NotificationType
import com.dalbenex.eyecareplus.screening.notification.LocalHour
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.BreakAlarmScheduler
import unnamed.NotificationHelper
import java.lang.reflect.Proxy
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlarmReceiversTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The default zone is saved so it can be put back after each test.
     */
    private val zone = TimeZone.getDefault()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * JUnit makes a new instance for each test, so now is taken just before that test's body runs.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun middayWithPermission() {
        // Noon is a daytime hour, and the permission lets notifications be posted.
        LocalHour.set(12)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun titles() = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    /**
     * Keeps only the scheduled alarms whose PendingIntent targets that receiver.
     */
    private fun alarmsTo(receiver: Class<*>) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /**
     * Up to 100 rounds of idling plus 50 ms sleep, about five seconds. It returns without error on
     * timeout, and the assertions that follow then fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, 0)

    @Test
    fun aLapsedPayerGetsTheReminderOfItsIndexAndAtNightItWaitsForMorning() {
        prefs("lapsed_payer").edit().putLong("lapsed_at_ms", now - 86_400_000L).apply()
        // The index counts from zero, so index 1 brings the second reminder's title.
        LapsedPayerReceiver().onReceive(app, Intent().putExtra("lapsed_payer_reminder_index", 1))
        assertEquals(listOf(app.getString(R.string.notification_lapsed_payer_2_title)), titles())

        LocalHour.set(23)
        LapsedPayerReceiver().onReceive(app, Intent().putExtra("lapsed_payer_reminder_index", 2))
        assertEquals(1, titles().size)
        // At 23 nothing new is posted. Instead one alarm is set within nine hours, so the reminder
        // waits for the morning.
        assertTrue(alarmsTo(LapsedPayerReceiver::class.java).single().triggerAtTime - now in 0..9 * 3_600_000L)
    }

    @Test
    fun breakRemindersComeWithinTheirWindowAndStopAfterIt() {
        // The interval is 20 minutes (1,200,000 ms), and the window started an hour ago and ends
        // in an hour.
        prefs("break_reminders").edit().putString("kind", "blink").putLong("interval_ms", 1_200_000L)
            .putLong("started_ms", now - 3_600_000L).putLong("window_end_ms", now + 3_600_000L).apply()
        BreakReminderReceiver().onReceive(app, Intent())
        assertEquals(listOf(app.getString(R.string.break_notif_blink_title)), titles())
        // The next alarm falls one interval ahead, allowing up to 10 s for the time the receiver
        // took.
        assertTrue(alarmsTo(BreakReminderReceiver::class.java).single().triggerAtTime - now in 1_200_000L..1_210_000L)

        // A window that ended 1 ms ago stops the reminders, so no break alarm stays scheduled.
        prefs("break_reminders").edit().putLong("window_end_ms", now - 1).apply()
        BreakReminderReceiver().onReceive(app, Intent())
        assertFalse(BreakAlarmScheduler.isScheduled(app))
    }

    @Test
    fun aRetentionDayNotifiesAGuestAndArmsTheNextDay() {
        val logged = ArrayList<String>()
        // Replaces the analytics binding with a proxy that records every call as its method name
        // followed by its argument list, for example "logRetentionDay[2]". It returns null, which
        // does for methods that return nothing.
        loadKoinModules(module {
            single {
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VisionUpAnalytics::class.java)) { _, method, args ->
                    logged += method.name + args.orEmpty().toList()
                    null
                } as VisionUpAnalytics
            }
        })
        // Signing out makes the user a guest, so the guest's retention text is expected.
        FirebaseAuth.getInstance().signOut()
        // A first launch two days and one minute ago makes this retention day 2.
        AppPreferences.putPreference(AppPreferences.preferences, "key_first_launch_date", now - 2 * 86_400_000L - 60_000L)
        NotificationRetentionReceiver().onReceive(app, Intent())
        assertEquals(listOf(app.getString(R.string.notification_retention_not_logged_user_title)), titles())
        assertEquals(1, alarmsTo(NotificationRetentionReceiver::class.java).size)
        assertTrue("logRetentionDay[2]" in logged)

        // A reminder shown four hours ago counts as dismissed later. The promotion has no shown
        // time and counts as plainly dismissed.
        NotificationDismissedReceiver().onReceive(app, Intent().putExtra("key_notification_type", "reminder")
            .putExtra("key_notification_shown_at", now - 4 * 3_600_000L))
        NotificationDismissedReceiver().onReceive(app, Intent().putExtra("key_notification_type", "promotion"))
        assertTrue(logged.containsAll(listOf("logNotificationDismissedLater[reminder]", "logNotificationDismissed[promotion]")))
    }

    @Test
    fun afterABootTheStoredRemindersAreArmedAgain() {
        prefs("lapsed_payer").edit().putLong("lapsed_at_ms", now).apply()
        prefs("break_reminders").edit().putString("kind", "eye").putLong("interval_ms", 1_200_000L)
            .putLong("started_ms", now).putLong("window_end_ms", now + 3_600_000L).apply()
        // The stored break window and the lapse time must each lead to alarms again after the
        // boot.
        AlarmRebootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Re-arming runs in the background, so the test waits until the break alarm exists and the
        // lapsed-payer reminders have three alarms.
        waitFor { BreakAlarmScheduler.isScheduled(app) && alarmsTo(LapsedPayerReceiver::class.java).size == 3 }
        assertTrue(BreakAlarmScheduler.isScheduled(app))
        assertEquals(3, alarmsTo(LapsedPayerReceiver::class.java).size)
    }

    @Test
    fun snoozingTheWorkoutReminderBringsItBackInAnHour() {
        app.getSystemService(NotificationManager::class.java).notify(5250, Notification())
        // The snooze action cancels the workout notification with id 5250 and arms one alarm an
        // hour later, up to 10 s after.
        WorkoutReminderAlarmReceiver().onReceive(app, Intent().putExtra("key_notification_action", "snooze"))
        assertNull(notifications.getNotification(5250))
        val snooze = alarmsTo(WorkoutReminderAlarmReceiver::class.java).single()
        assertTrue(snooze.triggerAtTime - now in 3_600_000L..3_610_000L)
        // The snoozed flag rides on the alarm's intent, so the next delivery knows it follows a
        // snooze.
        assertTrue(shadowOf(snooze.operation).savedIntent.getBooleanExtra("workout_reminder_snoozed", false))
    }

    @Test
    fun theWorkoutReminderNamesTheWorkoutNowDue() = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reminder@example.com", "secret1").await().user!!
        // The signed-in user's record must exist in the repository before the receiver reads it.
        GlobalContext.get().get<UserInfoRepositoryImpl>().setUserInfo(UserInfo(uid = user.uid))
        // At 10 the basic plan's morning workout, from 9, is due; the afternoon's is at 13.
        LocalHour.set(10)
        NotificationHelper(app).setReminderEnabled(true)
        WorkoutReminderAlarmReceiver().onReceive(app, Intent())
        waitFor { titles().isNotEmpty() }
        // The body names the morning workout's start time, formatted as "09:00".
        assertEquals(app.getString(R.string.notification_workout_reminder_body, "09:00"),
            notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun theWorkoutReminderInAWorkoutHourHasTheWorkoutTitle() = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("workout@example.com", "secret1").await().user!!
        GlobalContext.get().get<UserInfoRepositoryImpl>().setUserInfo(UserInfo(uid = user.uid, name = "Anna Lee"))
        // At 14 the basic plan's afternoon workout is due, so it is no rest hour.
        LocalHour.set(14)
        NotificationHelper(app).setReminderEnabled(true)
        WorkoutReminderAlarmReceiver().onReceive(app, Intent())
        waitFor { titles().isNotEmpty() }
        // The title carries only the first word of the stored name.
        assertEquals(listOf(app.getString(R.string.notification_workout_reminder_title, "Anna")), titles())
    }

    @Test
    fun aTrialThatEndedHasNoNotice() {
        prefs("notification_policy").edit().putLong("trial_notice_ms", now - 60_000L).putLong("trial_ends_ms", now - 1).apply()
        // A trial that ended 1 ms ago gets no notice, and its stored notice time is removed.
        TrialEndReceiver().onReceive(app, Intent())
        assertFalse(prefs("notification_policy").contains("trial_notice_ms"))
    }

    @Test
    fun aSignedInUserGetsHeartsBackAndTheBonusHeartsNotice() = runBlocking {
        val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword("hearts@example.com", "secret1").await().user!!
        val users = GlobalContext.get().get<UserInfoRepositoryImpl>()
        // Hearts start at 0, so a reset to 5 is visible.
        users.setUserInfo(UserInfo(uid = user.uid, hearts = 0))
        ResetHeartsAlarmReceiver().onReceive(app, Intent())
        // The reset runs in the background, so the test waits for its next alarm to be armed.
        waitFor { alarmsTo(ResetHeartsAlarmReceiver::class.java).isNotEmpty() }
        assertEquals(5, users.getUserInfo(user.uid)?.hearts)
        // Exactly one reset alarm is armed for the next time.
        assertEquals(1, alarmsTo(ResetHeartsAlarmReceiver::class.java).size)

        BonusHeartsNotificationAlarmReceiver().onReceive(app, Intent())
        waitFor { titles().isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.notification_free_hearts_title)), titles())
        // The bonus hearts notice must use the benefit notification channel.
        assertEquals(NotificationType.BENEFIT_NOTIFICATION.channelId, notifications.allNotifications.single().channelId)
    }
}
