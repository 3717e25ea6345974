/*
 * Implements HistoryInfoRepository by passing each call to the remote data source inside
 * withContext(Dispatchers.IO), so callers can call these suspend functions from any dispatcher.
 * Only getLastWorkout reshapes its result: it turns the returned list into a single date or null.
 */
package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class HistoryInfoRepositoryImpl(
    val remoteDataSource: HistoryInfoRemoteDatasource
) : HistoryInfoRepository {
    override suspend fun updateEmailToUid(email: String, uid: String) {
        withContext(Dispatchers.IO) {
            remoteDataSource.updateEmailToUid(email, uid)
        }
    }

    override suspend fun getLastWorkout(user: String, plan: String): Date? {
        return withContext(Dispatchers.IO) {
            val list = remoteDataSource.getLastWorkout(user, plan)
            // Only the first element's date is returned, so whichever entry the data source puts
            // first counts as the last workout. An empty list falls through to null.
            if (list.isNotEmpty()) {
                return@withContext list[0].date.toDate()
            }
            null
        }
    }

    override suspend fun setHistoryInfo(historyInfo: HistoryInfo) {
        withContext(Dispatchers.IO) {
            remoteDataSource.setHistoryInfo(historyInfo)
        }
    }

    override suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo> {
        return withContext(Dispatchers.IO) {
            remoteDataSource.getTodayHistoryInfo(user)
        }
    }

    override suspend fun deleteOldHistoryInfo(user: String) {
        withContext(Dispatchers.IO) {
            remoteDataSource.deleteOldHistoryInfo(user)
        }
    }
}
