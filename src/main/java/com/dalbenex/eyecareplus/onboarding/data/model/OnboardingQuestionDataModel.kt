/*
 * Groups an onboarding question's id and name with its per-language versions.
 */
package com.dalbenex.eyecareplus.onboarding.data.model

data class OnboardingQuestionDataModel(
    val id: Int,
    val name: String,
    val localizations: List<OnboardingLocalizedQuestion>
)
