/*
 * Records the id of an answered question; _id defaults to 0.
 */
package com.dalbenex.eyecareplus.questions.db

import androidx.annotation.Keep

@Keep
data class AnsweredQuestionsEntity(
	val questionId: Long,
	val _id: Long = 0
)
