/*
 * Reads and deletes one user's onboarding answer documents in Firestore, found by matching their
 * userId field. Fetching merges the options of all matches; deleting removes every match in one
 * batch write.
 */
package com.dalbenex.eyecareplus.onboarding.data.source.remote

import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingAnswer
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class OnboardingRemoteDatasourceImpl {

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    suspend fun fetchAnswers(userId: String): List<String> {
        val snapshot =
            firestore.collection("onboardingQuestionsAnswers")
                .whereEqualTo("userId", userId).get().await()

        val answers = snapshot.toObjects(OnboardingAnswer::class.java)
        // Duplicate options across documents collapse to their first occurrence; no matches yield
        // an empty list.
        return answers.flatMap { it.options }.distinct()
    }

    suspend fun deleteAnswers(userId: String) {
        val snapshot =
            firestore.collection("onboardingQuestionsAnswers")
                .whereEqualTo("userId", userId).get().await()

        val documents = snapshot.documents
        if (documents.isNotEmpty()) {
            val batch = firestore.runBatch { writeBatch ->
                documents.forEach { writeBatch.delete(it.reference) }
            }
            // Suspends until the batch commits; a failed commit throws here.
            batch.await()
        }
    }
}
