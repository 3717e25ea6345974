/*
 * Declares the calendar operations the view model needs. In the implementation, the insert and
 * calendar lookups return null when no event was created or no calendar was found.
 */
package com.dalbenex.eyecareplus.calendarsync

import android.content.Context

interface CalendarRepository {
    fun insertCalendarEvent(context: Context, calendarId: Long,
                            startTimeMillis: Long,
                            endTimeMillis: Long?,
                            frequency: String?, duration: String?, title: String,
                            description: String): Long?

    fun addEventReminder(context: Context, eventId: Long, minutes: Int)
    fun deleteEvent(context: Context, eventId: Long)
    fun getCalendarId(context: Context): Long?
}
