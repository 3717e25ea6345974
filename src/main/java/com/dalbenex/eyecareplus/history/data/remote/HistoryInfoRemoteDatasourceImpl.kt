package com.dalbenex.eyecareplus.history.data.remote

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.core.FieldFilter
import kotlinx.coroutines.tasks.await
import unnamed.DateFormats
import unnamed.DocumentFieldPath
import unnamed.FieldCondition
import unnamed.FirestoreProvider

class HistoryInfoRemoteDatasourceImpl {
    private val collection = FirestoreProvider
        .getFirestore()
        .collection("historyInfo")

    /**
     * Returns a list rather than a single entry. It is empty when nothing matches, so callers must
     * handle the no-workout case.
     */
    suspend fun getLastWorkout(user: String, workoutPlan: String): List<HistoryInfo> {
        return collection
            .g(user, "user")
            .g(workoutPlan, "workoutPlan")
            .c(Query.Direction.DESCENDING)
            .b()
            .get()
            .await().toObjects(HistoryInfo::class.java)
    }

    suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo> {
        // Only entries dated after the start of today
        val startOfToday = Timestamp(DateFormats.startOfToday())
        // GREATER_THAN is strict, so an entry stamped exactly at the start of today is left out.
        return collection
            .g(user, "user")
            .f(FieldCondition(DocumentFieldPath.of("date"), FieldFilter.Operator.GREATER_THAN, startOfToday))
            .get()
            .await()
            .toObjects(HistoryInfo::class.java)
    }
}
