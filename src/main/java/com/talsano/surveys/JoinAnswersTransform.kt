/*
 * Turns one survey answer into display text, optionally followed by its comment.
 */
package com.talsano.surveys

import com.talsano.surveys.infrastructure.network.SurveyAnswer

private class JoinAnswersTransform(val includeInputFields: Boolean) : (SurveyAnswer) -> CharSequence {
    override fun invoke(answer: SurveyAnswer): CharSequence {
        if (includeInputFields) {
            val comment = answer.comment
            // Example: answer "Yes" with comment "late" gives "Yes: late"; a null comment adds
            // nothing.
            return "${answer.answer ?: ""}${if (comment != null) ": $comment" else ""}"
        } else {
            return answer.answer ?: ""
        }
    }
}
