/*
 * Posts the onboarding answers, joined with ", ", to answersLiveData from a view-model coroutine,
 * and prefers remote answers over locally stored ones.
 */
package com.dalbenex.eyecareplus.workout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AdsManager

internal fun WorkoutViewModel.fetchOnboardingAnswers() {
    viewModelScope.launch {
        val userInfo = AdsManager.userInfo
        val uid = userInfo?.uid
        // The remote fetch runs only when the cached user info has a uid.
        val remoteAnswers: List<String>? = if (userInfo != null && uid != null) {
            onboardingRepository.fetchAnswers(uid)
        } else {
            null
        }
        // An empty remote list is kept as it is; only a null result falls back to local storage.
        val answers: List<String> = remoteAnswers ?: run {
            // Fall back to the locally stored answers when none could be fetched
            val all = try {
                onboardingRepository.getAll()
            } catch (e: Exception) {
                null
            }
            all?.values?.flatMap { it } ?: emptyList()
        }
        answersLiveData.postValue(answers.joinToString(", "))
    }
}
