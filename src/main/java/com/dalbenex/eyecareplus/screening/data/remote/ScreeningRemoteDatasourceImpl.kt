/*
 * Reads and writes a user's eye screening data in Firestore: profile fields on the users document,
 * numbered check results in its screeningChecks subcollection, and top-level historyInfo entries
 * filtered by user and date. Every method awaits its Firestore task, so it must run in a
 * coroutine, and a failed task surfaces as a thrown exception. getUserProfile also calls
 * getCheckResults, so building one profile costs two reads.
 */
package com.dalbenex.eyecareplus.screening.data.remote

import com.dalbenex.eyecareplus.history.data.remote.HistoryInfo
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await
import unnamed.ScreeningCheckResult
import unnamed.UserProfile

class ScreeningRemoteDatasourceImpl {

    /**
     * One Firestore client from the default app, shared by every method below.
     */
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Returns null when the user document does not exist. Absent or wrongly typed fields fall back
     * to empty lists, an empty map or zero, so a partly filled document still yields a profile.
     * Baseline values are read as any Number, so a stored 3 becomes 3.0f.
     */
    suspend fun getUserProfile(userId: String): UserProfile? {
        val snapshot = firestore.collection("users")
            .document(userId)
            .get(Source.DEFAULT)
            .await()
        if (!snapshot.exists()) return null

        return UserProfile(
            userId = userId,
            onboardingProblems = snapshot.get("screeningOnboardingProblems") as? List<*> ?: emptyList<Any>(),
            onboardingHabits = snapshot.get("screeningOnboardingHabits") as? List<*> ?: emptyList<Any>(),
            onboardingGoals = snapshot.get("screeningOnboardingGoals") as? List<*> ?: emptyList<Any>(),
            comfortBaseline = (snapshot.getLong("screeningComfortBaseline") ?: 0L).toInt(),
            symptomBaselines = (snapshot.get("screeningSymptomBaselines") as? Map<String, *>)
                ?.mapValues { (it.value as Number).toDouble().toFloat() }
                ?: emptyMap(),
            onboardingCompletedAt = snapshot.getLong("screeningOnboardingCompletedAt") ?: 0L,
            screeningCheckResults = getCheckResults(userId)
        )
    }

    /**
     * The document id is the check number as text, so saving check 4 twice replaces the first
     * write, since set overwrites the whole document. Nullable fields are stored as nulls.
     */
    suspend fun saveCheck(userId: String, check: ScreeningCheckResult) {
        firestore.collection("users")
            .document(userId)
            .collection("screeningChecks")
            .document(check.checkNumber.toString())
            .set(
                mapOf(
                    "checkNumber" to check.checkNumber,
                    "dayNumber" to check.dayNumber,
                    "completedAt" to check.completedAt,
                    "comfortRating" to check.comfortRating,
                    "symptomRatings" to check.symptomRatings,
                    "consistencyDays" to check.consistencyDays,
                    "appSessionsCompleted" to check.appSessionsCompleted,
                    "appSessionsScheduled" to check.appSessionsScheduled,
                    "openTextResponse" to check.openTextResponse,
                    "comfortScore" to check.comfortScore,
                    "symptomScore" to check.symptomScore,
                    "consistencyScore" to check.consistencyScore,
                    "eyeHealthScore" to check.eyeHealthScore,
                    "ehsBand" to check.ehsBand,
                    "behavioralScore" to check.behavioralScore,
                    "workoutsCompleted" to check.workoutsCompleted,
                    "workoutsExpected" to check.workoutsExpected,
                    "activeDays" to check.activeDays,
                    "currentStreak" to check.currentStreak,
                    "adherenceRatio" to check.adherenceRatio
                )
            )
            .await()
    }

    /**
     * Document ids are strings and the query has no ordering, so the sort by checkNumber is what
     * places check 10 after check 2.
     */
    suspend fun getCheckResults(userId: String): List<ScreeningCheckResult> {
        val snapshot = firestore.collection("users")
            .document(userId)
            .collection("screeningChecks")
            .get()
            .await()

        // Documents without a check number or with malformed fields are skipped
        return snapshot.documents
            .mapNotNull { doc ->
                runCatching {
                    // Arguments are positional and must match the constructor's parameter order. A
                    // missing checkNumber returns null straight out of the mapNotNull lambda, and
                    // runCatching turns any exception while building into a dropped document.
                    // Symptom ratings are truncated, so 3.7 becomes 3.
                    ScreeningCheckResult(
                        (doc.getLong("checkNumber") ?: return@mapNotNull null).toInt(),
                        (doc.getLong("dayNumber") ?: 0L).toInt(),
                        doc.getLong("completedAt") ?: 0L,
                        (doc.getLong("comfortRating") ?: 0L).toInt(),
                        (doc.get("symptomRatings") as? Map<String, *>)
                            ?.mapValues { (it.value as Number).toLong().toInt() }
                            ?: emptyMap(),
                        doc.getLong("consistencyDays")?.toInt(),
                        (doc.getLong("appSessionsCompleted") ?: 0L).toInt(),
                        (doc.getLong("appSessionsScheduled") ?: 0L).toInt(),
                        doc.getString("openTextResponse"),
                        (doc.getDouble("comfortScore") ?: 0.0).toFloat(),
                        (doc.getDouble("symptomScore") ?: 0.0).toFloat(),
                        doc.getDouble("consistencyScore")?.toFloat(),
                        doc.getDouble("eyeHealthScore")?.toFloat(),
                        doc.getString("ehsBand"),
                        doc.getDouble("behavioralScore")?.toFloat(),
                        doc.getLong("workoutsCompleted")?.toInt(),
                        doc.getLong("workoutsExpected")?.toInt(),
                        doc.getLong("activeDays")?.toInt(),
                        doc.getLong("currentStreak")?.toInt(),
                        doc.getDouble("adherenceRatio")?.toFloat()
                    )
                }.getOrNull()
            }
            .sortedBy { it.checkNumber }
    }

    suspend fun getHistoryForPeriod(
        userId: String,
        startMillis: Long,
        endMillis: Long
    ): List<HistoryInfo> {
        // Timestamps are built from whole seconds
        val start = Timestamp(startMillis / 1000, 0)
        // Because of the division, an endMillis of 1999 becomes 1 second, so entries dated at 1.5
        // seconds fall outside the range.
        val end = Timestamp(endMillis / 1000, 0)

        // Both date bounds are inclusive and are combined with an equality match on the user
        // field.
        val snapshot = firestore.collection("historyInfo")
            .whereEqualTo("user", userId)
            .whereGreaterThanOrEqualTo("date", start)
            .whereLessThanOrEqualTo("date", end)
            .get()
            .await()

        // Each matching document is mapped onto HistoryInfo by field name.
        return snapshot.toObjects(HistoryInfo::class.java)
    }

    /**
     * The habits answered in onboarding, on the user's document, where getUserProfile reads them.
     */
    suspend fun saveOnboardingHabits(userId: String, habits: List<String>) {
        val doc = firestore.collection("users").document(userId)
        // update fails on a missing document, so existence is checked first; set then creates the
        // document with only this field, while update keeps the other profile fields.
        if (doc.get().await().exists()) doc.update("screeningOnboardingHabits", habits).await()
        else doc.set(mapOf("screeningOnboardingHabits" to habits)).await()
    }

    /**
     * Only the screeningChecks documents are removed; the user document and its onboarding fields
     * stay.
     */
    suspend fun deleteUserData(userId: String) {
        val snapshot = firestore.collection("users")
            .document(userId)
            .collection("screeningChecks")
            .get()
            .await()

        // The deletes commit together in one batch, so either all apply or none do.
        firestore.runBatch { batch ->
            snapshot.documents.forEach { batch.delete(it.reference) }
        }.await()
    }
}
