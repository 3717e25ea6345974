package com.dalbenex.eyecareplus.app

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity
import unnamed.ScreeningCheckResultDao

/**
 * The app's Room database ("vision_up.db"), schema version 7. AppDatabase_Impl is its
 * implementation in the form the Room compiler generates.
 */
@Database(entities = [ScreeningCheckResultEntity::class], version = 7, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun primaryDao(): ScreeningCheckResultDao
}
