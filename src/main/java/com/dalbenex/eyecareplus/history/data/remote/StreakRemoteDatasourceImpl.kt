/*
 * Reads and updates each user's documents in the Firestore "streak" collection. getLastStreak and
 * freezeStreak both find the newest document by sorting "date" descending and keeping one.
 * getAllStreakDates fetches every matching document, in no requested order, and converts each date
 * with toDate. Each call suspends until its Firestore task completes.
 */
package com.dalbenex.eyecareplus.history.data.remote

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await

class StreakRemoteDatasourceImpl {

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val streakCollection: CollectionReference = firestore.collection("streak")

    suspend fun getLastStreak(
        userId: String
    ): List<Streak> {
        // Returns an empty list when the user has no streak documents, and otherwise a list with
        // exactly one element.
        return streakCollection
            .whereEqualTo("user", userId)
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(1).get().await()
            .toObjects(Streak::class.java)
    }

    suspend fun getAllStreakDates(
        userId: String
    ): List<Any?> {
        val streaks = streakCollection
            .whereEqualTo("user", userId)
            .get().await()
            .toObjects(Streak::class.java)

        val list = streaks.map { it.date.toDate() }

        return list
    }

    suspend fun freezeStreak(
        userId: String
    ) {
        // If no document matches, firstOrNull yields null and nothing is written.
        val snapshot = streakCollection
            .whereEqualTo("user", userId)
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(1).get().await()

        // Only the most recent streak document is frozen
        snapshot.documents.firstOrNull()?.reference?.update("frozen", true)?.await()
    }

}
