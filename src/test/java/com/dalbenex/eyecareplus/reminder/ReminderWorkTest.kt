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
import com.dalbenex.eyecareplus.apiservice.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderWorkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val work = WorkManager.getInstance(app)

    private fun pending(tag: String) = work.getWorkInfosForUniqueWork(tag).get().single { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun theTestReminderShowsAndComesAgain() {
        val first = pending("test")
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(first.id)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(NotificationService.TAG_WORKOUT, 0)
        assertEquals(app.getString(R.string.service_notification_title_test_reminder), shown.extras.getString(Notification.EXTRA_TITLE))
        assertNotEquals(first.id, pending("test").id)
    }

    @Test
    fun settingTheClockSchedulesTheDayPartsAgain() {
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        listOf("morning", "afternoon", "evening", "test").forEach { pending(it) }
    }
}
