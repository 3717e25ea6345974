/*
 * Computes dates and formats times and durations for display, working in the device's default time
 * zone through Calendar. Several helpers build on midnight today from getCurrentDateWithoutTime,
 * and getDateByHour feeds formatHour. Day-part names and plural phrases come from string resources
 * rather than fixed text.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context

import com.dalbenex.eyecareplus.R
import unnamed.ContextProvider

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {

    private const val TIME_FORMAT: String = "h:mm aa"
    private const val HOUR_FORMAT: String = "h aa"
    /**
     * Locale.US keeps the AM and PM markers in English whatever the device language; "h aa" prints
     * 18:00 as "6 PM".
     */
    private val dateFormatTime: DateFormat = SimpleDateFormat(
        TIME_FORMAT,
        Locale.US,
    )
    private val dateFormatHour: DateFormat = SimpleDateFormat(
        HOUR_FORMAT,
        Locale.US,
    )

    fun getCurrentDateWithoutTime(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    fun getYesterday() = getMovedDateByDay(getCurrentDateWithoutTime(), -1)

    private fun getMovedDateByDay(date: Date, days: Int) = Calendar.getInstance().apply {
        time = date
        add(Calendar.DATE, days)
    }.time

    fun getDateByHour(hour: Int) = Calendar.getInstance().apply {
        // At or after the target hour, the date moves to tomorrow: at 14:30, hour 18 gives today
        // at 18:00, while hour 9 or hour 14 gives tomorrow.
        val isPastHour = get(Calendar.HOUR_OF_DAY) >= hour
        if (isPastHour) {
            add(Calendar.DATE, 1)
        }
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    fun isToday(date: Date): Boolean {
        val startDate = getCurrentDateWithoutTime()
        val endDate = getMovedDateByDay(startDate, 1)
        // The range is half-open, running from midnight today up to, but not including, midnight
        // tomorrow.
        return date.time >= startDate.time && date.time < endDate.time
    }

    fun isYesterday(date: Date): Boolean {
        val endDate = getCurrentDateWithoutTime()
        val startDate = getMovedDateByDay(endDate, -1)
        return date.time >= startDate.time && date.time < endDate.time
    }

    fun getTimeWithDayPart(date: Date): String {
        val calendar = Calendar.getInstance().apply {
            time = date
        }

        val minutes = calendar.get(Calendar.MINUTE)
        // Whole hours drop the minutes: 9:00 prints "9 AM" and 9:30 prints "9:30 AM", each after
        // the day-part text and a comma.
        val timeFormat = if (minutes > 0) dateFormatTime else dateFormatHour
        val dateString = timeFormat.format(date)

        return "${getDayPart(date)}, $dateString"
    }

    fun getDayPart(date: Date): String {
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        val context = ContextProvider.getContext()

        // Hours 21 through 4 fall to the night text.
        return when (hour) {
            in 5..11 -> context.getString(R.string.morning)
            in 12..16 -> context.getString(R.string.afternoon)
            in 17..20 -> context.getString(R.string.evening)
            else -> context.getString(R.string.night)
        }
    }

    fun getRelativeTime(context: Context, timeDifference: Long): String {
        // Integer division truncates: 3_725_000 ms gives 1 hour, 125_000 ms gives 2 minutes,
        // 45_000 ms gives 45 seconds, and under 1000 ms gives 0 seconds. Only the largest nonzero
        // unit is shown.
        val seconds = timeDifference / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val min = minutes - 60 * hours
        val sec = seconds - min * 60 - hours * 60 * 60

        return if (hours > 0) {
            context.resources.getQuantityString(R.plurals.in_hours, hours.toInt(), hours)
        } else if (min > 0) {
            context.resources.getQuantityString(R.plurals.in_minutes, min.toInt(), min)
        } else {
            context.resources.getQuantityString(R.plurals.in_seconds, sec.toInt(), sec)
        }
    }

    fun getDaysDifference(date: Long): Int {
        val currentDate = Calendar.getInstance().time
        // A date in the future makes the difference negative.
        val difference = currentDate.time - date
        return getDaysFromMillis(difference)
    }

    fun getDaysFromMillis(millis: Long): Int {
        val currentSeconds = millis / 1000
        val currentMinutes = currentSeconds / 60
        val currentHours = currentMinutes / 60
        // Counts whole 24-hour spans, not calendar days, so 47 hours gives 1.
        return currentHours.toInt() / 24
    }

    fun formatHour(hour: Int) = dateFormatHour.format(
        getDateByHour(hour),
    )
}
