package com.dalbenex.eyecareplus.screening.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored answers and scores of one screening check, keyed by its check number.
 */
@Entity(tableName = "screening_check_results")
data class ScreeningCheckResultEntity(
    @PrimaryKey val checkNumber: Int,
    val dayNumber: Int,
    val completedAt: Long = 0,
    val comfortRating: Int = 0,
    val symptomRatingsJson: String = "{}",
    val consistencyDays: Int? = null,
    val appSessionsCompleted: Int = 0,
    val appSessionsScheduled: Int = 0,
    val openTextResponse: String? = null,
    // Scores for this check
    val comfortScore: Float = 0f,
    val symptomScore: Float = 0f,
    val consistencyScore: Float? = null,
    // Eye Health Score, null if not yet computed
    @ColumnInfo(defaultValue = "NULL")
    val eyeHealthScore: Float? = null,
    @ColumnInfo(defaultValue = "NULL")
    val ehsBand: String? = null,
    // Whether this check has been fully answered and scored
    @ColumnInfo(defaultValue = "0")
    val isComplete: Boolean = false,
    // Partial state persistence
    val partialAnswersJson: String? = null,
    val partialSavedAt: Long? = null,
    val partialOpenTextJson: String? = null,
    // Behavioral compliance scoring
    @ColumnInfo(defaultValue = "NULL")
    val behavioralScore: Float? = null,
    @ColumnInfo(defaultValue = "NULL")
    val workoutsCompleted: Int? = null,
    @ColumnInfo(defaultValue = "NULL")
    val workoutsExpected: Int? = null,
    @ColumnInfo(defaultValue = "NULL")
    val activeDays: Int? = null,
    @ColumnInfo(defaultValue = "NULL")
    val currentStreak: Int? = null,
    @ColumnInfo(defaultValue = "NULL")
    val adherenceRatio: Float? = null
)
