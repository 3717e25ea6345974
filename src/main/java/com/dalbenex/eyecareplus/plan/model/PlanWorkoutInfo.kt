/*
 * Carries one plan workout's hour bounds, editability flags, day-part key and duration; only
 * startHour can be reassigned.
 */
package com.dalbenex.eyecareplus.plan.model

data class PlanWorkoutInfo(
    val minHour: Int,
    val maxHour: Int,
    var startHour: Int,
    val isEditable: Boolean,
    val isEditableInGold: Boolean,
    val dayPartKey: String,
    val duration: Int
)
