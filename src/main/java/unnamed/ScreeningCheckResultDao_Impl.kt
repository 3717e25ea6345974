/*
 * Implements ScreeningCheckResultDao directly against a RoomDatabase. Writes go through
 * CoroutinesRoom.execute with the transaction flag set: insert uses a prepared INSERT OR REPLACE
 * adapter, and deleteByCheckNumber uses a shared DELETE statement, each wrapped in begin, mark
 * successful and end. Every read goes through queryList, which acquires a RoomSQLiteQuery, binds
 * the optional check number, walks the cursor row by row through toEntity, and frees the cursor
 * and statement in finally. The nullable bind helpers turn a null value into SQL NULL.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity
import java.util.concurrent.Callable

/**
 * Room's implementation of ScreeningCheckResultDao, in the form the Room compiler generates (the
 * build runs no annotation processor).
 */
class ScreeningCheckResultDao_Impl(private val __db: RoomDatabase) : ScreeningCheckResultDao {
    /**
     * With INSERT OR REPLACE, an insert that conflicts with an existing row overwrites that row
     * instead of failing, which matches the REPLACE strategy declared on the interface.
     */
    private val __insertionAdapterOfScreeningCheckResultEntity =
        object : EntityInsertionAdapter<ScreeningCheckResultEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `screening_check_results` (`check_number`,`day_number`,`completed_at`,`comfort_rating`,`symptom_ratings_json`,`consistency_days`,`app_sessions_completed`,`app_sessions_scheduled`,`open_text_response`,`comfort_score`,`symptom_score`,`consistency_score`,`eye_health_score`,`ehs_band`,`is_complete`,`partial_answers_json`,`partial_saved_at`,`partial_open_text_json`,`behavioral_score`,`workouts_completed`,`workouts_expected`,`active_days`,`current_streak`,`adherence_ratio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Positions 1 to 24 follow the column list in createQuery, so adding or reordering a
            // column means changing both places, or values land in the wrong column. Int fields
            // are widened to Long and Float fields to Double because the statement binds only
            // those types.
            override fun bind(statement: SupportSQLiteStatement, entity: ScreeningCheckResultEntity) {
                statement.bindLong(1, entity.checkNumber.toLong())
                statement.bindLong(2, entity.dayNumber.toLong())
                statement.bindLong(3, entity.completedAt)
                statement.bindLong(4, entity.comfortRating.toLong())
                statement.bindString(5, entity.symptomRatingsJson)
                statement.bindLongOrNull(6, entity.consistencyDays?.toLong())
                statement.bindLong(7, entity.appSessionsCompleted.toLong())
                statement.bindLong(8, entity.appSessionsScheduled.toLong())
                statement.bindStringOrNull(9, entity.openTextResponse)
                statement.bindDouble(10, entity.comfortScore.toDouble())
                statement.bindDouble(11, entity.symptomScore.toDouble())
                statement.bindDoubleOrNull(12, entity.consistencyScore?.toDouble())
                statement.bindDoubleOrNull(13, entity.eyeHealthScore?.toDouble())
                statement.bindStringOrNull(14, entity.ehsBand)
                // Booleans are stored as 1 or 0, which the is_complete = 1 and is_complete = 0
                // queries and the non-zero test in toEntity rely on.
                statement.bindLong(15, if (entity.isComplete) 1L else 0L)
                statement.bindStringOrNull(16, entity.partialAnswersJson)
                statement.bindLongOrNull(17, entity.partialSavedAt)
                statement.bindStringOrNull(18, entity.partialOpenTextJson)
                statement.bindDoubleOrNull(19, entity.behavioralScore?.toDouble())
                statement.bindLongOrNull(20, entity.workoutsCompleted?.toLong())
                statement.bindLongOrNull(21, entity.workoutsExpected?.toLong())
                statement.bindLongOrNull(22, entity.activeDays?.toLong())
                statement.bindLongOrNull(23, entity.currentStreak?.toLong())
                statement.bindDoubleOrNull(24, entity.adherenceRatio?.toDouble())
            }
        }

    /**
     * The DELETE is compiled once; acquire and release hand the same statement to one caller at a
     * time.
     */
    private val __preparedStmtOfDeleteByCheckNumber = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM screening_check_results WHERE check_number = ?"
    }

    override suspend fun insert(entity: ScreeningCheckResultEntity) {
        // The true flag is Room's inTransaction argument for this write.
        CoroutinesRoom.execute(__db, true, Callable {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, so a failed write leaves the table as it was.
            __db.beginTransaction()
            try {
                __insertionAdapterOfScreeningCheckResultEntity.insert(entity)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun deleteByCheckNumber(checkNumber: Int) {
        CoroutinesRoom.execute(__db, true, Callable {
            // The check number is bound before the transaction starts. The outer finally returns
            // the statement even if the delete throws.
            val _stmt = __preparedStmtOfDeleteByCheckNumber.acquire()
            _stmt.bindLong(1, checkNumber.toLong())
            try {
                __db.beginTransaction()
                try {
                    // Deleting a check number that has no row changes nothing and raises no error;
                    // the returned row count is ignored.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteByCheckNumber.release(_stmt)
            }
        })
    }

    /**
     * LIMIT 1 keeps the list to at most one element, so firstOrNull yields that row or null.
     */
    override suspend fun getByCheckNumber(checkNumber: Int): ScreeningCheckResultEntity? =
        queryList("SELECT * FROM screening_check_results WHERE check_number = ? LIMIT 1", checkNumber).firstOrNull()

    override suspend fun getAll(): List<ScreeningCheckResultEntity> =
        queryList("SELECT * FROM screening_check_results ORDER BY check_number ASC", null)

    override suspend fun getCompleted(): List<ScreeningCheckResultEntity> =
        queryList("SELECT * FROM screening_check_results WHERE is_complete = 1 ORDER BY check_number ASC", null)

    override suspend fun getPartialCheck(): ScreeningCheckResultEntity? =
        queryList("SELECT * FROM screening_check_results WHERE is_complete = 0 AND partial_answers_json IS NOT NULL ORDER BY check_number ASC LIMIT 1", null).firstOrNull()

    private suspend fun queryList(sql: String, checkNumber: Int?): List<ScreeningCheckResultEntity> {
        // The argument count is 1 only when a check number is given; the SQL passed with null has
        // no placeholder. For example, getByCheckNumber(3) acquires the statement with one
        // argument and binds 3 at index 1.
        val _statement = RoomSQLiteQuery.acquire(sql, if (checkNumber == null) 0 else 1)
        if (checkNumber != null) _statement.bindLong(1, checkNumber.toLong())
        // Runs the read outside a transaction and with no cancellation signal.
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val _cursor = query(__db, _statement, false, null)
            try {
                // The list is sized from the cursor's row count; a query with no rows yields an
                // empty list, never null.
                val _result = ArrayList<ScreeningCheckResultEntity>(_cursor.count)
                while (_cursor.moveToNext()) _result.add(_cursor.toEntity())
                _result
            } finally {
                // Because the cursor is closed and the statement released in finally, an exception
                // thrown while mapping a row in toEntity still frees both.
                _cursor.close()
                _statement.release()
            }
        })
    }

    private fun Cursor.toEntity(): ScreeningCheckResultEntity {
        // getColumnIndexOrThrow throws when a named column is absent, so a schema mismatch fails
        // on the first row rather than reading from a wrong index.
        fun i(name: String) = getColumnIndexOrThrow(this, name)
        // Nullable columns are tested with isNull first, since the typed getters would return a
        // number rather than null for a NULL cell.
        fun intOrNull(name: String) = i(name).let { if (isNull(it)) null else getInt(it) }
        fun floatOrNull(name: String) = i(name).let { if (isNull(it)) null else getFloat(it) }
        fun stringOrNull(name: String) = i(name).let { if (isNull(it)) null else getString(it) }
        // isComplete is true for any non-zero is_complete, mirroring the 1 or 0 written by bind.
        // partialSavedAt is the only nullable Long and is read inline.
        return ScreeningCheckResultEntity(
            checkNumber = getInt(i("check_number")),
            dayNumber = getInt(i("day_number")),
            completedAt = getLong(i("completed_at")),
            comfortRating = getInt(i("comfort_rating")),
            symptomRatingsJson = getString(i("symptom_ratings_json")),
            consistencyDays = intOrNull("consistency_days"),
            appSessionsCompleted = getInt(i("app_sessions_completed")),
            appSessionsScheduled = getInt(i("app_sessions_scheduled")),
            openTextResponse = stringOrNull("open_text_response"),
            comfortScore = getFloat(i("comfort_score")),
            symptomScore = getFloat(i("symptom_score")),
            consistencyScore = floatOrNull("consistency_score"),
            eyeHealthScore = floatOrNull("eye_health_score"),
            ehsBand = stringOrNull("ehs_band"),
            isComplete = getInt(i("is_complete")) != 0,
            partialAnswersJson = stringOrNull("partial_answers_json"),
            partialSavedAt = i("partial_saved_at").let { if (isNull(it)) null else getLong(it) },
            partialOpenTextJson = stringOrNull("partial_open_text_json"),
            behavioralScore = floatOrNull("behavioral_score"),
            workoutsCompleted = intOrNull("workouts_completed"),
            workoutsExpected = intOrNull("workouts_expected"),
            activeDays = intOrNull("active_days"),
            currentStreak = intOrNull("current_streak"),
            adherenceRatio = floatOrNull("adherence_ratio"),
        )
    }

    /**
     * These helpers bind SQL NULL for a null value and the typed value otherwise; the insertion
     * adapter uses them for every nullable field.
     */
    private fun SupportSQLiteStatement.bindLongOrNull(index: Int, value: Long?) =
        if (value == null) bindNull(index) else bindLong(index, value)

    private fun SupportSQLiteStatement.bindDoubleOrNull(index: Int, value: Double?) =
        if (value == null) bindNull(index) else bindDouble(index, value)

    private fun SupportSQLiteStatement.bindStringOrNull(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)
}
