/*
 * Implements the answered-questions DAO on a RoomDatabase. A prebuilt insert adapter binds each
 * entity into a fixed INSERT statement, and the read path prepares a SELECT, maps every row into
 * an entity and then closes the statement. Both methods run through performSuspending: the insert
 * passes read-only false and in-transaction true, and the read passes the reverse.
 */
package com.dalbenex.eyecareplus.questions.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AnsweredQuestionsDao_Impl(
  __db: RoomDatabase,
) : AnsweredQuestionsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAnsweredQuestionsEntity: EntityInsertAdapter<AnsweredQuestionsEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAnsweredQuestionsEntity = object :
        EntityInsertAdapter<AnsweredQuestionsEntity>() {
      // INSERT OR ABORT makes a constraint violation fail the statement with an error; nullif(?,
      // 0) writes NULL instead of 0 into _id.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `answeredQuestions` (`question_id`,`_id`) VALUES (?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: AnsweredQuestionsEntity) {
        statement.bindLong(1, entity.questionId)
        // Binding order matches the placeholders, question_id first and then _id, so an entity
        // whose _id is 0 is written with a NULL id.
        statement.bindLong(2, entity._id)
      }
    }
  }

  public override suspend fun insert(answeredQuestion: AnsweredQuestionsEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnsweredQuestionsEntity.insert(_connection, answeredQuestion)
  }

  public override suspend fun getAnsweredQuestions(): List<AnsweredQuestionsEntity> {
    val _sql: String = "SELECT * FROM answeredQuestions"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping; a missing column throws
        // instead of reading the wrong data.
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _result: MutableList<AnsweredQuestionsEntity> = mutableListOf()
        // Each step() moves to the next row and returns false after the last one, so an empty
        // table yields an empty list.
        while (_stmt.step()) {
          val _item: AnsweredQuestionsEntity
          val _tmpQuestionId: Long
          _tmpQuestionId = _stmt.getLong(_columnIndexOfQuestionId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = AnsweredQuestionsEntity(_tmpQuestionId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
