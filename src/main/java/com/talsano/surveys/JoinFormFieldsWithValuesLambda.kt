/*
 * Renders a survey answer as its answer type, a colon and a space, then its content.
 */
package com.talsano.surveys

import com.talsano.surveys.infrastructure.network.SurveyAnswer

object JoinFormFieldsWithValuesLambda : (SurveyAnswer) -> CharSequence {
    override fun invoke(it: SurveyAnswer): CharSequence {
        return "${it.answerType}: ${it.content}"
    }
}
