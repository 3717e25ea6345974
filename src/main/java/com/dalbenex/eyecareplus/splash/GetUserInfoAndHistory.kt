package com.dalbenex.eyecareplus.splash

import com.dalbenex.eyecareplus.user.UserInfoSync

import unnamed.SplashViewModel
import unnamed.UserInfoResult

internal suspend fun SplashViewModel.getUserInfoAndHistory(uid: String, email: String?) {
    var userInfoResult = userInfoRepository.getUserInfo(uid)

    // A signed-out user with any non-success result goes straight on, with no email lookup and no
    // onUserNotFound.
    if (userInfoResult !is UserInfoResult.Success && !isLoggedIn()) {
        proceed()
        return
    }

    // A miss by uid is retried by email; on success, old history is deleted and the last workout
    // is fetched.
    if (userInfoResult is UserInfoResult.NotFound && email != null) {
        userInfoResult = userInfoRepository.getUserInfoByEmail(email, uid)

        if (userInfoResult is UserInfoResult.Success) {
            historyInfoRepository.deleteOldHistoryInfo(email, uid)
            historyStatsRepository.getLastWorkout(email, uid)
        }
    }

    // Every branch ends in proceed(), so the splash continues even on Error.
    when (userInfoResult) {
        is UserInfoResult.Success -> {
            UserInfoSync.sync(
                uid = uid,
                userInfo = userInfoResult.info,
                userInfoRepository = userInfoRepository,
                historyInfoRepository = historyInfoRepository
            )
            proceed()
        }

        UserInfoResult.NotFound -> {
            onUserNotFound()
            proceed()
        }

        UserInfoResult.Error -> {
            proceed()
        }
    }
}
