package com.dalbenex.eyecareplus.onboarding.data

import android.content.Context
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import unnamed.Category

/**
 * The onboarding answers: those this device saved during onboarding (onboarding_data.json, by
 * question number) and those stored for an account ("onboardingQuestionsAnswers"); and the
 * questions from remote config "onboarding_questions".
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

    fun load(): Map<Int, List<String>>? = getAll()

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

    /**
     * The options the user chose, from the account's stored answers.
     */
    suspend fun fetchAnswers(userId: String): List<String> =
        FirebaseFirestore.getInstance().collection("onboardingQuestionsAnswers")
            .whereEqualTo("userId", userId).get().await()
            .documents.flatMap { (it.get("options") as? List<*>)?.map(Any?::toString).orEmpty() }.distinct()
}
