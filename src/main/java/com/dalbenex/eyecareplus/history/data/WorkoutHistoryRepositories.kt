package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.util.DateHelper
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import java.util.Date

// The history the finished workout writes and the summary reads, in the "historyInfo" collection
// (one document per workout, with the user's uid in "user").

class HistoryInfoRepository {
    suspend fun saveHistory(historyInfo: HistoryInfo) = runSafely {
        FirebaseFirestore.getInstance().collection("historyInfo").add(historyInfo).await()
    }
}

class StreakRepository {
    private suspend fun historyOf(uid: String): List<HistoryInfo> =
        FirebaseFirestore.getInstance().collection("historyInfo").whereEqualTo("user", uid).get().await()
            .toObjects(HistoryInfo::class.java)

    /**
     * The dates of all workouts of the user; null when they cannot be read.
     */
    suspend fun fetchWorkoutDates(uid: String): List<Date>? = executeSafely {
        historyOf(uid).map { it.date.toDate() }
    }

    /**
     * The hearts earned today once today's points reach the daily goal; 0 before that.
     */
    suspend fun computeEarnedHearts(uid: String, hasHistoryToday: Boolean, points: Int, goal: Int): Int? =
        executeSafely {
            if (!hasHistoryToday || points < goal) 0
            else historyOf(uid).filter { DateHelper.isToday(it.date.toDate()) }.sumOf { it.hearts }
        }
}
