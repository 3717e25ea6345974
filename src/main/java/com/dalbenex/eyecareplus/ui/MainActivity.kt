package com.dalbenex.eyecareplus.ui

import android.content.Intent
import android.os.Bundle
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import unnamed.InsetsHost

/**
 * The main screen: hosts mobile_navigation (feed, statistics, start-training...) above the bottom
 * navigation, and starts workouts.
 */
class MainActivity : InsetsHost() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigation)
    }

    /**
     * Opens WorkoutActivity with the given trainings, then calls onStarted.
     */
    fun startWorkouts(trainings: List<WorkoutTraining>, onStarted: () -> Unit) {
        startActivity(
            Intent(this, WorkoutActivity::class.java)
                .putExtra("key_workout_trainings", ArrayList(trainings))
        )
        onStarted()
    }
}
