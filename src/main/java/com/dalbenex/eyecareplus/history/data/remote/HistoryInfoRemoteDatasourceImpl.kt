/*
 * Reads and writes history records in the Firestore "historyInfo" collection, each tied to a user
 * by its "user" field. Every method suspends on the Firestore task with await, so failures reach
 * the caller as exceptions. Deletions and the user rename fetch the matching documents first, then
 * act on each one in turn.
 */
package com.dalbenex.eyecareplus.history.data.remote

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await
import java.util.Calendar

class HistoryInfoRemoteDatasourceImpl : HistoryInfoRemoteDatasource {
    private val collection = Firebase.firestore.collection("historyInfo")

    /**
     * Gives the newest record for this user and plan, as a list of zero or one items.
     */
    override suspend fun getLastWorkout(user: String, plan: String): List<HistoryInfo> {
        return collection
            .whereEqualTo("user", user)
            .whereEqualTo("workoutPlan", plan)
            .orderBy("date", Query.Direction.DESCENDING)
            .limit(1)
            .get()
            .await().toObjects(HistoryInfo::class.java)
    }

    override suspend fun getTodayHistoryInfo(user: String): List<HistoryInfo> {
        // Only entries dated after the start of today
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The lower bound is strict, so a record stamped exactly at midnight is left out.
        return collection
            .whereEqualTo("user", user)
            .whereGreaterThan("date", Timestamp(startOfToday.time))
            .get()
            .await()
            .toObjects(HistoryInfo::class.java)
    }

    override suspend fun setHistoryInfo(historyInfo: HistoryInfo) {
        collection.add(historyInfo).await()
    }

    /**
     * The cutoff is one day before now, with the time of day kept: entries older than that go.
     */
    override suspend fun deleteOldHistoryInfo(user: String) {
        val cutoff = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        collection.whereEqualTo("user", user)
            .whereLessThan("date", Timestamp(cutoff.time))
            .get().await()
            .deleteAll()
    }

    override suspend fun deleteAllHistoryInfo(user: String) {
        collection.whereEqualTo("user", user).get().await().deleteAll()
    }

    override suspend fun updateEmailToUid(email: String, uid: String) {
        // Rewrites the user field from the email to the uid on every matching record, one awaited
        // update at a time.
        collection.whereEqualTo("user", email).get().await()
            .forEach { it.reference.update("user", uid).await() }
    }

    /**
     * Deletes one document at a time; a failure stops the loop and leaves the later documents in
     * place.
     */
    private suspend fun QuerySnapshot.deleteAll() = forEach { it.reference.delete().await() }
}
