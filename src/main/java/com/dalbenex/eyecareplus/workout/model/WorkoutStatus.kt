/*
 * Two states a workout can be in: started or finished.
 */
package com.dalbenex.eyecareplus.workout.model

enum class WorkoutStatus {
    STARTED, FINISHED
}
