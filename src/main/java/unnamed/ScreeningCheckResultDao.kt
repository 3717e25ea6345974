/*
 * Declares Room's queries on the screening_check_results table as suspend functions to be called
 * from coroutines. The list reads return rows in ascending check_number order, and the single-row
 * reads return the first such row or null.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity

/**
 * One row per check number; insert replaces the row of the same check.
 */
@Dao
interface ScreeningCheckResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ScreeningCheckResultEntity)

    /**
     * Returns null when no row has that check number.
     */
    @Query("SELECT * FROM screening_check_results WHERE check_number = :checkNumber LIMIT 1")
    suspend fun getByCheckNumber(checkNumber: Int): ScreeningCheckResultEntity?

    @Query("SELECT * FROM screening_check_results ORDER BY check_number ASC")
    suspend fun getAll(): List<ScreeningCheckResultEntity>

    @Query("SELECT * FROM screening_check_results WHERE is_complete = 1 ORDER BY check_number ASC")
    suspend fun getCompleted(): List<ScreeningCheckResultEntity>

    /**
     * An unfinished check counts as partial only once partial_answers_json is set; when several
     * qualify, the lowest check number is returned.
     */
    @Query("SELECT * FROM screening_check_results WHERE is_complete = 0 AND partial_answers_json IS NOT NULL ORDER BY check_number ASC LIMIT 1")
    suspend fun getPartialCheck(): ScreeningCheckResultEntity?

    @Query("DELETE FROM screening_check_results WHERE check_number = :checkNumber")
    suspend fun deleteByCheckNumber(checkNumber: Int)
}
