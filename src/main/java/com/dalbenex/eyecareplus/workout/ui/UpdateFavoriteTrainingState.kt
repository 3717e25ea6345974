package com.dalbenex.eyecareplus.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AdsManager
import unnamed.AppContainer

internal fun WorkoutViewModel.updateFavoriteTrainingState(isFavorite: Boolean, training: String) {
    viewModelScope.launch {
        val userInfo = AdsManager.userInfo ?: return@launch
        // Unfavoriting with no list has nothing to remove, so nothing is logged or saved.
        if (userInfo.getFavoriteTrainings() == null && !isFavorite) {
            return@launch
        }
        if (userInfo.getFavoriteTrainings() == null) {
            userInfo.setFavoriteTrainings(ArrayList())
        }
        if (isFavorite) {
            userInfo.getFavoriteTrainings()?.add(training)
            AppContainer.get().analytics.logFavorite(training, "favorite_workout")
        } else {
            userInfo.getFavoriteTrainings()?.remove(training)
            AppContainer.get().analytics.logUnfavorite(training, "favorite_workout")
        }
        // Saves a copy of the list; a null uid throws here.
        userInfoRepository.saveFavorites(
            userInfo.getUid()!!,
            userInfo.getFavoriteTrainings()!!.toList()
        )
    }
}
