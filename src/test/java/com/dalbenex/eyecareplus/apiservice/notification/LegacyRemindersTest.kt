/*
 * Fires the legacy AlarmManager receivers and notification intents, then checks what each one
 * posts, cancels or stores. Notifications are looked up in the shadow NotificationManager by tag
 * with id 0. After each broadcast or PendingIntent send, the main looper is idled so the receiver
 * runs before the checks. Settings and usage states are saved through AppService first, because
 * the receivers read them when they fire.
 */
package com.dalbenex.eyecareplus.apiservice.notification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.AppService
import com.dalbenex.eyecareplus.apiservice.FeedCard
import com.dalbenex.eyecareplus.apiservice.History
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.apiservice.Workout
import com.dalbenex.eyecareplus.apiservice.WorkoutSettings
import com.dalbenex.eyecareplus.apiservice.dao.WorkoutDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
        // The app start has already armed the alarms.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // The sets compare the receivers' class names only, so order and repeated alarms do not
        // matter.
        assertEquals(
            listOf(ProgressReminder::class, WorkoutReminder::class, MissedWorkoutReminder::class, TodoBadgeReminder::class,
                FeedNotification::class, RecommendedTrainingReminder::class, RemindTestNotification::class)
                .map { it.java.name }.toSet(),
            alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.toSet(),
        )
        // Every alarm's PendingIntent must be immutable.
        assertTrue(alarms.all { it.operation!!.isImmutable })
    }

    @Test
    fun eachTagIsDismissedOrTurnedOffThroughItsOwnIntent() {
        NotificationService.notifyWorkout(app, "Workout", "Now", Intent(Intent.ACTION_VIEW))
        // The recipe notification is expected to be posted under the feed tag.
        NotificationService.notifyRecipe(app, "Recipe", "Soup", Intent(Intent.ACTION_VIEW))
        NotificationService.notifyDisableWorkoutReminder(app, "Too many?", "Turn off")
        // Reads the tag the app put into the intent, so the checks show which notification each
        // intent would act on.
        fun tagOf(intent: PendingIntent) = shadowOf(intent).savedIntent.getStringExtra(NotificationService.NOTIFICATION_EXTRA_TAG)
        val workout = manager.getNotification(NotificationService.TAG_WORKOUT, 0)
        assertEquals(NotificationService.TAG_WORKOUT, tagOf(workout.deleteIntent))
        assertEquals(NotificationService.TAG_FEED, tagOf(manager.getNotification(NotificationService.TAG_FEED, 0).deleteIntent))

        // Sending the delete intent and idling cancels only the workout notification; the feed one
        // stays.
        workout.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, manager.getNotification(NotificationService.TAG_WORKOUT, 0))
        assertTrue(manager.getNotification(NotificationService.TAG_FEED, 0) != null)

        // The first action of the reminder notification turns workout reminders off and removes
        // that notification.
        manager.getNotification(NotificationService.TAG_REMINDER, 0).actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppService.getInstance().settings.isRemindWorkouts)
        assertEquals(null, manager.getNotification(NotificationService.TAG_REMINDER, 0))
    }

    @Test
    fun progressAtTheCommitmentIsComplete() {
        val settings = AppService.getInstance().settings.apply { isShowProgressNotification = true }
        AppService.getInstance().save(settings)
        // Progress equal to the commitment gives the complete title, and the notification is no
        // longer ongoing.
        NotificationService.notifyProgress(app, settings.commitment, false)
        val status = manager.getNotification(NotificationService.TAG_STATUS, 0)
        assertEquals(app.getString(R.string.status_title_complete), status.extras.getString(Notification.EXTRA_TITLE))
        assertFalse(status.flags and Notification.FLAG_ONGOING_EVENT != 0)
    }

    private val BADGE = "android.intent.action.BADGE_COUNT_UPDATE"

    /**
     * Fires the first alarm whose intent names the receiver, then idles so its onReceive runs
     * before the checks.
     */
    private fun fire(receiver: Class<*>) {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.component!!.className == receiver.name })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when no notification with that tag is posted.
     */
    private fun title(tag: String) = manager.getNotification(tag, 0)?.extras?.getString(Notification.EXTRA_TITLE)

    /**
     * The entry's time is now minus the given seconds, in epoch seconds.
     */
    private fun history(item: AppItem, secondsAgo: Int) = PatientService.getInstance().save(History().apply {
        setItem(item); setResult(""); setTime((System.currentTimeMillis() / 1000).toInt() - secondsAgo)
    })

    @Test
    fun eachLegacyAlarmDoesItsWorkWhenItFires() {
        val service = AppService.getInstance()
        // Every reminder kind is switched on, so none of the receivers below skips its work.
        service.save(service.settings.apply {
            isShowProgressNotification = true; isRemindWorkouts = true; isRemindTest = true
            isRemindMorningWorkout = true; isRemindAfternoonWorkout = true; isRemindEveningWorkout = true
        })
        // The card flag starts false, so the receiver's change to true can be seen.
        service.save(service.usageStates.apply { isShowRecommendedTrainingCard = false })

        fire(ProgressReminder::class.java)
        assertEquals(app.getString(R.string.service_notification_title_progress_start_training), title(NotificationService.TAG_STATUS))
        fire(RecommendedTrainingReminder::class.java)
        assertTrue(service.usageStates.isShowRecommendedTrainingCard)

        // A workout of the active plan began two minutes ago; the last one was trained today.
        val plan = PatientService.getInstance().getAppItemSettings(AppItem.BASIC_WORKOUT)
        // The plan is active from now. Its workout below began 120 s ago and lasts 18000 s (five
        // hours), so it is under way when the reminder fires.
        WorkoutSettings(plan).apply { setActive(true); setActivationDate((System.currentTimeMillis() / 1000).toInt()) }
        PatientService.getInstance().save(plan)
        // The workouts built on activation give way to this one.
        WorkoutDao(app).cleanWorkouts(AppItem.BASIC_WORKOUT)
        WorkoutDao(app).save(Workout().apply {
            setPlan(AppItem.BASIC_WORKOUT); setTitle("Basic"); setItems(listOf(AppItem.BASIC_WORKOUT))
            setTime((System.currentTimeMillis() / 1000).toInt() - 120); setActiveDuration(18000)
        })
        // An hour-old workout entry makes the last workout one from today.
        history(AppItem.WORKOUT, 3600)
        fire(WorkoutReminder::class.java)
        // A launcher that shows badges: the count of the next workouts goes to it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(BADGE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "launcher"; name = "launcher.Badge" } })
        // With a receiver registered for the badge action, the badge reminder broadcasts the count
        // of next workouts, here 1.
        fire(TodoBadgeReminder::class.java)
        assertEquals(1, shadowOf(app).broadcastIntents.single { it.action == BADGE }.getIntExtra("badge_count", 0))
        assertEquals(app.getString(R.string.service_notification_title_workout_reminder, "Basic"), title(NotificationService.TAG_WORKOUT))

        // An acuity test 200 days old makes the test reminder due. It is posted under the workout
        // tag and replaces the workout title.
        history(AppItem.VISUAL_ACUITY, 200 * 86_400)
        fire(RemindTestNotification::class.java)
        assertEquals(app.getString(R.string.service_notification_title_test_reminder), title(NotificationService.TAG_WORKOUT))

        service.save(service.settings.apply { isShowProgressNotification = false })
        // With progress turned off, the status receiver removes the status notification.
        app.sendBroadcast(Intent(app, StatusReminder::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, manager.getNotification(NotificationService.TAG_STATUS, 0))
    }

    @Test
    fun theFeedAlarmShowsTheFirstCardOfTheDrawnKind() {
        // The feed holds one eye fact, titled "Blinks", and one recipe titled "Soup".
        val feed: List<FeedCard> = Gson().fromJson("""[{"type":"EYE_FACT","data":{"title":"Blinks"}},{"type":"RECIPE","data":{"title":"Soup","description":"Warm"}}]""",
            object : TypeToken<List<FeedCard>>() {}.type)
        // The number passed to digest picks the kind shown. 0 shows nothing, 1 shows the recipe
        // with its title in the heading, and 3 shows the eye fact with its title as the text.
        FeedNotification().digest(app, feed, 0)
        assertEquals(null, manager.getNotification(NotificationService.TAG_FEED, 0))
        FeedNotification().digest(app, feed, 1)
        assertEquals(app.getString(R.string.service_notification_title_recipe, "Soup"), title(NotificationService.TAG_FEED))
        FeedNotification().digest(app, feed, 3)
        assertEquals("Blinks", manager.getNotification(NotificationService.TAG_FEED, 0).extras.getString(Notification.EXTRA_TEXT))
    }
}
