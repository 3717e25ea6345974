/*
 * Pairs a survey point to display with whether it was reached by navigating back.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.entities.survey.questions.SurveyPoint

internal data class SurveyPointDisplayRequest(
    val surveyPoint: SurveyPoint,
    val isNavigatingBack: Boolean,
)
