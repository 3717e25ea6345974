/*
 * Declares suspend operations that read, create, partially update and delete a user's stored info,
 * mostly keyed by uid.
 */
package com.dalbenex.eyecareplus.user

interface UserInfoRepository {

    suspend fun getUserInfo(uid: String): UserInfo

    suspend fun setUserInfo(userInfo: UserInfo)

    /**
     * Because isIntroPassed defaults to null, callers may pass only health points and hearts.
     */
    suspend fun updateUserInfo(uid: String, healthPoints: Int, hearts: Int, isIntroPassed: Boolean? = null)

    suspend fun updatePlan(uid: String, plan: String)

    suspend fun updateSubscription(uid: String, isSubscribed: Boolean)

    suspend fun updateDailyGoal(uid: String, goal: Int)

    /**
     * This is the only update keyed by email, and it returns a UserInfo.
     */
    suspend fun updateDocId(email: String, uid: String): UserInfo

    suspend fun updateFavoriteTrainings(uid: String, favoriteTrainings: List<String>)

    suspend fun updateLastAppOpenDate(uid: String)

    suspend fun delete(uid: String)
}
