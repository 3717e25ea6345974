/*
 * Declares the one suspend operation for sending an input answer remotely.
 */
package com.dalbenex.eyecareplus.questions

interface QuestionAnswersRemoteDatasource {
    suspend fun setAnswer(inputAnswer: InputAnswer)
}
