/*
 * Pairs a workout's start time in milliseconds with its duration, both immutable.
 */
package com.dalbenex.eyecareplus.plan.model

data class CalendarWorkoutInfo(
    val startTimeInMillis: Long,
    val duration: Int
)
