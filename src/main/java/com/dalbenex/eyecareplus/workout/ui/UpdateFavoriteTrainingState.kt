/*
 * Adds or removes one training in the cached user's favorites, logs an analytics event for the
 * change, then saves the new list. Nothing happens when no user info is cached. Nothing happens
 * either when a training is removed from a user who has no favorites list.
 */
package com.dalbenex.eyecareplus.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AdsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import androidx.core.os.bundleOf

internal fun WorkoutViewModel.updateFavoriteTrainingState(isFavorite: Boolean, training: String) {
    viewModelScope.launch {
        val userInfo = AdsManager.userInfo ?: return@launch
        if (userInfo.favoriteTrainings == null && !isFavorite) {
            return@launch
        }
        if (userInfo.favoriteTrainings == null) {
            userInfo.favoriteTrainings = ArrayList()
        }
        if (isFavorite) {
            // List plus appends the training even if it is already there; list minus removes only
            // its first match.
            userInfo.favoriteTrainings = userInfo.favoriteTrainings.orEmpty() + training
            logFavoriteEvent("favorite_add", training)
        } else {
            userInfo.favoriteTrainings = userInfo.favoriteTrainings.orEmpty() - training
            logFavoriteEvent("favorite_remove", training)
        }
        // Saves a copy of the list.
        userInfoRepository.updateFavoriteTrainings(
            userInfo.uid,
            userInfo.favoriteTrainings!!.toList()
        )
    }
}

/**
 * Logs the event to Firebase Analytics with the training and a fixed source value.
 */
private fun logFavoriteEvent(event: String, training: String) {
    FirebaseAnalytics.getInstance(EyeCarePlusApplication.getInstance())
        .logEvent(event, bundleOf("training" to training, "source" to "favorite_workout"))
}
