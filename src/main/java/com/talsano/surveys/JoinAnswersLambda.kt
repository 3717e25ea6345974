/*
 * Renders one survey answer as text, optionally followed by its comment.
 */
package com.talsano.surveys

import com.talsano.surveys.infrastructure.network.SurveyAnswer

class JoinAnswersLambda constructor(private val includeInputFields: Boolean) : (SurveyAnswer) -> CharSequence {
    override fun invoke(it: SurveyAnswer): CharSequence {
        val comment = it.comment
        // Example: answer "Yes" with comment "daily" gives "Yes: daily"; a null comment gives
        // "Yes".
        return if (includeInputFields) "${it.answer.orEmpty()}${comment?.let { comment -> ": $comment" } ?: ""}"
        else
            it.answer.orEmpty()
    }
}
