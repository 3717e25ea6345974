/*
 * Tests calendar sync against an in-memory calendar provider registered under the calendar
 * authority, so the real CalendarBaseViewModel and CalendarRepositoryImpl write into
 * FakeCalendarProvider. Adding two workouts inserts two events and two reminders and saves the
 * event ids in SharedPreferencesHelper. Removal deletes those events and empties the saved list.
 * The outcome of the asynchronous add is read from the view model's success or error LiveData,
 * which the tests poll.
 */
package com.dalbenex.eyecareplus.calendarsync

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.plan.model.CalendarWorkoutInfo
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/**
 * The device calendar as the calendar provider answers: one visible primary calendar (id 7) when
 * there is one, events and reminders kept in memory.
 */
class FakeCalendarProvider : ContentProvider() {
    /**
     * Keyed by the id that insert hands out, kept in insertion order.
     */
    val events = LinkedHashMap<Long, ContentValues>()
    val reminders = ArrayList<ContentValues>()
    var hasCalendar = true

    override fun onCreate() = true
    /**
     * Answers every query with a single _ID column that holds calendar 7 only while hasCalendar is
     * true; projection, selection and arguments are ignored.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(CalendarContract.Calendars._ID)).apply { if (hasCalendar) addRow(arrayOf(7L)) }
    /**
     * Events get key size + 100, and the returned id is size + 99 after the insert, so the two
     * match: an empty map gives key 100 and returns 100, and the next insert gives 101. A reminder
     * leaves the map alone and so returns the id of the last event.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        if (uri == CalendarContract.Reminders.CONTENT_URI) reminders += values!! else events[events.size + 100L] = values!!
        return ContentUris.withAppendedId(uri, events.size + 99L)
    }
    /**
     * Deletes by the id at the end of the URI and reports 1 row only when that event existed.
     */
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = if (events.remove(ContentUris.parseId(uri)) != null) 1 else 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
class CalendarSyncTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Registers the fake for CalendarContract.AUTHORITY, so calendar URIs used by the code under
     * test reach it.
     */
    private val calendar = Robolectric.setupContentProvider(FakeCalendarProvider::class.java, CalendarContract.AUTHORITY)
    private val viewModel = CalendarBaseViewModel(CalendarRepositoryImpl())

    /**
     * Polls up to 100 times with 20 ms sleeps and returns once the LiveData holds a value; on
     * timeout it returns quietly and the assertions fail.
     */
    private fun awaitSignal(signal: androidx.lifecycle.LiveData<Unit>) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (signal.value != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theWorkoutsGoIntoTheCalendarDailyWithAReminderAndComeOutAgain() {
        viewModel.addCalendarEvents(app, listOf(CalendarWorkoutInfo(1_000L, 10), CalendarWorkoutInfo(2_000L, 15)), "Eye workout", "Time to train")
        awaitSignal(viewModel.calendarSyncSuccessLiveData)
        // Two workouts give event keys 100 and 101, and the ids saved in preferences must match
        // them.
        assertEquals(listOf(100L, 101L), SharedPreferencesHelper.getCalendarEventIds().sorted())
        val first = calendar.events.getValue(100L)
        // The 10-minute workout becomes a daily event on calendar 7, with duration PT10M, in the
        // default time zone.
        assertEquals(listOf(7L, "FREQ=DAILY", "PT10M", TimeZone.getDefault().id, "Eye workout"), listOf(
            first.getAsLong(CalendarContract.Events.CALENDAR_ID), first.getAsString(CalendarContract.Events.RRULE),
            first.getAsString(CalendarContract.Events.DURATION), first.getAsString(CalendarContract.Events.EVENT_TIMEZONE),
            first.getAsString(CalendarContract.Events.TITLE)))
        // Each of the two events gets its own reminder of 5 minutes.
        assertEquals(listOf(5, 5), calendar.reminders.map { it.getAsInteger(CalendarContract.Reminders.MINUTES) })

        // Removal is checked right after the call, with no polling.
        viewModel.removeCalendarEvents(app)
        assertEquals(0, calendar.events.size)
        assertEquals(emptyList<Long>(), SharedPreferencesHelper.getCalendarEventIds())
    }

    @Test
    fun withoutAPrimaryCalendarTheSyncFails() {
        // With no calendar row to write to, the sync reports an error and inserts nothing.
        calendar.hasCalendar = false
        viewModel.addCalendarEvents(app, listOf(CalendarWorkoutInfo(1_000L, 10)), "Eye workout", "")
        awaitSignal(viewModel.calendarSyncErrorLiveData)
        assertNotNull(viewModel.calendarSyncErrorLiveData.value)
        assertEquals(0, calendar.events.size)
    }
}
