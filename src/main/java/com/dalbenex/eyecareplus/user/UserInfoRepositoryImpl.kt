/*
 * Forwards user reads and writes to the remote datasource through executeSafely or runSafely, with
 * getUserInfo built on readUserInfo. Where executeSafely yields null, reads fall back to
 * Unavailable and updatePlan to false; the other writers return what runSafely gives.
 */
package com.dalbenex.eyecareplus.user

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl
import unnamed.Found
import unnamed.Unavailable
import unnamed.UserInfoResult

class UserInfoRepositoryImpl(
    private val remote: UserInfoRemoteDatasourceImpl,
) {
    suspend fun readUserInfo(uid: String): UserInfoResult = executeSafely { remote.readUserInfo(uid) } ?: Unavailable

    /**
     * Any result other than Found, Unavailable included, gives null.
     */
    suspend fun getUserInfo(uid: String): UserInfo? = (readUserInfo(uid) as? Found)?.userInfo

    suspend fun setUserInfo(userInfo: UserInfo) = runSafely { remote.setUserInfo(userInfo) }

    suspend fun updateDailyGoal(uid: String, goal: Int) = runSafely { remote.updateDailyGoal(uid, goal) }

    suspend fun updateSubscription(uid: String, isSubscribed: Boolean) = runSafely { remote.updateSubscription(uid, isSubscribed) }

    suspend fun updateUserInfo(uid: String, score: Int, goal: Int) =
        runSafely { remote.updateUserInfo(uid, score, goal) }

    /**
     * The block ignores the remote result and yields true once the call finishes; a null from
     * executeSafely becomes false.
     */
    suspend fun updatePlan(uid: String, plan: String): Boolean = executeSafely {
        remote.updatePlan(uid, plan)
        true
    } ?: false

    suspend fun updateFavoriteTrainings(uid: String, favoriteTrainings: List<String>) =
        runSafely { remote.updateFavoriteTrainings(uid, favoriteTrainings) }

    suspend fun updateLastAppOpenDate(uid: String) = runSafely { remote.updateLastAppOpenDate(uid) }

    /**
     * Unlike the other writers, this hands back executeSafely's nullable result unchanged.
     */
    suspend fun mergeGuestState(
        uid: String, score: Int, goal: Int, ranking: Int, favoriteTrainings: List<String>?,
    ) = executeSafely { remote.mergeGuestState(uid, score, goal, ranking, favoriteTrainings) }

    suspend fun delete(uid: String) = runSafely { remote.delete(uid) }

    /**
     * Same fallback as readUserInfo: null becomes Unavailable.
     */
    suspend fun migrateLegacyDoc(uid: String, appVersion: String): UserInfoResult =
        executeSafely { remote.migrateLegacyDoc(uid, appVersion) } ?: Unavailable
}
