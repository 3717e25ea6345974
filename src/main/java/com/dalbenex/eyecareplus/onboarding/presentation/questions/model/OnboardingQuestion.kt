package com.dalbenex.eyecareplus.onboarding.presentation.questions.model

/**
 * One onboarding question in the device's language, as the repository builds it.
 */
data class OnboardingQuestion(
    val id: Int,
    val name: String,
    val beginningOfAnswer: String,
    val options: List<String>,
    val question: String,
)
