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
        FirebaseFirestore.getInstance().collection("historyInfo").whereEqualTo("user", uid).get().await()
            .toObjects(HistoryInfo::class.java).map { it.date.toDate() }
    }

    /**
     * The hearts earned today once today's points reach the daily goal; 0 before that.
     */
    suspend fun computeEarnedHearts(uid: String, hasHistoryToday: Boolean, points: Int, goal: Int): Int? =
        executeSafely {
            if (!hasHistoryToday || points < goal) 0
            else FirebaseFirestore.getInstance().collection("historyInfo").whereEqualTo("user", uid).get().await()
                .toObjects(HistoryInfo::class.java).filter { DateHelper.isToday(it.date.toDate()) }.sumOf { it.hearts }
        }
}

/**
 * The smallest streak store the sign-in path needs (the history part joins it with its
 * StreakRepository copies): streaks in "streak", keyed by the "user" field.
 */
class StreakRepositoryImpl : StreakRepository {
    private val firestore get() = FirebaseFirestore.getInstance()
    private val collection get() = firestore.collection("streak")

    override suspend fun setStreak(streak: Streak) = runSafely {
        collection.document().set(streak).await()
    }

    /** The newest streak record, or null when there is none or it can't be read. */
    override suspend fun getLastStreak(uid: String): Streak? = executeSafely {
        collection.whereEqualTo("user", uid).orderBy("date", Query.Direction.DESCENDING).limit(1)
            .get().await().toObjects(Streak::class.java).firstOrNull()
    }

    override suspend fun updateEmailToUid(email: String, uid: String) = runSafely {
        collection.whereEqualTo("user", email).get().await().documents.forEach { it.reference.update("user", uid).await() }
    }

    /**
     * Once today's points reach the goal, today joins the streak: a streak that ended yesterday grows
     * by one, any other starts again at one; a streak already counted today is kept.
     */
    override suspend fun calculateAndUpdateStreak(uid: String, isPremium: Boolean, todayPoints: Int, dailyGoal: Int) {
        if (todayPoints < dailyGoal) return
        val last = getLastStreak(uid)
        if (last != null && DateHelper.isToday(last.date.toDate())) return
        val days = if (last != null && DateHelper.isYesterday(last.date.toDate())) last.streakDays + 1 else 1
        setStreak(Streak(uid, Timestamp(Date()), days, false))
    }

    /** Keeps a record of a guest streak dropped because the account already has an active one. */
    override suspend fun logGuestStreakDiscarded(
        uid: String,
        keptStreakDays: Int,
        keptStreakDate: Timestamp,
        discardedGuestStreakDays: Int,
        discardedGuestStreakDate: Timestamp,
    ) = runSafely {
        firestore.collection("guestMergeDiscardLog").document().set(
            mapOf(
                "userId" to uid,
                "timestamp" to Timestamp(Date()),
                "discardType" to "streak",
                "keptStreakDays" to keptStreakDays,
                "keptStreakDate" to keptStreakDate,
                "discardedGuestStreakDays" to discardedGuestStreakDays,
                "discardedGuestStreakDate" to discardedGuestStreakDate,
            )
        ).await()
    }
}
