package com.dalbenex.eyecareplus.apiservice

import android.app.AlarmManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.apiservice.notification.ProgressReminder
import com.dalbenex.eyecareplus.reminder.ReminderScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {
    private val app: EyeCarePlusApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun startSetsUpServicesRemindersAndStoresHistory() {
        listOf(AppService.getInstance(), PatientService.getInstance(), AudioService.getInstance(), DataService.getInstance(),
            TrackingService.getInstance(), HolidayService.getInstance(), ABTestService.getInstance()).forEach { assertNotNull(it) }
        assertEquals(WorkInfo.State.ENQUEUED, ReminderScheduler.ReminderCanceller.getState(app, "morning"))
        assertEquals(WorkInfo.State.ENQUEUED, ReminderScheduler.ReminderCanceller.getState(app, "test"))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.single {
            shadowOf(it.operation).savedIntent.component?.className == ProgressReminder::class.java.name
        }.interval)

        PatientService.getInstance().save(History().apply { item = AppItem.BLINKING; result = "ok"; healthPoints = 15 })
        SQLiteDatabase.openDatabase(app.getDatabasePath("eyecareplus.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("select path, result, hpoints from history", null).use {
                it.moveToFirst()
                assertEquals(listOf(AppItem.BLINKING.path, "ok", "15"), listOf(it.getString(0), it.getString(1), it.getString(2)))
            }
        }
    }
}
