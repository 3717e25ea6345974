@file:JvmName("FeedViewModelJobs")

package com.dalbenex.eyecareplus.feed

import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.user.UserInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppInjector
import unnamed.HeartsRepository

// The feed view model's coroutines; FeedViewModel launches them in its scope.

/**
 * Loads the account of uid. The feed is then built for it; no account shows the error.
 */
fun reloadAccount(viewModel: FeedViewModel, uid: String): Job = viewModel.viewModelScope.launch {
    viewModel._loadingState.post(true)
    val userInfo = viewModel.userRepository.getUserInfo(uid)
    viewModel._loadingState.post(false)
    if (userInfo == null) {
        viewModel._errorState.post(IllegalStateException("no account for $uid"))
        return@launch
    }
    SessionManager.userInfo = userInfo
    viewModel.checkIsSubscribed()
    viewModel.createFeedAndGetLastWorkoutTime()
}

/**
 * When the user last trained on their plan; null when never, or when it cannot be read.
 */
fun getLastWorkoutDate(viewModel: FeedViewModel, user: UserInfo): Job = viewModel.viewModelScope.launch {
    viewModel._lastWorkoutDate.post(runCatching { viewModel.historyRepository.getLastWorkout(user.uid, user.plan) }.getOrNull())
}

/**
 * The feed's offer card: the legacy offer among the three subscriptions of the remote config.
 */
fun loadLegacyOffer(viewModel: FeedViewModel): Job = viewModel.viewModelScope.launch {
    val productIds = (1..3).map { AppInjector.remoteConfig.getString("subscription${it}_id") }
    viewModel._offerState.post(viewModel.paywallRepository.getLegacyOfferPlan(*productIds.toTypedArray()))
}

fun saveUserInfo(viewModel: FeedViewModel, user: UserInfo): Job =
    viewModel.viewModelScope.launch { viewModel.userRepository.setUserInfo(user) }

fun saveFavoriteTrainings(viewModel: FeedViewModel, uid: String, favorites: List<String>): Job =
    viewModel.viewModelScope.launch { viewModel.userRepository.updateFavoriteTrainings(uid, favorites) }

/**
 * Reports the app used on the day since install, while the install time is known.
 */
fun logAppUsed() {
    val installTimeMs = HeartsRepository.getInstallTimeMs()
    if (installTimeMs == -1L) return
    AppInjector.analytics.logAppUsed(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTimeMs).toInt())
}
