/*
 * Date and time helpers for the app's greeting and schedule text, built on Calendar in the default
 * time zone. The start-of-day and next-hour helpers compute instants. The formatting helpers turn
 * a Date into a greeting from string resources, a clock time or a day name. isToday and
 * isWithinLastDay classify a Date against the current time. greetingFor reads the application
 * context through a static instance, so it must not run before that instance is set.
 */
package unnamed;

import android.content.Context;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class DateFormats {
    public static final SimpleDateFormat timeFormat;
    public static final SimpleDateFormat hourFormat;

    static {
        Locale locale = Locale.US;
        // US locale, 12-hour clock with minutes, for example "9:30 AM".
        timeFormat = new SimpleDateFormat("h:mm aa", locale);
        // Hour only, for example "9 AM"; formatWithGreeting uses it for times on the hour.
        hourFormat = new SimpleDateFormat("h aa", locale);
    }

    public static Date startOfToday() {
        Calendar calendar = Calendar.getInstance();
        // Midnight in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }

    public static Date nextAtHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // An hour that has already begun counts as passed. At 09:30, nextAtHour(9) gives 09:00
        // tomorrow and nextAtHour(10) gives 10:00 today.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= hour) {
            // Calendar.add rolls the month and year over, so the day after 31 December becomes 1
            // January.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }

    /**
     * Maps the hour to a greeting: 0 to 4 night, 5 to 11 morning, 12 to 16 afternoon, 17 to 20
     * evening, and 21 to 23 night again. For example, 16:59 gives afternoon and 17:00 gives
     * evening.
     */
    public static String greetingFor(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Context context = EyeCarePlusApplication.instance.getApplicationContext();
        String greeting = hour < 5 ? context.getString(R.string.night) : hour < 12 ? context.getString(R.string.morning) : hour < 17 ? context.getString(R.string.afternoon) : hour < 21 ? context.getString(R.string.evening) : context.getString(R.string.night);
        Intrinsics.checkNotNullExpressionValue(greeting, "getString(...)");
        return greeting;
    }

    // Whole days in the given number of milliseconds.
    public static int toDays(long millis) {
        // Integer division truncates at each step: 90,000,000 ms is 90,000 s, which is 25 hours
        // and gives 1 day. Negative inputs truncate toward zero.
        long seconds = millis / 1000;
        return (int) (seconds / 60 / 60) / 24;
    }

    public static String formatWithGreeting(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A time with non-zero minutes uses the minute format. 09:00 gives "Good morning, 9
        // AM"-style output with the hour format, while 09:30 gives "…, 9:30 AM".
        SimpleDateFormat format = calendar.get(Calendar.MINUTE) > 0 ? timeFormat : hourFormat;
        String formattedTime = format.format(date);
        return greetingFor(date) + ", " + formattedTime;
    }

    /**
     * Tests the half-open range from today's midnight up to tomorrow's midnight. Midnight itself
     * counts as today, and the next midnight does not.
     */
    public static boolean isToday(Date date) {
        Date todayStart = startOfToday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayStart);
        // A calendar day is added rather than a fixed 24 hours, so the bound stays at the next
        // midnight on days of other length.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrowStart = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(tomorrowStart, "getTime(...)");
        return date.getTime() >= todayStart.getTime() && date.getTime() < tomorrowStart.getTime();
    }

    public static boolean isWithinLastDay(Date date) {
        // Hours are truncated toward zero. 26.9 hours ago gives 26 and passes, and exactly 27
        // hours fails. A date up to just under an hour in the future gives 0 and also passes.
        long hoursAgo = (new Date().getTime() - date.getTime()) / 3600000;
        return 0 <= hoursAgo && hoursAgo < 27;
    }

    // The feed's day ("Monday, 5 May") and time ("21:00").
    public static String formatDay(Date date) {
        // Builds a new formatter each call in the default locale and formats only the weekday, day
        // and month name.
        return new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(date);
    }

    // Today at the start hour of a plan's workout (the morning slot from 9 gives 09:00).
    public static Date timeForDay(PlanWorkoutInfo day) {
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set. Seconds and milliseconds keep their current values, and
        // the date is today's.
        calendar.set(Calendar.HOUR_OF_DAY, day.getStartHour());
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTime();
    }

    public static String formatTime(Date date) {
        // 24-hour clock, default locale; for example 21:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }
}
