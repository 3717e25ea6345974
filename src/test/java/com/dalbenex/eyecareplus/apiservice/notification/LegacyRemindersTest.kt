package com.dalbenex.eyecareplus.apiservice.notification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegacyRemindersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun theAppStartArmsEveryLegacyAlarmWithImmutableIntents() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(
            listOf(ProgressReminder::class, WorkoutReminder::class, MissedWorkoutReminder::class, TodoBadgeReminder::class,
                FeedNotification::class, RecommendedTrainingReminder::class, RemindTestNotification::class)
                .map { it.java.name }.toSet(),
            alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.toSet(),
        )
        assertTrue(alarms.all { it.operation!!.isImmutable })
    }

    @Test
    fun eachTagIsDismissedOrTurnedOffThroughItsOwnIntent() {
        NotificationService.notifyWorkout(app, "Workout", "Now", Intent(Intent.ACTION_VIEW))
        NotificationService.notifyRecipe(app, "Recipe", "Soup", Intent(Intent.ACTION_VIEW))
        NotificationService.notifyDisableWorkoutReminder(app, "Too many?", "Turn off")
        fun tagOf(intent: PendingIntent) = shadowOf(intent).savedIntent.getStringExtra(NotificationService.NOTIFICATION_EXTRA_TAG)
        val workout = manager.getNotification(NotificationService.TAG_WORKOUT, 0)
        assertEquals(NotificationService.TAG_WORKOUT, tagOf(workout.deleteIntent))
        assertEquals(NotificationService.TAG_FEED, tagOf(manager.getNotification(NotificationService.TAG_FEED, 0).deleteIntent))

        workout.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, manager.getNotification(NotificationService.TAG_WORKOUT, 0))
        assertTrue(manager.getNotification(NotificationService.TAG_FEED, 0) != null)

        manager.getNotification(NotificationService.TAG_REMINDER, 0).actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppService.getInstance().settings.isRemindWorkouts)
        assertEquals(null, manager.getNotification(NotificationService.TAG_REMINDER, 0))
    }

    @Test
    fun progressAtTheCommitmentIsComplete() {
        val settings = AppService.getInstance().settings.apply { isShowProgressNotification = true }
        AppService.getInstance().save(settings)
        NotificationService.notifyProgress(app, settings.commitment, false)
        val status = manager.getNotification(NotificationService.TAG_STATUS, 0)
        assertEquals(app.getString(R.string.status_title_complete), status.extras.getString(Notification.EXTRA_TITLE))
        assertFalse(status.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }
}
