package com.dalbenex.eyecareplus.splash

import com.dalbenex.eyecareplus.user.UserInfo

import unnamed.SplashViewModel

/**
 * Only writes userInfo and does not call proceed().
 */
internal suspend fun SplashViewModel.persistWallCohort(userInfo: UserInfo) {
    userInfoRepository.persist(userInfo)
}
