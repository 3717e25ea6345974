/*
 * Robolectric tests for the screening-check alarms: finishing onboarding must schedule one
 * ScreeningAlarmReceiver alarm for each of checks 1 to 5, and the receiver must act correctly when
 * an alarm fires. Both tests read the alarm queue through checkAlarms. Each sets the local hour
 * with LocalHour before firing the receiver, because the receiver decides by the hour whether to
 * notify now or wait a day. LocalHour changes the JVM-wide default time zone, so restoreZone puts
 * the captured zone back after each test.
 */
package com.dalbenex.eyecareplus.screening.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.notifyOnboardingCompleted
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ScreeningCheckAlarmTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Turns Robolectric's scheduled alarms into a map from check number to trigger time in epoch
     * milliseconds, keeping only PendingIntents aimed at ScreeningAlarmReceiver. An alarm without
     * the extra lands under -1, and if two alarms carry the same number the later one in the list
     * wins.
     */
    private fun checkAlarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent to it.triggerAtTime }
        .filter { it.first.component?.className == ScreeningAlarmReceiver::class.java.name }
        .associate { it.first.getIntExtra("extra_check_number", -1) to it.second }

    @Test
    fun onboardingArmsTheFiveChecksAndACheckAlarmShowsItsNotification() {
        // The store outlives each test's app: checks completed by earlier tests are forgotten.
        AppPreferences.preferences.edit().clear().commit()
        val now = System.currentTimeMillis()
        notifyOnboardingCompleted(app, now)
        assertEquals(setOf(1, 2, 3, 4, 5), checkAlarms().keys)

        // Noon local time keeps the receiver out of the quiet hours the second test uses, so the
        // notification is shown at once.
        LocalHour.set(12)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ScreeningAlarmReceiver().onReceive(app, Intent().putExtra("extra_check_number", 1))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(6002)
        assertEquals(app.getString(R.string.screening_notif_1_title), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(1, AppPreferences.getScreeningAttempts(1))
        // Shown once of three: asked again a day later.
        assertTrue(checkAlarms().getValue(1) - now in 86_400_000L..86_460_000L)
    }

    @Test
    fun inQuietHoursTheCheckWaitsADayAndADoneCheckStaysQuiet() {
        // At 23:00 local time the receiver shows nothing for check 2, counts no attempt and moves
        // its alarm at least a day ahead.
        LocalHour.set(23)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val now = System.currentTimeMillis()
        ScreeningAlarmReceiver().onReceive(app, Intent().putExtra("extra_check_number", 2))
        // Check 3 is marked done before its alarm fires, so firing it must post nothing and leave
        // no alarm behind.
        AppPreferences.putPreference(AppPreferences.preferences, "key_screening_complete_3", true)
        ScreeningAlarmReceiver().onReceive(app, Intent().putExtra("extra_check_number", 3))
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        assertEquals(0, AppPreferences.getScreeningAttempts(2))
        assertEquals(setOf(2), checkAlarms().keys)
        assertTrue(checkAlarms().getValue(2) >= now + 86_400_000L)
    }
}

/**
 * Moves the default time zone so that the local clock shows the given hour now.
 */
object LocalHour {
    fun set(hour: Int) {
        val utcHour = (System.currentTimeMillis() / 3_600_000L % 24).toInt()
        // Shifts the difference into -12..11 so the zone is a plain GMT offset. For hour 23 at 05
        // UTC: 23 - 5 + 12 = 30, floorMod gives 6, and 6 - 12 is -6; 05:00 UTC at GMT-6 is 23:00.
        val offset = Math.floorMod(hour - utcHour + 12, 24) - 12
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)))
    }
}
