package com.dalbenex.eyecareplus.questions

import com.dalbenex.eyecareplus.app.common.data.utils.executeSafelyWithContext
import com.dalbenex.eyecareplus.app.common.data.utils.runSafelyWithContext
import com.dalbenex.eyecareplus.questions.db.AnsweredQuestionsDataSource
import com.dalbenex.eyecareplus.questions.db.AnsweredQuestionsEntity

/**
 * Answered questions go only to the local data source, while input answers go only to the remote
 * one. No method here writes to both.
 */
class AnsweredQuestionsRepositoryImpl(
    private val localDataSource: AnsweredQuestionsDataSource,
    private val remoteDataSource: QuestionAnswersRemoteDatasource
) : AnsweredQuestionsRepository {

    override suspend fun addAnsweredQuestion(answeredQuestion: AnsweredQuestionsEntity) {
        runSafelyWithContext { localDataSource.insert(answeredQuestion) }
    }

    /**
     * Reads return whatever executeSafelyWithContext yields from the local source.
     */
    override suspend fun getAnsweredQuestions(): List<AnsweredQuestionsEntity> = executeSafelyWithContext { localDataSource.getAnsweredQuestions() }

    override suspend fun addInputAnswer(inputAnswer: InputAnswer) {
        runSafelyWithContext { remoteDataSource.setAnswer(inputAnswer) }
    }
}
