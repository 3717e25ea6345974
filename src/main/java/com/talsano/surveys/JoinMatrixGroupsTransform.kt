/*
 * Renders a matrix survey answer as "group: column", optionally with its comment.
 */
package com.talsano.surveys

import com.talsano.surveys.infrastructure.network.SurveyAnswer

private class JoinMatrixGroupsTransform(val includeInputFields: Boolean) : (SurveyAnswer) -> CharSequence {
    override fun invoke(answer: SurveyAnswer): CharSequence {
        // Comment "x" becomes " (x)"; a null comment or a false flag leaves this empty.
        val bracketsPart = answer.comment?.takeIf { includeInputFields }?.let {" ($it)"} ?: ""
        return "${answer.matrixGroupName}: ${answer.matrixColumnName}$bracketsPart"
    }
}
