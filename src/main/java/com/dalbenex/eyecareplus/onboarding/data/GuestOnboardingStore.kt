package com.dalbenex.eyecareplus.onboarding.data

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import java.io.File

/**
 * The onboarding answers: those this device saved during onboarding (onboarding_data.json, by
 * question number) and those stored for an account ("onboardingQuestionsAnswers").
 */
class GuestOnboardingStore(private val context: Context) {

    /**
     * The answers saved on this device; null when there are none.
     */
    fun getAll(): Map<Int, List<String>>? {
        val file = File(context.filesDir, "onboarding_data.json")
        if (!file.exists()) return null
        val json = JSONObject(file.readText())
        return json.keys().asSequence().associate { key ->
            val options = json.getJSONArray(key)
            key.toInt() to List(options.length()) { options.getString(it) }
        }
    }

    /**
     * The options the user chose, from the account's stored answers.
     */
    suspend fun fetchAnswers(userId: String): List<String> =
        FirebaseFirestore.getInstance().collection("onboardingQuestionsAnswers")
            .whereEqualTo("userId", userId).get().await()
            .documents.flatMap { (it.get("options") as? List<*>)?.map(Any?::toString).orEmpty() }.distinct()
}
