package com.dalbenex.eyecareplus.history.data.remote

/**
 * Declares suspend calls to read a user's Streak list, store a Streak, delete all of a user's
 * streaks and updateEmailToUid.
 */
interface StreakRemoteDatasource {
    suspend fun getLastStreak(user: String): List<Streak>
    suspend fun setStreak(streak: Streak)
    suspend fun deleteAll(user: String)
    suspend fun updateEmailToUid(email: String, uid: String)
}
