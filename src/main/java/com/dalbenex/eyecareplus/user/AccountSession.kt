/*
 * Prepares the session for a signed-in user: a one-time goal change guarded by a stored flag, then
 * user info, pruned history and today's trainings are loaded into UserSession.
 */
package com.dalbenex.eyecareplus.user

import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository
import unnamed.AppPreferences
import unnamed.UserSession

object AccountSession {
    suspend fun start(
        uid: String,
        info: UserInfo,
        userRepository: UserInfoRepositoryImpl,
        historyRepository: HistoryInfoRepository,
    ) {
        val alreadyApplied = AppPreferences.preferences
            .getBoolean("key_is_default_goal_changed", false)
        // The flag is written before the update, so a goal of 50 becomes 25 at most once, whatever
        // the update returns.
        if (!alreadyApplied) {
            AppPreferences.putPreference(
                AppPreferences.preferences,
                "key_is_default_goal_changed",
                true,
            )
            if (info.goal == 50) {
                userRepository.updateDailyGoal(uid, 25)
            }
        }
        UserSession.userInfo = info
        historyRepository.deleteOldHistoryInfo(uid)
        UserSession.userTrainings.addAll(historyRepository.getTodayHistoryInfo(uid))
    }
}
