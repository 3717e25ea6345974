/*
 * Declares the suspend operations that create, read, update and delete a remote user record, each
 * keyed by uid except updateDocId, which takes an email and a uid and returns a UserInfo; all must
 * run inside a coroutine.
 */
package com.dalbenex.eyecareplus.user.remote

import com.dalbenex.eyecareplus.user.UserInfo

interface UserInfoRemoteDatasource {

    suspend fun setUserInfo(userInfo: UserInfo)
    suspend fun getUserInfo(uid: String): UserInfo
    suspend fun updatePlan(uid: String, plan: String)
    suspend fun updateFavoriteTraining(uid: String, favoriteTrainings: List<String>)
    suspend fun updateSubscription(uid: String, isSubscribed: Boolean)
    suspend fun updateDailyGoal(uid: String, goal: Int)
    suspend fun updateDocId(email: String, uid: String): UserInfo
    suspend fun updateLastAppOpenDate(uid: String)
    suspend fun delete(uid: String)
    suspend fun updateUserInfo(uid: String, healthPoints: Int, hearts: Int, isIntroPassed: Boolean? = null)
}
