package com.dalbenex.eyecareplus.splash

import com.dalbenex.eyecareplus.user.AccountSession

import unnamed.Found
import unnamed.NotFound
import unnamed.Unavailable

internal suspend fun SplashViewModel.getUserInfoAndHistory(uid: String, email: String?) {
    var userInfoResult = userInfoRepository.readUserInfo(uid)

    // A signed-out user with any non-success result goes straight on, with no email lookup and no
    // onUserNotFound.
    if (userInfoResult !is Found && !isLoggedIn()) {
        proceed()
        return
    }

    // A miss by uid is retried with the legacy document kept under the email; on success, the
    // history and streak records kept under the email move to the uid.
    if (userInfoResult === NotFound && email != null) {
        userInfoResult = userInfoRepository.migrateLegacyDoc(email, uid)

        if (userInfoResult is Found) {
            historyInfoRepository.updateEmailToUid(email, uid)
            historyStatsRepository.updateEmailToUid(email, uid)
        }
    }

    // Every branch ends in proceed(), so the splash continues even when the store is unavailable.
    when (userInfoResult) {
        is Found -> {
            AccountSession.start(uid, userInfoResult.userInfo, userInfoRepository, historyInfoRepository)
            proceed()
        }

        NotFound -> {
            onUserNotFound()
            proceed()
        }

        Unavailable -> {
            proceed()
        }
    }
}
