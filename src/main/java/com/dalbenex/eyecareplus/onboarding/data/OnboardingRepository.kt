package com.dalbenex.eyecareplus.onboarding.data

import com.dalbenex.eyecareplus.onboarding.presentation.questions.model.OnboardingQuestion

/**
 * Every call but the questions read suspends, so callers need a coroutine or another suspend
 * function.
 */
interface OnboardingRepository {

    fun getOnboardingQuestions(): List<OnboardingQuestion>?

    suspend fun uploadAnswers(userId: String)

    suspend fun fetchAnswers(userId: String): List<String>

    suspend fun saveAnswers(answers: Map<Int, List<String>>)
}
