/*
 * Declares suspend calls for a user's HistoryInfo records: fetching the last workout for a plan or
 * today's entries, storing one, deleting old or all entries, and updateEmailToUid.
 */
package com.dalbenex.eyecareplus.history.data.remote

interface HistoryInfoRemoteDatasource {
    suspend fun getLastWorkout(user: String, plan: String): List<HistoryInfo>
    suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo>
    suspend fun setHistoryInfo(historyInfo: HistoryInfo)
    suspend fun deleteOldHistoryInfo(user: String)
    suspend fun deleteAllHistoryInfo(user: String)
    suspend fun updateEmailToUid(email: String, uid: String)
}
