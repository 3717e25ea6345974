/*
 * Holds process-wide session state in a singleton: cached history entries, subscription and user
 * data, and ad content. todayHistoryInfo is recomputed from recentHistoryInfo on each read, and ad
 * eligibility combines the user's subscription flag with two counts read from
 * SharedPreferencesHelper.
 */
package com.dalbenex.eyecareplus.app

import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.util.DateHelper
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper

object SessionManager {
    var recentHistoryInfo: List<HistoryInfo> = mutableListOf()
    /**
     * Filtered anew on every read, so it follows any reassignment of recentHistoryInfo.
     */
    val todayHistoryInfo: List<HistoryInfo>
        get() = recentHistoryInfo.filter { DateHelper.isToday(it.date.toDate()) }
    var isSubscribed: Boolean? = null
    var userInfo: UserInfo? = null
    var adContent: String? = null

    /**
     * The user info as the calling code reads it, getUserInfo() from Kotlin too.
     */
    @JvmName("currentUserInfo")
    fun getUserInfo(): UserInfo? = userInfo

    /**
     * Example: an unsubscribed user with 3 app opens and 2 finished workouts sees ads, while 2
     * opens or 1 workout does not.
     */
    fun shouldShowAd(): Boolean = isUserSubscribed().not() &&
        SharedPreferencesHelper.getAppOpenCount() > 2 &&
        SharedPreferencesHelper.getWorkoutDoneCount() > 1

    /**
     * A null userInfo or a null flag counts as not subscribed, and the separate isSubscribed field
     * is not consulted.
     */
    fun isUserSubscribed(): Boolean = userInfo?.isSubscribed == true

}
