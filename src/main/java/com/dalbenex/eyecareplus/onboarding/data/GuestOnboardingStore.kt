package com.dalbenex.eyecareplus.onboarding.data

import android.content.Context
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.tasks.await
import unnamed.Category

/**
 * The smallest version the sign-in path needs of the onboarding store (the onboarding part joins it
 * with OnboardingRepositoryImpl): the guest's answers kept in files/onboarding_data.json, the
 * questions from remote config "onboarding_questions", and moving the answers to an account.
 */
class GuestOnboardingStore(private val context: Context) {
    val answersStore: GuestOnboardingStore get() = this
    val source: GuestOnboardingStore get() = this

    private val file get() = File(context.filesDir, "onboarding_data.json")

    fun load(): Map<Int, List<String>>? = read()

    /** The answers by question id, or null when the guest answered nothing. */
    fun read(): Map<Int, List<String>>? = file.takeIf { it.exists() }?.let {
        Gson().fromJson<Map<Int, List<String>>>(it.readText(), object : TypeToken<Map<Int, List<String>>>() {}.type)
    }

    /** The questions with their options in the device language (else the first language). */
    fun getOnboardingList(): List<Category> {
        val json = FirebaseRemoteConfig.getInstance().getString("onboarding_questions")
        val questions = runCatching {
            Gson().fromJson<List<OnboardingQuestionDataModel>>(json, object : TypeToken<List<OnboardingQuestionDataModel>>() {}.type)
        }.getOrNull().orEmpty()
        return questions.map { q ->
            val text = q.localizations.firstOrNull { it.language == Locale.getDefault().language } ?: q.localizations.first()
            Category(q.id, text.options)
        }
    }

    /** The answers the account already has (each option once). */
    suspend fun migrateOnboarding(uid: String): List<String> =
        FirebaseFirestore.getInstance().collection("onboardingQuestionsAnswers").whereEqualTo("userId", uid).get().await()
            .documents.flatMap { (it.get("options") as? List<*>).orEmpty().map(Any?::toString) }.distinct()

    /**
     * An account without answers takes the guest's; one with answers keeps them and the guest's are
     * logged as discarded. The local file is removed either way.
     */
    suspend fun mergeOnboarding(uid: String, accountAnswers: List<String>, local: Map<Int, List<String>>) {
        val firestore = FirebaseFirestore.getInstance()
        if (accountAnswers.isEmpty()) {
            local.forEach { (questionId, options) ->
                firestore.collection("onboardingQuestionsAnswers").document()
                    .set(mapOf("userId" to uid, "questionId" to questionId, "options" to options, "date" to Timestamp(Date()))).await()
            }
        } else {
            firestore.collection("guestMergeDiscardLog").document().set(
                mapOf(
                    "userId" to uid,
                    "timestamp" to Timestamp(Date()),
                    "keptAnswers" to accountAnswers,
                    "discardedAnswers" to local.mapKeys { it.key.toString() },
                )
            ).await()
        }
        file.delete()
    }
}
