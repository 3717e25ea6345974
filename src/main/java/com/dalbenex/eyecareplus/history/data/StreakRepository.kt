/*
 * Keeps daily streak records in a Firestore collection whose "user" field holds either an email or
 * a uid. calculateAndUpdateStreak reads the newest record through getLastStreak and then adds a
 * fresh record through setStreak. Each qualifying day therefore adds a document rather than
 * editing the previous one. The class also moves records from email to uid, deletes them, freezes
 * a streak, and logs guest streaks dropped during a merge into a separate collection.
 */
package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasourceImpl
import com.dalbenex.eyecareplus.util.DateHelper
import com.google.firebase.Timestamp
import kotlinx.coroutines.tasks.await
import java.util.Date

class StreakRepositoryImpl(
    private val streakRemoteDatasource: StreakRemoteDatasourceImpl,
) : StreakRepository {
    // Every streak record kept under the email moves to the uid.
    override suspend fun updateEmailToUid(email: String, uid: String) = runSafely {
        // Each matching document is updated and awaited one at a time.
        streakRemoteDatasource.streakCollection
            .whereEqualTo("user", email)
            .get()
            .await()
            .forEach { it.reference.update("user", uid).await() }
    }

    override suspend fun setStreak(streak: Streak) = runSafely {
        streakRemoteDatasource.streakCollection.document()
            .set(streak).await()
    }

    override suspend fun getLastStreak(uid: String): Streak? = executeSafely {
        // Only the first returned record is used. An empty result gives null.
        streakRemoteDatasource.getLastStreak(uid).firstOrNull()
    }

    /**
     * Once today's points reach the goal, today joins the streak: a streak that ended yesterday
     * grows by one, any other starts again at one; a streak already counted today is kept.
     */
    override suspend fun calculateAndUpdateStreak(uid: String, isPremium: Boolean, todayPoints: Int, dailyGoal: Int) {
        // For example, with a goal of 50, a total of 40 points writes nothing.
        if (todayPoints < dailyGoal) return
        val last = getLastStreak(uid)
        if (last != null && DateHelper.isToday(last.date.toDate())) return
        // For example, if yesterday's record holds 4 days, today's holds 5. If the last record is
        // two days old, the count restarts at 1.
        val days = if (last != null && DateHelper.isYesterday(last.date.toDate())) last.streakDays + 1 else 1
        setStreak(Streak(uid, Timestamp(Date()), days))
    }

    suspend fun getAllStreakDates(uid: String) = executeSafely {
        streakRemoteDatasource.getAllStreakDates(uid)
    }

    suspend fun deleteAll(uid: String) = runSafely {
        // Only records whose "user" field already holds the uid are deleted. Records still under
        // an email stay.
        streakRemoteDatasource.streakCollection.whereEqualTo("user", uid).get().await()
            .forEach { it.reference.delete().await() }
    }

    suspend fun freezeStreak(uid: String) = runSafely {
        streakRemoteDatasource.freezeStreak(uid)
    }

    override suspend fun logGuestStreakDiscarded(
        uid: String,
        keptStreakDays: Int,
        keptStreakDate: Timestamp,
        discardedGuestStreakDays: Int,
        discardedGuestStreakDate: Timestamp
    ) = runSafely {
        val logRef =
            streakRemoteDatasource.firestore.collection("guestMergeDiscardLog").document()
        // Both the kept streak and the discarded guest streak are stored, each as a day count and
        // a date, alongside the time of writing.
        val logData = mapOf(
            "userId" to uid,
            "timestamp" to Timestamp(Date()),
            "discardType" to "streak",
            "keptStreakDays" to keptStreakDays,
            "keptStreakDate" to keptStreakDate,
            "discardedGuestStreakDays" to discardedGuestStreakDays,
            "discardedGuestStreakDate" to discardedGuestStreakDate
        )
        logRef.set(logData).await()
    }
}
