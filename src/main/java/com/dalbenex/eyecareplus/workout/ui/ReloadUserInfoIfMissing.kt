/*
 * Loads the cached AdsManager user info from the repository only when nothing is cached yet.
 */
package com.dalbenex.eyecareplus.workout.ui

import unnamed.AdsManager

internal suspend fun WorkoutViewModel.reloadUserInfoIfMissing(uid: String) {
    if (AdsManager.userInfo == null) {
        AdsManager.userInfo = userInfoRepository.getUserInfo(uid)
    }
}
