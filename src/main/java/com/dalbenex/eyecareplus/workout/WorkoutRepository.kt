package com.dalbenex.eyecareplus.workout

import androidx.core.os.bundleOf
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.AppPreferences

/**
 * What the app records about opened workouts: the analytics events, and how many trainings of the
 * trial session the user has left.
 */
object WorkoutRepository {
    fun onTrainingOpened(trainingKey: String) = log("training_opened", bundleOf("training" to trainingKey))

    fun onWorkoutOpened(plan: String, firstTrainingKey: String?) =
        log("workout_opened", bundleOf("plan" to plan, "training" to firstTrainingKey))

    fun saveTrialTrainingsLeft(count: Int) =
        AppPreferences.putPreference(AppPreferences.preferences, "key_trial_trainings_left", count)

    private fun log(event: String, params: android.os.Bundle) =
        FirebaseAnalytics.getInstance(EyeCarePlusApplication.getInstance()).logEvent(event, params)
}
