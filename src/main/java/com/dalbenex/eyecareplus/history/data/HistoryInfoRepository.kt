package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource
import java.util.Date

class HistoryInfoRepositoryImpl(
    private val remoteSource: HistoryInfoRemoteDatasource,
) : HistoryInfoRepository {
    // The records kept under the email (the previous uid) move to the new uid.
    override suspend fun updateEmailToUid(email: String, uid: String) = runSafely {
        remoteSource.updateEmailToUid(email, uid)
    }

    override suspend fun setHistoryInfo(historyInfo: HistoryInfo) = runSafely {
        remoteSource.setHistoryInfo(historyInfo)
    }

    override suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo> = executeSafely {
        remoteSource.getTodayHistoryInfo(user)
    } ?: listOf()

    // Only the first returned entry is used. An empty result or a failed read gives null.
    override suspend fun getLastWorkout(user: String, plan: String): Date? = executeSafely {
        remoteSource.getLastWorkout(user, plan).firstOrNull()?.date?.toDate()
    }

    override suspend fun deleteAllHistoryInfo(user: String) = runSafely {
        remoteSource.deleteAllHistoryInfo(user)
    }

    override suspend fun deleteOldHistoryInfo(user: String) = runSafely {
        remoteSource.deleteOldHistoryInfo(user)
    }
}
