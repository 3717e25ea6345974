package com.dalbenex.eyecareplus.screening.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored answers and scores of one screening check, keyed by its check number.
 */
@Entity(tableName = "screening_check_results")
data class ScreeningCheckResultEntity(
    @ColumnInfo(name = "check_number")
    @PrimaryKey val checkNumber: Int,
    @ColumnInfo(name = "day_number")
    val dayNumber: Int,
    @ColumnInfo(name = "completed_at")
    val completedAt: Long = 0,
    @ColumnInfo(name = "comfort_rating")
    val comfortRating: Int = 0,
    @ColumnInfo(name = "symptom_ratings_json")
    val symptomRatingsJson: String = "{}",
    @ColumnInfo(name = "consistency_days")
    val consistencyDays: Int? = null,
    @ColumnInfo(name = "app_sessions_completed")
    val appSessionsCompleted: Int = 0,
    @ColumnInfo(name = "app_sessions_scheduled")
    val appSessionsScheduled: Int = 0,
    @ColumnInfo(name = "open_text_response")
    val openTextResponse: String? = null,
    // Scores for this check
    @ColumnInfo(name = "comfort_score")
    val comfortScore: Float = 0f,
    @ColumnInfo(name = "symptom_score")
    val symptomScore: Float = 0f,
    @ColumnInfo(name = "consistency_score")
    val consistencyScore: Float? = null,
    // Eye Health Score, null if not yet computed
    @ColumnInfo(name = "eye_health_score", defaultValue = "NULL")
    val eyeHealthScore: Float? = null,
    @ColumnInfo(name = "ehs_band", defaultValue = "NULL")
    val ehsBand: String? = null,
    // Whether this check has been fully answered and scored
    @ColumnInfo(name = "is_complete", defaultValue = "0")
    val isComplete: Boolean = false,
    // Partial state persistence
    @ColumnInfo(name = "partial_answers_json")
    val partialAnswersJson: String? = null,
    @ColumnInfo(name = "partial_saved_at")
    val partialSavedAt: Long? = null,
    @ColumnInfo(name = "partial_open_text_json")
    val partialOpenTextJson: String? = null,
    // Behavioral compliance scoring
    @ColumnInfo(name = "behavioral_score", defaultValue = "NULL")
    val behavioralScore: Float? = null,
    @ColumnInfo(name = "workouts_completed", defaultValue = "NULL")
    val workoutsCompleted: Int? = null,
    @ColumnInfo(name = "workouts_expected", defaultValue = "NULL")
    val workoutsExpected: Int? = null,
    @ColumnInfo(name = "active_days", defaultValue = "NULL")
    val activeDays: Int? = null,
    @ColumnInfo(name = "current_streak", defaultValue = "NULL")
    val currentStreak: Int? = null,
    @ColumnInfo(name = "adherence_ratio", defaultValue = "NULL")
    val adherenceRatio: Float? = null
)
