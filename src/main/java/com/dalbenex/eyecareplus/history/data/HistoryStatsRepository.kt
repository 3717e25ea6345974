package com.dalbenex.eyecareplus.history.data

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The user's workout statistics kept apart from the history: the streak records in "streak",
 * keyed by the "user" field.
 */
class HistoryStatsRepository {
    suspend fun deleteAllHistoryStats(uid: String) {
        FirebaseFirestore.getInstance().collection("streak").whereEqualTo("user", uid).get().await()
            .forEach { it.reference.delete().await() }
    }
}
