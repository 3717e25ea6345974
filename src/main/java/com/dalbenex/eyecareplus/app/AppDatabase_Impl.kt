package com.dalbenex.eyecareplus.app

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import unnamed.AppDatabaseOpenDelegate
import unnamed.ScreeningCheckResultDao
import unnamed.ScreeningCheckResultDao_Impl

/**
 * AppDatabase as the Room compiler generates it; AppDatabaseOpenDelegate holds the schema and
 * identity hash of version 7 (the screening results and the two guest tables).
 */
class AppDatabase_Impl : AppDatabase() {
    private val _screeningCheckResultDao: Lazy<ScreeningCheckResultDao> = lazy { ScreeningCheckResultDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "screening_check_results", "guest_user_state", "guest_workout_history")

    override fun clearAllTables() {
        performClear(false, "screening_check_results", "guest_user_state", "guest_workout_history")
    }

    /** What the open delegate's onOpen calls. */
    fun internalInitialize(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun primaryDao(): ScreeningCheckResultDao = _screeningCheckResultDao.value
}
