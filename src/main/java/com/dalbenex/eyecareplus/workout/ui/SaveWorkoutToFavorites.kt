/*
 * Writes the given favorites list for uid in a view-model coroutine and does not wait for it.
 */
package com.dalbenex.eyecareplus.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun WorkoutViewModel.saveWorkoutToFavorites(uid: String, updated: List<String>) {
    viewModelScope.launch {
        userInfoRepository.updateFavoriteTrainings(uid, updated)
    }
}
