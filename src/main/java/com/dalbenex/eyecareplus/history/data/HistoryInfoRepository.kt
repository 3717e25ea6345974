package com.dalbenex.eyecareplus.history.data

import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDataSource
import com.google.firebase.firestore.core.FieldFilter
import java.util.Calendar
import java.util.Date
import unnamed.DateProvider
import unnamed.DottedFieldPath
import unnamed.FieldComparisonFilter
import unnamed.IndexedLambda
import unnamed.StringBoundLambda
import unnamed.SuccessCallbackAdapter
import unnamed.await

class HistoryInfoRepositoryImpl(private val remoteSource: HistoryInfoRemoteDataSource) {
    suspend fun setHistoryInfo(historyInfo: HistoryInfo) {
        remoteSource.firestore.h().e(historyInfo).await()
    }

    suspend fun getLastWorkout(user: String, plan: String): Date? {
        // Only the first returned entry is used. An empty result or a missing date gives null.
        return remoteSource.getLastWorkout(user, plan).getOrNull(0)?.date?.b()
    }

    suspend fun getTodayHistoryInfo(user: String): HistoryInfo? {
        return remoteSource.getTodayHistoryInfo(user)
    }

    suspend fun updateEmailToUid(email: String, uid: String) {
        remoteSource.firestore.g(email, "user").a()
            .addOnSuccessListener(SuccessCallbackAdapter(StringBoundLambda(uid, 2), 3))
            .await()
    }

    // The listener is registered without waiting for the query to finish.
    suspend fun deleteOldHistoryInfo(user: String) {
        val date = DateProvider.currentDate()
        val cal = Calendar.getInstance()
        cal.time = date
        // The cutoff is one day before the provider's time, with the time of day kept. For
        // example, day 10 at 14:00 matches entries dated before day 9 at 14:00.
        cal.add(Calendar.DATE, -1)
        val timestamp = com.google.firebase.a(cal.time)
        remoteSource.firestore
            .g(user, "user")
            .f(FieldComparisonFilter(DottedFieldPath.parse("date"), FieldFilter.Operator.LESS_THAN, timestamp))
            .a()
            .addOnSuccessListener(SuccessCallbackAdapter(IndexedLambda(28), 2))
    }


    /**
     * As with deleteOldHistoryInfo, this returns once the listener is attached, while the query
     * may still be running.
     */
    suspend fun deleteAllHistoryInfo(user: String) {
        remoteSource.firestore
            .g(user, "user")
            .a()
            .addOnSuccessListener(SuccessCallbackAdapter(IndexedLambda(29), 4))
    }
}
