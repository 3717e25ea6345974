package com.dalbenex.eyecareplus.reminder;

import android.content.SharedPreferences;

/**
 * The reminder store, "eye_care_reminder", opened by the application at start. It keeps the time
 * the test reminder is due under "remind_test_schedule_time".
 */
public class ReminderPreferences {

    public static ReminderPreferences instance;

    public static SharedPreferences preferences;
}
