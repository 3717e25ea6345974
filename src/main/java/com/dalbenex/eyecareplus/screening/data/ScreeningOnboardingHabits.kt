package com.dalbenex.eyecareplus.screening.data

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/**
 * The smallest version the sign-in and settings paths need of the screening repository (the screening part's
 * ScreeningRepositoryImpl.kt replaces it): stores the habits answered in onboarding on the user's
 * screening document, which the screening reads as "screeningOnboardingHabits", and deletes the
 * account's screening checks.
 */
class ScreeningRepositoryImpl : EyeCheckRepository {
    suspend fun saveOnboardingHabits(uid: String, habits: ArrayList<String>) {
        runCatching {
            val doc = FirebaseFirestore.getInstance().collection("users").document(uid)
            if (doc.get().await().exists()) doc.update("screeningOnboardingHabits", habits).await()
            else doc.set(mapOf("screeningOnboardingHabits" to habits)).await()
        }
    }

    // The account's screening checks go; the user document stays.
    override suspend fun deleteAllEyeChecks(uid: String) {
        FirebaseFirestore.getInstance().collection("users").document(uid).collection("screeningChecks").get().await()
            .forEach { it.reference.delete().await() }
    }
}
