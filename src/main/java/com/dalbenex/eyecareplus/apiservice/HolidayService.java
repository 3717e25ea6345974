/*
 * Tells whether today falls in the Christmas or New Year period, judged from the device's calendar
 * date and default language. One process-wide instance is created by initialize and fetched by
 * getInstance, so initialize must run first.
 */
package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public class HolidayService {

    private static HolidayService INSTANCE = null;

    /**
     * Creates the shared instance if it doesn't exist yet.
     *
     * @param context application context holder
     */
    public static void initialize(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (INSTANCE == null) {
            INSTANCE = new HolidayService(context);
        }
    }

    public static HolidayService getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            // Reached when getInstance is called before initialize.
            throw new IllegalStateException("service not initialized");
        }
    }

    private HolidayService(Context applicationContext) {
    }

    public boolean showChristmas() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based: 0 is January and 11 is December. For Russian, January 6 to
        // 10 counts; otherwise December 23 to 30 counts, both inclusive.
        int month = c.get(Calendar.MONTH);

        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            return month == 0 && (day >= 6 && day <= 10);
        } else {
            return month == 11 && (day >= 23 && day <= 30);
        }
    }

    public boolean showNewYear() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);

        if (Locale.getDefault().getLanguage().equalsIgnoreCase("ru")) {
            // For Russian the range is December 25 to January 5, otherwise December 31 to January
            // 10; for example, December 28 returns true only for Russian.
            return (month == 11 && day >= 25) || (month == 0 && day <= 5);
        } else {
            return (month == 11 && day >= 31) || (month == 0 && day <= 10);
        }
    }
}
