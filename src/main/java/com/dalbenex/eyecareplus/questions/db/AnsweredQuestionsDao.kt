/*
 * Room DAO that saves answered-question rows and reads all of them back, fulfilling the
 * AnsweredQuestionsDataSource contract through annotations.
 */
package com.dalbenex.eyecareplus.questions.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AnsweredQuestionsDao: AnsweredQuestionsDataSource {

    @Insert
    override suspend fun insert(answeredQuestion: AnsweredQuestionsEntity)

    @Query("SELECT * FROM answeredQuestions")
    override suspend fun getAnsweredQuestions(): List<AnsweredQuestionsEntity>
}
