/*
 * Holds one SharedPreferences file and reads and writes typed values in it under fixed keys. The
 * file is opened once, when the object first initializes, from the context that ContextProvider
 * returns. Getters read with defaults, and several turn a stored or default -1 into 0. Writers go
 * through putPreference, which picks the editor call from the runtime type of the value. The
 * rewarded-ad counter pairs a day stamp with a count, so the reader and incrementAdsCount must use
 * the same day arithmetic.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import org.koin.core.context.GlobalContext

/**
 * HeartsRepository and PreferenceStore are the same holder under other names: one store for the
 * default preferences file.
 */
typealias HeartsRepository = AppPreferences

typealias PreferenceStore = AppPreferences

@Suppress("TooManyFunctions")
object AppPreferences {
    /**
     * Java callers reach the singleton through this static field. It refers to the object itself.
     */
    @JvmField
    val instance: AppPreferences = this

    /**
     * Evaluated once, on first access to the object, so ContextProvider must already return a
     * usable context by then.
     */
    val preferences: SharedPreferences = with(ContextProvider.getContext()) {
        getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Returns the same instance as preferences, not a second file.
     */
    val prefs: SharedPreferences
        get() = preferences

    /**
     * Without this name, the JVM getter would be getIntroHealthPoints and would clash with the
     * function of that name declared below.
     */
    @get:JvmName("introHealthPoints")
    val introHealthPoints: Int
        get() = getIntroHealthPoints()

    @get:JvmName("onboardingCompletedAt")
    val onboardingCompletedAt: Long
        get() = getOnboardingCompletedAt()

    /** Whether the second intro video was shown; the subscription offer opens it first when its flow is on. */
    val isIntroVideo2Shown: Boolean
        get() = preferences.getBoolean("key_intro_video2_shown", false)

    /**
     * A missing key returns the -1 default, and a stored -1 is also reported as 0.
     */
    fun getAppOpenCount(): Int = preferences.getInt("key_app_open_count", -1).takeIf { it != -1 } ?: 0
    /**
     * Ids are kept as a string set, so the order of the list is not stable. A non-numeric entry
     * makes toLong throw NumberFormatException.
     */
    fun getCalendarEventIds(): List<Long> = preferences.getStringSet("key_calendar_event_ids", mutableSetOf())
        ?.map(String::toLong) ?: emptyList()
    fun getFeedFilterKey(): String = preferences.getString("key_feed_filter_key", "")!!
    /**
     * -1 means no date has been stored. getInstallTimeMs passes that value through unchanged.
     */
    fun getFirstLaunchDate(): Long = preferences.getLong("key_first_launch_date", -1)
    fun getGamingHoursType(): Int = preferences.getInt("key_gaming_hours_type", -1)
    fun getIntroHealthPoints(): Int = preferences.getInt("key_intro_health_points", 0)
    fun getLastSurveyDate(): Long = preferences.getLong("key_last_survey_date", -1)
    fun getOnboardingCompletedAt(): Long = preferences.getLong("key_onboarding_completed_at", 0)
    /**
     * The argument is used as the whole key, with no prefix added.
     */
    fun getPlanDayPart(planDayPart: String): Int = preferences.getInt(planDayPart, -1)
    /**
     * The day index is whole UTC days since the epoch. For example, 1,000,000,000 ms divided by
     * 86,400,000 gives day 11, so the counter rolls over at UTC midnight.
     */
    fun getRewardedAdsWatchedToday(): Int {
        val lastDate = preferences.getLong("key_rewarded_ads_last_date", -1)
        // Days since epoch; the counter only applies to the current day
        val today = System.currentTimeMillis() / (1000 * 60 * 60 * 24)
        // A count left from an earlier day reads as 0, even though the stored value is not
        // cleared.
        if (lastDate != today) return 0
        return preferences.getInt("key_rewarded_ads_watched_today", 0)
    }

    /**
     * Each screening index has its own key. An unset key and a stored -1 both read as 0.
     */
    fun getScreeningAttempts(index: Int): Int {
        val data = preferences.getInt("key_screening_attempt_$index", -1)
        return if (data == -1) 0 else data
    }

    fun isScreeningComplete(index: Int): Boolean = preferences.getBoolean("key_screening_complete_$index", false)
    /** The screening's checks count from the end of onboarding. */
    fun getScreeningStartedAt(): Long = getOnboardingCompletedAt()
    /** The gamer plan's workouts a week, its gaming-hours choice (1 to 3). */
    fun getGamerSessionsPerWeek(): Int = preferences.getInt("key_gaming_hours_type", -1)

    /**
     * Uses the same -1-to-0 mapping as getScreeningAttempts.
     */
    fun getWorkoutDoneCount(): Int {
        val data = preferences.getInt("key_workout_done_count", -1)
        return if (data == -1) 0 else data
    }
    fun hasCompletedFirstWorkout(): Boolean = preferences.getBoolean("key_has_completed_first_workout", false)
    fun hasCompletedTrial(): Boolean = preferences.getBoolean("key_has_completed_trial", false)
    fun isTrialWithFilters(): Boolean = preferences.getBoolean("key_trial_with_filters", false)
    fun startPremiumTrial() = putPreference(preferences, "key_premium_trial_started", true)
    fun getInstallTimeMs(): Long = getFirstLaunchDate()
    fun isEnabled(): Boolean = preferences.getBoolean("key_hearts_enabled", false)
    fun isPending(): Boolean = preferences.getBoolean("key_hearts_pending", false)
    /**
     * 0 when no refill is waiting.
     */
    fun nextRefillMs(): Long = preferences.getLong("key_hearts_refill_at", 0)
    fun isTrialTitleEnabled(): Boolean = preferences.getBoolean("key_trial_title_enabled", false)
    fun isIntroPassed(): Boolean = preferences.getBoolean("key_intro_passed", false)
    fun isLoggedOut(): Boolean = preferences.getBoolean("key_logged_out", false)
    fun isOnboardingShown(): Boolean = preferences.getBoolean("key_onboarding_shown", false)
    fun isRateButtonClicked(): Boolean = preferences.getBoolean("key_rate_button_clicked", false)
    fun isTrainingSoundEnabled(): Boolean = preferences.getBoolean("key_training_sound", true)
    fun isTrainingBgMusicEnabled(): Boolean = preferences.getBoolean("key_training_bg_music", true)
    fun isSoundEnabled(): Boolean = isTrainingSoundEnabled()

    /**
     * The user's hearts; a guest without an account document has none.
     */
    fun heartsCount(): Int = UserSession.userInfo?.hearts ?: 0

    /**
     * The rewarded ads watched today; three is the daily cap.
     */
    fun remainingAdsToday(): Int = getRewardedAdsWatchedToday()

    /**
     * The current count is read before the edit is applied. If the stored day is yesterday with a
     * count of 3, the read returns 0, so the edit stores today's day with a count of 1.
     */
    fun incrementAdsCount() {
        val today = System.currentTimeMillis() / (1000 * 60 * 60 * 24)
        preferences.edit {
            putLong("key_rewarded_ads_last_date", today)
            putInt("key_rewarded_ads_watched_today", getRewardedAdsWatchedToday() + 1)
        }
    }

    fun setIntroHealthPoints(healthPoints: Int) = putPreference(preferences, "key_intro_health_points", healthPoints)

    /**
     * Read-then-write on the stored value, which defaults to 0. A negative argument lowers the
     * total.
     */
    fun addHealthPoints(healthPoints: Int) = setIntroHealthPoints(getIntroHealthPoints() + healthPoints)

    fun getCompletedWorkoutCount(): Int = getWorkoutDoneCount()

    /**
     * When the user's eye-care journey started; 0 until it is set.
     */
    fun getJourneyStartMillis(): Long = preferences.getLong("key_journey_start_millis", 0)

    /**
     * Forwards its arguments unchanged. The SharedPreferences passed in need not be this object's
     * file.
     */
    fun putValue(preferences: SharedPreferences, key: String, data: Any?) = putPreference(preferences, key, data)

    /**
     * Writes the user's health points and hearts to the account document.
     */
    suspend fun updateHearts(uid: String, healthPoints: Int, hearts: Int) =
        GlobalContext.get().get<UserInfoRepositoryImpl>().updateUserInfo(uid, healthPoints, hearts)

    /**
     * Each branch opens its own editor, which the androidx edit helper applies asynchronously. A
     * null value takes the String branch and is written through putString.
     */
    fun putPreference(preferences: SharedPreferences, key: String, data: Any?) {
        when (data) {
            null, is String -> preferences.edit { putString(key, data as String?) }
            is Int -> preferences.edit { putInt(key, data) }
            is Boolean -> preferences.edit { putBoolean(key, data) }
            is Float -> preferences.edit { putFloat(key, data) }
            is Long -> preferences.edit { putLong(key, data) }
            else -> TODO("Not yet implemented")
        }
    }

    /**
     * Stored with the Boolean branch of putPreference.
     */
    fun setReminderNotificationEnabled(enabled: Boolean) {
        putPreference(preferences, "key_reminder_notification_enabled", enabled)
    }
}
