package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafely
import com.dalbenex.eyecareplus.app.common.data.utils.runSafely
import com.dalbenex.eyecareplus.history.data.remote.Streak
import com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasourceImpl
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import java.util.Date

class StreakRepositoryImpl(
    private val streakRemoteDatasource: StreakRemoteDatasourceImpl,
) {
    suspend fun updateEmailToUid(email: String, newUid: String) = runSafely {
        streakRemoteDatasource.streakCollection
            .whereEqualTo(email, "user")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .limit(1)
            .get()
            .addOnSuccessListener {
                for (document in it)
                    document.reference.update("user", newUid)
            }
            .await()
    }

    suspend fun setStreak(streak: Streak) = runSafely {
        // document() with no id makes a new auto-ID document, so each call adds a streak record
        // instead of replacing one.
        streakRemoteDatasource.streakCollection.document()
            .set(streak).await()
    }

    suspend fun getLastStreak(uid: String): Streak? = executeSafely {
        streakRemoteDatasource.getLastStreak(uid)
    }

    suspend fun getAllStreakDates(uid: String) = executeSafely {
        streakRemoteDatasource.getAllStreakDates(uid)
    }

    suspend fun deleteAll(uid: String) = runSafely {
        streakRemoteDatasource.streakCollection.whereEqualTo(uid, "user").get()
            .addOnSuccessListener {
                for (document in it)
                    document.reference.delete()
            }
    }

    suspend fun freezeStreak(uid: String) = runSafely {
        streakRemoteDatasource.freezeStreak(uid)
    }

    suspend fun logGuestStreakDiscarded(
        uid: String,
        keptStreakDays: Int,
        keptStreakDate: Timestamp,
        discardedGuestStreakDays: Int,
        discardedGuestStreakDate: Timestamp
    ) = runSafely {
        // Each call appends a separate log entry recording both the kept and the discarded streak.
        // The "timestamp" comes from the device clock, not the server.
        val logRef =
            streakRemoteDatasource.firestore.collection("guestMergeDiscardLog").document()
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
