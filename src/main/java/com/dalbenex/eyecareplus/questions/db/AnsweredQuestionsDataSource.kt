/*
 * Suspending contract for saving one answered question and loading all saved ones.
 */
package com.dalbenex.eyecareplus.questions.db

interface AnsweredQuestionsDataSource {

    suspend fun insert(answeredQuestion: AnsweredQuestionsEntity)

    suspend fun getAnsweredQuestions(): List<AnsweredQuestionsEntity>
}
