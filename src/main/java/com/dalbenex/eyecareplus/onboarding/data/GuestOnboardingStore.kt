package com.dalbenex.eyecareplus.onboarding.data

import android.content.Context
import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale
import unnamed.Category

/**
 * The smallest version the wall needs of the onboarding store (the sign-in and onboarding parts
 * join it with OnboardingRepositoryImpl): the guest's answers kept in files/onboarding_data.json
 * and the questions from remote config "onboarding_questions".
 */
class GuestOnboardingStore(private val context: Context) {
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
}
