package com.dalbenex.eyecareplus.plan.data

import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import java.util.Date

/**
 * A plan's day as the screens read it: its workout slots, the day part of an hour, when the next
 * workout is due and the trainings of a workout.
 */
interface PlanSchedule {
    fun slots(): List<PlanWorkoutInfo>

    fun dayPart(hour: Int): String

    fun nextDate(hour: Int): Date

    fun workouts(): List<WorkoutTraining>
}
