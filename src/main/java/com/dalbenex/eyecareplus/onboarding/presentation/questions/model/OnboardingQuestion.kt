package com.dalbenex.eyecareplus.onboarding.presentation.questions.model

/**
 * One onboarding question in the device's language, as the repository builds it. The screen
 * shows the question as its title and the beginning of the answer under it; analytics name it by
 * its name.
 */
data class OnboardingQuestion(
    val id: Int,
    val name: String,
    val beginningOfAnswer: String,
    val options: List<String>,
    val question: String,
) {
    val title: String get() = question
    val subtitle: String? get() = beginningOfAnswer
    val analyticsName: String get() = name
}
