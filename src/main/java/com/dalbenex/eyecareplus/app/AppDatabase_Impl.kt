package com.dalbenex.eyecareplus.app

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.ScreeningCheckResultDao
import unnamed.ScreeningCheckResultDao_Impl

/**
 * AppDatabase as the Room compiler generates it: the schema and identity hash of version 7 (the
 * screening results and the two guest tables).
 */
class AppDatabase_Impl : AppDatabase() {
    private val _screeningCheckResultDao: Lazy<ScreeningCheckResultDao> = lazy { ScreeningCheckResultDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(7) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `screening_check_results` (`check_number` INTEGER NOT NULL, `day_number` INTEGER NOT NULL, `completed_at` INTEGER NOT NULL, `comfort_rating` INTEGER NOT NULL, `symptom_ratings_json` TEXT NOT NULL, `consistency_days` INTEGER, `app_sessions_completed` INTEGER NOT NULL, `app_sessions_scheduled` INTEGER NOT NULL, `open_text_response` TEXT, `comfort_score` REAL NOT NULL, `symptom_score` REAL NOT NULL, `consistency_score` REAL, `eye_health_score` REAL, `ehs_band` TEXT, `is_complete` INTEGER NOT NULL, `partial_answers_json` TEXT, `partial_saved_at` INTEGER, `partial_open_text_json` TEXT, `behavioral_score` REAL, `workouts_completed` INTEGER, `workouts_expected` INTEGER, `active_days` INTEGER, `current_streak` INTEGER, `adherence_ratio` REAL, PRIMARY KEY(`check_number`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `guest_user_state` (`id` INTEGER NOT NULL, `hearts` INTEGER NOT NULL, `health_points` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `plan` TEXT NOT NULL, `favorite_trainings_csv` TEXT NOT NULL, `first_skip_at` INTEGER NOT NULL, `last_prompt_at` INTEGER DEFAULT NULL, `prompt_exposure_count` INTEGER NOT NULL DEFAULT 0, `has_shown_workout3_prompt` INTEGER NOT NULL DEFAULT 0, `has_shown_streak_milestone_prompt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `guest_workout_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_ms` INTEGER NOT NULL, `workout_plan` TEXT, `hearts_added` INTEGER NOT NULL, `health_points_added` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '319bb8c04fd1a5ff42ef9bca32c1ae48')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `screening_check_results`")
                db.execSQL("DROP TABLE IF EXISTS `guest_user_state`")
                db.execSQL("DROP TABLE IF EXISTS `guest_workout_history`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = LinkedHashMap<String, TableInfo.Column>()
                fun column(name: String, type: String, notNull: Boolean, primaryKey: Int = 0) {
                    columns[name] = TableInfo.Column(name, type, notNull, primaryKey, null, TableInfo.CREATED_FROM_ENTITY)
                }
                column("check_number", "INTEGER", true, 1)
                column("day_number", "INTEGER", true)
                column("completed_at", "INTEGER", true)
                column("comfort_rating", "INTEGER", true)
                column("symptom_ratings_json", "TEXT", true)
                column("consistency_days", "INTEGER", false)
                column("app_sessions_completed", "INTEGER", true)
                column("app_sessions_scheduled", "INTEGER", true)
                column("open_text_response", "TEXT", false)
                column("comfort_score", "REAL", true)
                column("symptom_score", "REAL", true)
                column("consistency_score", "REAL", false)
                column("eye_health_score", "REAL", false)
                column("ehs_band", "TEXT", false)
                column("is_complete", "INTEGER", true)
                column("partial_answers_json", "TEXT", false)
                column("partial_saved_at", "INTEGER", false)
                column("partial_open_text_json", "TEXT", false)
                column("behavioral_score", "REAL", false)
                column("workouts_completed", "INTEGER", false)
                column("workouts_expected", "INTEGER", false)
                column("active_days", "INTEGER", false)
                column("current_streak", "INTEGER", false)
                column("adherence_ratio", "REAL", false)
                val expected = TableInfo("screening_check_results", columns, HashSet(), HashSet())
                val existing = TableInfo.read(db, "screening_check_results")
                return if (expected == existing) RoomOpenHelper.ValidationResult(true, null)
                else RoomOpenHelper.ValidationResult(false, "screening_check_results(com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity).\n Expected:\n$expected\n Found:\n$existing")
            }
        }, "319bb8c04fd1a5ff42ef9bca32c1ae48", "77a09f581875c83b7747f393945e28ed")
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(_openCallback).build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "screening_check_results", "guest_user_state", "guest_workout_history")

    override fun clearAllTables() {
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            beginTransaction()
            _db.execSQL("DELETE FROM `screening_check_results`")
            _db.execSQL("DELETE FROM `guest_user_state`")
            _db.execSQL("DELETE FROM `guest_workout_history`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) _db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        hashMapOf(ScreeningCheckResultDao::class.java to emptyList())

    override fun primaryDao(): ScreeningCheckResultDao = _screeningCheckResultDao.value
}
