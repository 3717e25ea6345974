/*
 * Declares the operations for a user's workout history and streaks in Firestore. StreakRepository
 * adds two default methods that query the historyInfo collection directly, each wrapped in
 * executeSafely with a nullable result. Callers must tell null, the failure case, apart from an
 * empty list or 0.
 */
package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.util.DateHelper
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.util.Date
import kotlinx.coroutines.tasks.await

interface HistoryInfoRepository {
    suspend fun updateEmailToUid(email: String, uid: String)
    suspend fun getLastWorkout(user: String, plan: String): Date?
    suspend fun setHistoryInfo(historyInfo: HistoryInfo)
    suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo>
    suspend fun deleteOldHistoryInfo(user: String)
    suspend fun deleteAllHistoryInfo(user: String)
}

interface StreakRepository {
    suspend fun updateEmailToUid(email: String, uid: String)
    suspend fun setStreak(streak: Streak)
    suspend fun getLastStreak(uid: String): Streak?
    suspend fun calculateAndUpdateStreak(uid: String, isPremium: Boolean, todayPoints: Int, dailyGoal: Int)
    suspend fun logGuestStreakDiscarded(uid: String, keptStreakDays: Int, keptStreakDate: Timestamp, discardedGuestStreakDays: Int, discardedGuestStreakDate: Timestamp)

    /**
     * The dates of all the user's workouts ("historyInfo" documents); null when they cannot be
     * read.
     */
    suspend fun fetchWorkoutDates(uid: String): List<Date>? = executeSafely {
        // Reads every historyInfo document whose user field equals uid, with no date filter or
        // limit. Each stored Timestamp becomes a Date, in the order Firestore returns them.
        FirebaseFirestore.getInstance().collection("historyInfo").whereEqualTo("user", uid).get().await()
            .toObjects(HistoryInfo::class.java).map { it.date.toDate() }
    }

    /**
     * The hearts earned today once today's points reach the daily goal; 0 before that.
     */
    suspend fun computeEarnedHearts(uid: String, hasHistoryToday: Boolean, points: Int, goal: Int): Int? =
        executeSafely {
            // The cheap check runs first, so nothing is queried unless there is history today and
            // points >= goal. Example: points 40 and goal 50 give 0 at once. Points 50 and goal 50
            // query the documents and sum the hearts of today's, so a goal met exactly counts.
            if (!hasHistoryToday || points < goal) 0
            else FirebaseFirestore.getInstance().collection("historyInfo").whereEqualTo("user", uid).get().await()
                .toObjects(HistoryInfo::class.java).filter { DateHelper.isToday(it.date.toDate()) }.sumOf { it.hearts }
        }
}
