/*
 * Routes question data between two stores, running each call on Dispatchers.IO inside the shared
 * safe-execution helpers. Answered-question entities are written to and read from the local data
 * source only, while input answers go only to the remote data source; the two paths share no
 * state.
 */
package com.dalbenex.eyecareplus.questions

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafelyWithContext
import com.dalbenex.eyecareplus.app.common.data.utils.runSafelyWithContext
import com.dalbenex.eyecareplus.questions.db.AnsweredQuestionsDataSource
import com.dalbenex.eyecareplus.questions.db.AnsweredQuestionsEntity
import kotlinx.coroutines.Dispatchers

class AnsweredQuestionsRepositoryImpl(
    private val localDataSource: AnsweredQuestionsDataSource,
    private val remoteDataSource: QuestionAnswersRemoteDatasource
) : AnsweredQuestionsRepository {

    /**
     * Answered questions are kept locally; nothing here sends them to the remote data source.
     */
    override suspend fun addAnsweredQuestion(answeredQuestion: AnsweredQuestionsEntity) {
        runSafelyWithContext(Dispatchers.IO) { localDataSource.insert(answeredQuestion) }
    }

    /**
     * A failed read gives an empty list.
     */
    override suspend fun getAnsweredQuestions(): List<AnsweredQuestionsEntity> =
        executeSafelyWithContext(Dispatchers.IO) { localDataSource.getAnsweredQuestions() } ?: emptyList()

    override suspend fun addInputAnswer(inputAnswer: InputAnswer) {
        // Input answers skip local storage and go only to the remote data source.
        runSafelyWithContext(Dispatchers.IO) { remoteDataSource.setAnswer(inputAnswer) }
    }
}
