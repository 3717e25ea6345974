/*
 * Derives a workout's total time, hearts and health points from its list of trainings.
 */
package com.dalbenex.eyecareplus.util

import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

object WorkoutHelper {
    fun getWorkoutTotalTime(workoutTrainings: List<WorkoutTraining>): Long {
        // Example: two trainings of 60000 each give 120000 + 8000 + 6000 = 134000, while a single
        // palming training gets 4000 + 3000 on top of its duration. An empty list throws
        // IndexOutOfBoundsException at workoutTrainings[0].
        var totalTime = workoutTrainings.sumOf { it.duration }

        totalTime += workoutTrainings.size * 4000L

        if (workoutTrainings.size > 1) {
            totalTime += 6000L
        } else if (workoutTrainings[0].key == TrainingType.PALMING.key){
            totalTime += 3000L
        }

        return totalTime
    }

    fun getWorkoutTotalHearts(workoutTrainings: List<WorkoutTraining>): Int =
        if (workoutTrainings.size > 1) 5
        else 0


    fun getWorkoutTotalHealthPoints(workoutTrainings: List<WorkoutTraining>): Int {
        var healthPoints = 0

        for (training in workoutTrainings) {
            healthPoints += TrainingType.fromKey(training.key).healthPoints
        }
        return healthPoints
    }
}
