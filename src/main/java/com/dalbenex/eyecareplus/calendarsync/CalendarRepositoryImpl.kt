/*
 * Carries out the calendar operations against the Android Calendar provider through the
 * ContentResolver. Events and reminders are inserted as ContentValues rows. An event's id is read
 * from the URI that the insert returns, and that id is later used for reminders and deletes.
 */
package com.dalbenex.eyecareplus.calendarsync

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import java.util.TimeZone

class CalendarRepositoryImpl: CalendarRepository {


    override fun insertCalendarEvent(
        context: Context, calendarId: Long, startTimeMillis: Long,
        endTimeMillis: Long?, frequency: String?, duration: String?,
        title: String, description: String
    ): Long? {
        // End time, recurrence rule and duration are each put only when non-null, so a caller can
        // give either a fixed end or a repeating duration.
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, startTimeMillis)
            endTimeMillis?.let {
                put(CalendarContract.Events.DTEND, endTimeMillis)
            }
            frequency?.let {
                put(CalendarContract.Events.RRULE, it)
            }
            duration?.let {
                put(CalendarContract.Events.DURATION, it)
            }
        }

        val uri: Uri? =
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        // The provider returns a URI whose last segment is the new row id, so a segment of 42
        // yields 42. A null URI means nothing was inserted and gives null.
        return uri?.let { it.lastPathSegment!!.toLong() }
    }

    override fun addEventReminder(context: Context, eventId: Long, minutes: Int) {
        val values = ContentValues().apply {
            // The reminder fires this many minutes before the event starts, which is five when the
            // view model calls it.
            put(CalendarContract.Reminders.MINUTES, minutes)
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
    }

    override fun deleteEvent(context: Context, eventId: Long) {
        // The id is appended to the URI, so no selection is needed, and an unknown id deletes no
        // rows.
        val uri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        context.contentResolver.delete(uri, null, null)
    }

    override fun getCalendarId(context: Context): Long? {
        val projection = arrayOf(CalendarContract.Calendars._ID)
        // Both placeholders bind to "1", so only calendars that are both visible and primary
        // match. When several match, the first row is used.
        val selection =
            "((${CalendarContract.Calendars.VISIBLE} = ?) AND (${CalendarContract.Calendars.IS_PRIMARY} = ?))"
        val selectionArgs = arrayOf("1", "1")

        try {
            val cursor = context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null
            ) ?: return null

            cursor.use {
                if (it.moveToFirst()) {
                    return it.getLong(0)
                }
            }
        } catch (e: SecurityException) {
            // no calendar access: no calendar id
        }

        return null
    }
}
