/*
 * Declares suspend operations for storing answered questions, reading them back, and submitting an
 * input answer.
 */
package com.dalbenex.eyecareplus.questions

import com.dalbenex.eyecareplus.questions.db.AnsweredQuestionsEntity

interface AnsweredQuestionsRepository {
    suspend fun addAnsweredQuestion(answeredQuestion: AnsweredQuestionsEntity)
    suspend fun getAnsweredQuestions(): List<AnsweredQuestionsEntity>
    suspend fun addInputAnswer(inputAnswer: InputAnswer)
}
