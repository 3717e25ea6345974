package com.dalbenex.eyecareplus.onboarding.data.mapper

import com.dalbenex.eyecareplus.onboarding.data.model.OnboardingQuestionDataModel
import com.dalbenex.eyecareplus.onboarding.presentation.questions.model.OnboardingQuestion
import java.util.Locale

fun OnboardingQuestionDataModel.toOnboardingQuestion(): OnboardingQuestion {
    // Only the language code is compared, so any region of a language matches its localization.
    val currentLanguage = Locale.getDefault().language

    //taking the localization for the preferred language. If it's not present,
    //fallback to the first localization.
    val localizedData = localizations.find {
        it.language == currentLanguage
    } ?: localizations.first()

    return OnboardingQuestion(
        id,
        name,
        localizedData.beginningOfAnswer,
        localizedData.options,
        localizedData.question
    )
}
