package com.dalbenex.eyecareplus.feed

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.AppPreferences

// What the feed reads from the app's holders and its host activity.

fun AppPreferences.isIntroSkipped(): Boolean = preferences.getBoolean("key_intro_skipped", false)

/**
 * The first session is over once a workout has been done.
 */
fun AppPreferences.isFirstSessionCompleted(): Boolean = getWorkoutDoneCount() > 0

/**
 * Hands the workouts to start to the feed's own start.
 */
fun MainActivity.startWorkoutsWithCallback(workouts: List<WorkoutTraining>, start: (List<WorkoutTraining>) -> Unit) = start(workouts)

/**
 * Opens the workout screen with the trainings ("key_workout_trainings") and any result extras; its
 * result comes back to the feed.
 */
fun MainActivity.startWorkoutsDirect(extras: Bundle?, workouts: List<WorkoutTraining>) {
    workoutLauncher.launch(
        Intent(this, WorkoutActivity::class.java)
            .putExtra("key_workout_trainings", ArrayList(workouts))
            .apply { extras?.let { putExtras(it) } }
    )
}

// The feed's analytics events, sent to Firebase Analytics.

private val firebaseAnalytics get() = FirebaseAnalytics.getInstance(unnamed.ContextProvider.getContext())

/**
 * A null count (non-subscribers) clears the property.
 */
fun VisionUpAnalytics.setFavoriteCount(count: Int?) = firebaseAnalytics.setUserProperty("favorite_count", count?.toString())

fun VisionUpAnalytics.logFirstView() = firebaseAnalytics.logEvent("feed_first_view", null)

fun VisionUpAnalytics.logUserReload() = logFeedUserIsNull()

fun VisionUpAnalytics.log(event: String, value: String) = firebaseAnalytics.logEvent(event, bundleOf("value" to value))

fun VisionUpAnalytics.logScreening(checkNumber: Int) = firebaseAnalytics.logEvent("screening_check_opened", bundleOf("check" to checkNumber))

/**
 * The free-gold offer's screen events.
 */
object FreeGoldAnalytics {
    fun trackScreenView() = firebaseAnalytics.logEvent("free_gold_opened", null)

    fun trackScreenClosed() = firebaseAnalytics.logEvent("free_gold_closed", null)

    fun trackClick(button: String) = firebaseAnalytics.logEvent("free_gold_clicked", bundleOf("button" to button))
}
