package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import java.util.Date

interface HistoryInfoRepository {
    suspend fun updateEmailToUid(email: String, uid: String)
    suspend fun getLastWorkout(user: String, plan: String): Date?
    suspend fun setHistoryInfo(historyInfo: HistoryInfo)
    suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo>
    suspend fun deleteOldHistoryInfo(user: String)
}

interface StreakRepository {
    suspend fun updateEmailToUid(email: String, uid: String)
}
