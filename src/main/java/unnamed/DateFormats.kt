package unnamed

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The dates the feed shows: the day ("Monday, 5 May") and the time ("21:00").
 */
object DateFormats {
    fun isToday(date: Date): Boolean = DateUtils.isToday(date.time)

    fun formatDay(date: Date): String = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(date)

    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
}
