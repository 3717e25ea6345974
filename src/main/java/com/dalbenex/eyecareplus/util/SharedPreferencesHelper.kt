/*
 * Persists small app flags, counters, timestamps and calendar event ids in the default shared
 * preferences file, with a getter paired to each setter. The accessors go through the generic set
 * and get operators at the bottom, which pick the SharedPreferences put or get call from the
 * value's runtime type or from the reified return type. Each write runs its own editor and apply,
 * so the value is visible in memory at once while the disk write happens in the background.
 * Getters fall back to a per-key default when nothing has been stored.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import unnamed.ContextProvider
import java.util.Date

/**
 * Being a singleton, the preferences handle is created once per process and reused by every
 * caller.
 */
object SharedPreferencesHelper {
    /**
     * Initialised on first use of this object, so ContextProvider must already hold the context.
     * Every accessor shares this one default preferences file, the one AppPreferences reads.
     */
    private var sharedPreferences: SharedPreferences = ContextProvider.getContext().defaultPrefs()

    //region keys
    private const val KEY_TRAINING_AUDIO = "key_training_sound"
    private const val KEY_TRAINING_BG_MUSIC = "key_training_bg_music"
    private const val KEY_RATE_BUTTON_CLICKED = "key_rate_button_clicked"
    private const val KEY_FEED_INTRO_CARD_INDEX = "key_feed_intro_card_index"
    private const val KEY_REMINDER_NOTIFICATION_ENABLED = "key_reminder_notification_enabled"
    private const val KEY_APP_OPENED_AFTER_HEARTS_RESET = "key_app_opened_after_hearts_reset"
    private const val KEY_CALENDAR_SYNC_ENABLED = "key_calendar_sync_enabled"
    private const val KEY_CALENDAR_EVENT_IDS = "key_calendar_event_ids"
    private const val KEY_INTRO_HEALTH_POINTS = "key_intro_health_points"
    private const val KEY_INTRO_PASSED = "key_intro_passed"
    private const val KEY_IS_INSTALL_REFERRER_HANDLED = "key_is_install_referrer_handled"
    private const val KEY_FIRST_LAUNCH_DATE = "key_first_launch_date"
    private const val KEY_LAST_LAUNCH_DATE = "key_last_launch_date"
    private const val KEY_APP_OPEN_COUNT = "key_app_open_count"
    private const val KEY_WORKOUT_DONE_COUNT = "key_workout_done_count"
    private const val KEY_LAST_SURVEY_DATE = "key_last_survey_date"
    private const val KEY_FREE_GOLD_POPUP_SEEN = "key_free_gold_popup_seen"
    private const val KEY_GAMING_HOURS_TYPE = "key_gaming_hours_type"
    private const val KEY_SWIPE_RIGHT_COUNT = "key_swipe_right_count"
    private const val KEY_IS_DEFAULT_GOAL_CHANGED = "key_is_default_goal_changed"
    private const val KEY_FEED_FILTER_KEY = "key_feed_filter_key"
    private const val KEY_ONBOARDING_SHOWN = "key_onboarding_shown"
    private const val KEY_LOGGED_OUT = "key_logged_out"
    //endregion

    fun setAudioStatus(isAudioOn: Boolean) {
        sharedPreferences[KEY_TRAINING_AUDIO] = isAudioOn
    }

    fun isAudioOn(): Boolean {
        // Defaults to true, so training audio counts as on until setAudioStatus(false) has been
        // stored.
        return sharedPreferences[KEY_TRAINING_AUDIO, true]
    }

    fun setTrainingBackgroundMusic(isAudioOn: Boolean) {
        sharedPreferences[KEY_TRAINING_BG_MUSIC] = isAudioOn
    }

    fun isTrainingBackgroundMusicOn(): Boolean {
        return sharedPreferences[KEY_TRAINING_BG_MUSIC, true]
    }

    fun setRateButtonClicked() {
        sharedPreferences[KEY_RATE_BUTTON_CLICKED] = true
    }

    fun isRateButtonClicked(): Boolean {
        return sharedPreferences[KEY_RATE_BUTTON_CLICKED, false]
    }

    fun setFeedIntroCardIndex(index: Int) {
        sharedPreferences[KEY_FEED_INTRO_CARD_INDEX] = index
    }

    fun getIntroCardIndex(): Int {
        // -1 marks that setFeedIntroCardIndex has never been called.
        return sharedPreferences[KEY_FEED_INTRO_CARD_INDEX, -1]
    }

    fun setReminderNotificationEnabled(enabled: Boolean) {
        sharedPreferences[KEY_REMINDER_NOTIFICATION_ENABLED] = enabled
    }

    fun isReminderNotificationEnabled(): Boolean {
        // With nothing stored, the result depends on the device: true below API 33 (TIRAMISU),
        // false on 33 and later. For example, an API 34 phone reads false until
        // setReminderNotificationEnabled(true) is called.
        return sharedPreferences[KEY_REMINDER_NOTIFICATION_ENABLED, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU]
    }

    fun setAppOpenedAfterHeartsReset(showAnimation: Boolean) {
        sharedPreferences[KEY_APP_OPENED_AFTER_HEARTS_RESET] = showAnimation
    }

    fun isAppOpenedAfterHeartsReset(): Boolean {
        return sharedPreferences[KEY_APP_OPENED_AFTER_HEARTS_RESET, false]
    }

    fun setCalendarSyncEnabled(enabled: Boolean) {
        sharedPreferences[KEY_CALENDAR_SYNC_ENABLED] = enabled
    }

    fun isCalendarSyncEnabled(): Boolean {
        return sharedPreferences[KEY_CALENDAR_SYNC_ENABLED, false]
    }

    fun setCalendarEventIds(list: List<Long>) {
        sharedPreferences.edit {
            // Ids are stored as a string set, so duplicates collapse and order is lost. For
            // example, [5, 3, 5] is saved as the two strings 5 and 3 and may come back as [3, 5].
            it.putStringSet(KEY_CALENDAR_EVENT_IDS, list.map { id -> id.toString() }.toSet())
        }
    }

    fun getCalendarEventIds(): List<Long> {
        // Each stored string is parsed back with toLong, which throws NumberFormatException on a
        // non-numeric entry. The elvis covers the nullable return type of getStringSet, and a
        // missing key yields an empty list.
        return sharedPreferences.getStringSet(KEY_CALENDAR_EVENT_IDS, mutableSetOf())?.map {
            it.toLong()
        } ?: emptyList()
    }

    fun deleteCalendarEventIds() {
        // Removing the key, rather than storing an empty set, sends getCalendarEventIds back to
        // its default.
        sharedPreferences.edit {
            it.remove(KEY_CALENDAR_EVENT_IDS)
        }
    }

    fun setIntroHealthPoints(healthPoints: Int) {
        sharedPreferences[KEY_INTRO_HEALTH_POINTS] = healthPoints
    }

    fun getIntroHealthPoints(): Int {
        return sharedPreferences[KEY_INTRO_HEALTH_POINTS, -1]
    }

    fun setIntroPassed() {
        sharedPreferences[KEY_INTRO_PASSED] = true
    }

    fun isIntroPassed(): Boolean {
        return sharedPreferences[KEY_INTRO_PASSED, false]
    }

    fun setInstallReferrerHandled() {
        sharedPreferences[KEY_IS_INSTALL_REFERRER_HANDLED] = true
    }

    fun isInstallReferrerHandled(): Boolean {
        return sharedPreferences[KEY_IS_INSTALL_REFERRER_HANDLED, false]
    }

    fun setFirstLaunchDate(date: Date) {
        // The date is stored as epoch milliseconds from Date.time. getFirstLaunchDate returns -1L
        // when nothing was set, so check for it before building a Date.
        sharedPreferences[KEY_FIRST_LAUNCH_DATE] = date.time
    }

    fun getFirstLaunchDate(): Long {
        return sharedPreferences[KEY_FIRST_LAUNCH_DATE, -1L]
    }

    fun setLastLaunchDate(date: Date) {
        sharedPreferences[KEY_LAST_LAUNCH_DATE] = date.time
    }

    fun getLastLaunchDate(): Long {
        return sharedPreferences[KEY_LAST_LAUNCH_DATE, -1L]
    }

    fun setAppOpenCount(count: Int) {
        sharedPreferences[KEY_APP_OPEN_COUNT] = count
    }

    fun getAppOpenCount(): Int {
        val count = sharedPreferences[KEY_APP_OPEN_COUNT, -1]
        // Maps the missing-key sentinel -1 to 0, so a count that was never written reads as 0. A
        // count explicitly stored as -1 also reads as 0.
        return if (count != -1) count else 0
    }

    fun setWorkoutDoneCount(count: Int) {
        sharedPreferences[KEY_WORKOUT_DONE_COUNT] = count
    }

    fun getWorkoutDoneCount(): Int {
        val count = sharedPreferences[KEY_WORKOUT_DONE_COUNT, -1]
        // Uses the same -1 to 0 mapping as getAppOpenCount.
        return if (count != -1) count else 0
    }

    fun setLastSurveyDate(date: Long) {
        sharedPreferences[KEY_LAST_SURVEY_DATE] = date
    }

    fun getLastSurveyDate(): Long {
        return sharedPreferences[KEY_LAST_SURVEY_DATE, -1L]
    }

    fun setFreeGoldPopupSeen() {
        sharedPreferences[KEY_FREE_GOLD_POPUP_SEEN] = true
    }

    fun isFreeGoldPopupSeen(): Boolean {
        return sharedPreferences[KEY_FREE_GOLD_POPUP_SEEN, false]
    }

    fun setGamingHoursType(gamingHoursType: Int) {
        sharedPreferences[KEY_GAMING_HOURS_TYPE] = gamingHoursType
    }

    fun getGamingHoursType(): Int {
        // Returns -1 when no type has been stored.
        return sharedPreferences[KEY_GAMING_HOURS_TYPE, -1]
    }

    fun setSwipeRightCount(count: Int) {
        sharedPreferences[KEY_SWIPE_RIGHT_COUNT] = count
    }

    fun getSwipeRightCount(): Int {
        val count = sharedPreferences[KEY_SWIPE_RIGHT_COUNT, -1]
        // Uses the same -1 to 0 mapping as getAppOpenCount.
        return if (count != -1) count else 0
    }

    fun setDefaultGoalChanged() {
        sharedPreferences[KEY_IS_DEFAULT_GOAL_CHANGED] = true
    }

    fun isDefaultGoalChanged(): Boolean {
        return sharedPreferences[KEY_IS_DEFAULT_GOAL_CHANGED, false]
    }

    fun setFeedFilterKey(key: String) {
        sharedPreferences[KEY_FEED_FILTER_KEY] = key
    }

    fun getFeedFilterKey(): String {
        return sharedPreferences[KEY_FEED_FILTER_KEY, ""]
    }

    fun setPlanWorkoutInfoStartHour(planDayPart: String, startHour: Int) {
        // planDayPart is itself the preference key. It must differ from every KEY_ constant, or it
        // would overwrite that entry in the shared file.
        sharedPreferences[planDayPart] = startHour
    }

    fun getPlanWorkoutInfoStartHour(planDayPart: String): Int {
        // Returns -1 when no start hour is stored under that day part.
        return sharedPreferences[planDayPart, -1]
    }

    fun setOnboardingShown() {
        sharedPreferences[KEY_ONBOARDING_SHOWN] = true
    }

    fun isOnboardingShown(): Boolean {
        return sharedPreferences[KEY_ONBOARDING_SHOWN, false]
    }

    fun setLoggedOut() {
        sharedPreferences[KEY_LOGGED_OUT] = true
    }

    fun isLoggedOut(): Boolean {
        return sharedPreferences[KEY_LOGGED_OUT, false]
    }

    // Default
    private fun Context.defaultPrefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

    // Custom
    private fun Context.customPrefs(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

    // SharedPreferences extension function, to wrap the edit() and apply() calls
    // around every SharedPreferences write.
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        // The editor collects whatever puts operation makes. Apply then updates memory at once and
        // writes to disk asynchronously, unlike commit, which writes before returning.
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    // puts a value for the given key
    operator fun SharedPreferences.set(key: String, value: Any?) {
        // Dispatch is on the runtime type: an Int 3 goes to putInt and a Long 3L to putLong. Any
        // other type, such as Double or Set, throws UnsupportedOperationException.
        when (value) {
            // null shares the String branch and is written through putString, which Android treats
            // as removing the key.
            null, is String -> edit { it.putString(key, value as String?) }
            is Int -> edit { it.putInt(key, value) }
            is Boolean -> edit { it.putBoolean(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is Long -> edit { it.putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    // reads a value for the given key, falling back to a type-specific default when none is given
    inline operator fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T {
        // Because the function is inline and reified, T is known at the call site. For example,
        // sharedPreferences[KEY_X, true] takes the Boolean branch. The branch comes from T, not
        // from the stored value, and Android throws ClassCastException if the key holds another
        // type.
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T
            // Without a usable default, Int falls back to -1, Boolean to false, Float to -1f and
            // Long to -1L, while String falls back to null.
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
