/*
 * One guest workout record: time, optional plan, and hearts and health points added.
 */
package com.dalbenex.eyecareplus.guest

data class GuestWorkoutHistoryEntity(
    val id: Int = 0,
    val timestampMs: Long,
    val workoutPlan: String?,
    val heartsAdded: Int,
    val healthPointsAdded: Int
)
