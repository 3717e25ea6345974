/*
 * Checks reminder scheduling through WorkManager's test setup. The unique works "test", "morning",
 * "afternoon" and "evening" are expected to be enqueued. Marking a work's initial delay met runs
 * it, which posts a notification under NotificationService.TAG_WORKOUT with id 0 and leaves a new
 * enqueued request with a different id. A time-change broadcast must leave all four enqueued
 * again. The default time zone is restored after each test.
 */
package com.dalbenex.eyecareplus.reminder

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.AppService
import com.dalbenex.eyecareplus.apiservice.BasicWorkoutSettings
import com.dalbenex.eyecareplus.apiservice.History
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.apiservice.Workout
import com.dalbenex.eyecareplus.apiservice.dao.WorkoutDao
import com.dalbenex.eyecareplus.screening.notification.LocalHour
import org.junit.After
import com.dalbenex.eyecareplus.apiservice.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ReminderWorkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val work = WorkManager.getInstance(app)
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * single() fails unless exactly one work under that unique name is enqueued.
     */
    private fun pending(tag: String) = work.getWorkInfosForUniqueWork(tag).get().single { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun theTestReminderShowsAndComesAgain() {
        val first = pending("test")
        // setInitialDelayMet runs the delayed work now instead of waiting for its delay.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(first.id)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(NotificationService.TAG_WORKOUT, 0)
        assertEquals(app.getString(R.string.service_notification_title_test_reminder), shown.extras.getString(Notification.EXTRA_TITLE))
        // A different id shows a fresh request is enqueued after the finished one.
        assertNotEquals(first.id, pending("test").id)
    }

    @Test
    fun settingTheClockSchedulesTheDayPartsAgain() {
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        // Idling the main looper lets the broadcast reach its receiver before the works are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        listOf("morning", "afternoon", "evening", "test").forEach { pending(it) }
    }

    @Test
    fun theMorningReminderAnnouncesTheNextWorkoutAtItsHour() {
        val service = AppService.getInstance()
        service.save(service.settings.apply { isRemindWorkouts = true })
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Times are seconds since the epoch: a workout logged a minute ago, and a Basic workout
        // due in an hour.
        PatientService.getInstance().save(History().apply { setItem(AppItem.WORKOUT); setResult(""); setTime(now - 60) })
        WorkoutDao(app).save(Workout().apply {
            setPlan(AppItem.BASIC_WORKOUT); setTitle("Basic"); setItems(listOf(AppItem.BASIC_WORKOUT)); setTime(now + 3600)
        })
        // LocalHour is set to the basic plan's morning hour, so the worker runs as if at its own
        // hour.
        LocalHour.set(BasicWorkoutSettings(PatientService.getInstance().getAppItemSettings(AppItem.BASIC_WORKOUT)).getTimeByTag("morning"))
        val first = pending("morning")
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(first.id)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(NotificationService.TAG_WORKOUT, 0)
        // The title is the workout reminder string formatted with the next workout's title,
        // "Basic".
        assertEquals(app.getString(R.string.service_notification_title_workout_reminder, "Basic"), shown.extras.getString(Notification.EXTRA_TITLE))
        assertNotEquals(first.id, pending("morning").id)
    }
}
