/*
 * Checks what the application start leaves behind: the service singletons, the WorkManager
 * reminders and the repeating progress alarm. It then checks the SQLite file the services write,
 * reading it directly through its tables and schema version. Each test opens "eyecareplus.db" from
 * the app's database path, so the checks depend on the stored rows and not on the services' own
 * read-back.
 */
package com.dalbenex.eyecareplus.apiservice

import android.app.AlarmManager
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.apiservice.dao.DatabaseHelper
import com.dalbenex.eyecareplus.apiservice.notification.ProgressReminder
import com.dalbenex.eyecareplus.reminder.ReminderScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {
    /**
     * The Robolectric application is the test application, so its start has already run before any
     * test body.
     */
    private val app: EyeCarePlusApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun startSetsUpServicesRemindersAndStoresHistory() {
        listOf(AppService.getInstance(), PatientService.getInstance(), AudioService.getInstance(), DataService.getInstance(),
            TrackingService.getInstance(), HolidayService.getInstance(), ABTestService.getInstance()).forEach { assertNotNull(it) }
        // Work tagged "morning" and "test" is expected to be waiting in the test WorkManager, not
        // yet run.
        assertEquals(WorkInfo.State.ENQUEUED, ReminderScheduler.ReminderCanceller.getState(app, "morning"))
        assertEquals(WorkInfo.State.ENQUEUED, ReminderScheduler.ReminderCanceller.getState(app, "test"))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // single fails if the progress receiver has no alarm or more than one. Its repeat interval
        // must be one day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.single {
            shadowOf(it.operation).savedIntent.component?.className == ProgressReminder::class.java.name
        }.interval)

        // The saved row is read back with raw SQL. The test expects it to be the first row of
        // history and its points to read back as the text "15".
        PatientService.getInstance().save(History().apply { item = AppItem.BLINKING; result = "ok"; healthPoints = 15 })
        SQLiteDatabase.openDatabase(app.getDatabasePath("eyecareplus.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("select path, result, hpoints from history", null).use {
                it.moveToFirst()
                assertEquals(listOf(AppItem.BLINKING.path, "ok", "15"), listOf(it.getString(0), it.getString(1), it.getString(2)))
            }
        }
    }

    @Test
    fun activatingAPlanBuildsItsWorkoutsAndNewOnesComeWhenNoneAreLeft() {
        val patients = PatientService.getInstance()
        val settings = patients.getAppItemSettings(AppItem.BASIC_WORKOUT)
        // The activation date is in epoch seconds as an Int, and the plan's active period is 2.
        // Saving the settings is what builds the workouts.
        WorkoutSettings(settings).apply { setActive(true); setActivationDate((System.currentTimeMillis() / 1000).toInt()); setActivePeriod(2) }
        patients.save(settings)
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("eyecareplus.db").path, null, SQLiteDatabase.OPEN_READWRITE)
        // Three workout rows are built, one each for morning, afternoon and evening.
        assertEquals(3L, DatabaseUtils.queryNumEntries(db, "workout"))
        // Morning, afternoon and evening at the plan's hours, each with a warm-up first.
        val workouts = patients.workouts
        // Hours are read in the default time zone from each workout's time in milliseconds.
        assertEquals(listOf(10, 15, 20), workouts.map { Calendar.getInstance().apply { timeInMillis = it.timeInMillis }.get(Calendar.HOUR_OF_DAY) })
        // Each workout must begin with one of the three warm-up items and hold at least three
        // items.
        workouts.forEach { assertTrue(it.items[0] in listOf(AppItem.PALMING, AppItem.BLINKING, AppItem.CLOSING_TIGHT) && it.items.size >= 3) }

        // use closes the database once the rows are gone. Reading workouts with none left is then
        // expected to build three new ones.
        db.use { it.delete("workout", null, null) }
        assertEquals(3, patients.workouts.size)
    }

    @Test
    fun aVersionOneDatabaseIsUpgraded() {
        // The database is deleted first, so the file holds only the version-1 history table made
        // below.
        app.deleteDatabase("eyecareplus.db")
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("eyecareplus.db"), null).use {
            it.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, id TEXT, path TEXT, result TEXT, hpoints TEXT, time INTEGER)")
            // Setting version 1 makes the helper treat the file as old and upgrade it.
            it.version = 1
        }
        // No getWritableDatabase call follows, so the test relies on constructing the helper alone
        // to open and upgrade the file.
        DatabaseHelper(app)
        SQLiteDatabase.openDatabase(app.getDatabasePath("eyecareplus.db").path, null, SQLiteDatabase.OPEN_READONLY).use { assertEquals(18, it.version) }
    }
}
