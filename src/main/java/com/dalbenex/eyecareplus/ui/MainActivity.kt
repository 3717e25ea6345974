package com.dalbenex.eyecareplus.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen: the mobile_navigation graph with the bottom navigation over its tabs.
 */
class MainActivity : AppCompatActivity() {
    lateinit var navHostFragment: NavHostFragment
    lateinit var bottomNavigationView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigation)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        bottomNavigationView = findViewById(R.id.bottom_nav)
        bottomNavigationView.setupWithNavController(navHostFragment.navController)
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
