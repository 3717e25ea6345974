/*
 * Renders a matrix answer as group and column, optionally with its comment in parentheses.
 */
package com.talsano.surveys

import com.talsano.surveys.infrastructure.network.SurveyAnswer

class JoinMatrixGroupsWithColumnsLambda constructor(private val includeInputFields: Boolean) : (SurveyAnswer) -> CharSequence {
    override fun invoke(surveyAnswer: SurveyAnswer): CharSequence {
        val mappedComment = if (includeInputFields) {
            surveyAnswer.comment?.let {
                " ($it)"
            }
        } else {
            null
        }.orEmpty()
        // Example: group "Taste", column "Good" and comment "sweet" give "Taste: Good (sweet)".
        return "${surveyAnswer.matrixGroupName}: " + "${surveyAnswer.matrixColumnName}$mappedComment"
    }
}
