/*
 * Saves the given user info through the user info repository.
 */
package com.dalbenex.eyecareplus.splash

import com.dalbenex.eyecareplus.user.UserInfo

internal suspend fun SplashViewModel.persistWallCohort(userInfo: UserInfo) {
    userInfoRepository.setUserInfo(userInfo)
}
