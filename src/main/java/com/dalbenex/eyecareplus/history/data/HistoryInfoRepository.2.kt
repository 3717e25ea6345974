/*
 * Wraps a remote history source so that every call runs inside runSafely or executeSafely. It
 * copies one user's history records from an email key onto a new uid. It also reads today's
 * records or the last workout for a date, and deletes a user's old or full history.
 * updateEmailToUid writes each copied record through setHistoryInfo in this class.
 */
package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDataSource
import java.util.Date

class HistoryInfoRepositoryImpl(
    private val remoteSource: HistoryInfoRemoteDataSource,
) {
    suspend fun updateEmailToUid(email: String, newUid: String) = runSafely {
        // The email itself serves as the key under which the old records are stored.
        val previousUid = email
        val historiesInfo = remoteSource.getAllHistoryInfo(previousUid)

        historiesInfo.forEach { historyInfo ->
            historyInfo.apply {
                val money = this.money
                // The copy is sent with no document id. The original records under the email are
                // not deleted here.
                val copy = copy(uid = newUid, documentId = null)
                // Only records with no money value get 10000. Records with any existing amount
                // keep it.
                if (money == null) copy.money = 10000
                setHistoryInfo(copy)
            }
        }
    }

    suspend fun setHistoryInfo(historyInfo: HistoryInfo) = runSafely {
        remoteSource.setHistoryInfo(historyInfo)
    }

    suspend fun getTodayHistoryInfo(uid: String): List<HistoryInfo> = executeSafely {
        // Today's date is formatted by convertDateToString and then matched against stored date
        // strings.
        val today = Date().convertDateToString()
        remoteSource
            .getHistoryInfoByDate(uid, today)
    } ?: listOf()

    suspend fun getLastWorkout(uid: String, date: String): HistoryInfo? = executeSafely {
        remoteSource.getLastWorkout(uid, date)
    }

    suspend fun deleteAllHistoryInfo(uid: String) = runSafely {
        remoteSource.deleteAllHistoryInfo(uid)
    }

    suspend fun deleteOldHistoryInfo(uid: String) = runSafely {
        remoteSource.deleteOldHistoryInfo(uid)
    }
}
