/*
 * Holds one language's text for an onboarding question; Gson maps the JSON key beginning_of_answer
 * to beginningOfAnswer.
 */
package com.dalbenex.eyecareplus.onboarding.data.model

import com.google.gson.annotations.SerializedName

data class OnboardingLocalizedQuestion(
    @SerializedName("beginning_of_answer")
    val beginningOfAnswer: String,
    val language: String,
    val options: List<String>,
    val question: String
)
