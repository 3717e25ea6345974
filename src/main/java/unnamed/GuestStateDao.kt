/*
 * Stores a guest's progress in its own SQLite file, guest_state.db. It has a state table, read
 * only at id 0, and a workout history table, read oldest first. Both tables are created on first
 * open, and version 1 has no upgrade steps. Reads map columns by name into the guest entity types,
 * turning nullable columns into Kotlin nulls and 0 or 1 integers into booleans. The two clear
 * methods empty each table separately.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dalbenex.eyecareplus.guest.GuestUserStateEntity
import com.dalbenex.eyecareplus.guest.GuestWorkoutHistoryEntity

/**
 * The guest progress kept on the device before sign-in: one state row (id 0) and the workout
 * history of the guest sessions, in the app database's guest tables.
 */
class GuestStateDao(context: Context) : SQLiteOpenHelper(context, "guest_state.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // In this table only last_prompt_at allows NULL, and the three later columns default to 0
        // when an insert leaves them out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `guest_user_state` (`id` INTEGER NOT NULL, `hearts` INTEGER NOT NULL, `health_points` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `plan` TEXT NOT NULL, `favorite_trainings_csv` TEXT NOT NULL, `first_skip_at` INTEGER NOT NULL, `last_prompt_at` INTEGER DEFAULT NULL, `prompt_exposure_count` INTEGER NOT NULL DEFAULT 0, `has_shown_workout3_prompt` INTEGER NOT NULL DEFAULT 0, `has_shown_streak_milestone_prompt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // Ids are assigned by AUTOINCREMENT, and workout_plan is the only nullable column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `guest_workout_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_ms` INTEGER NOT NULL, `workout_plan` TEXT, `hearts_added` INTEGER NOT NULL, `health_points_added` INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Same result as getGuestUserState, which is null when no row has id 0.
     */
    fun load(): GuestUserStateEntity? = getGuestUserState()

    fun getGuestUserState(): GuestUserStateEntity? =
        readableDatabase.rawQuery("SELECT * FROM guest_user_state WHERE id = 0 LIMIT 1", null).use { c ->
            if (!c.moveToFirst()) return null
            // This looks each column up by name, and getColumnIndexOrThrow throws
            // IllegalArgumentException if the column is missing.
            fun int(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
            // This is checked with isNull so that a stored NULL comes back as null rather than as
            // a number.
            val lastPromptIndex = c.getColumnIndexOrThrow("last_prompt_at")
            GuestUserStateEntity(
                int("id"), int("hearts"), int("health_points"), int("goal"),
                c.getString(c.getColumnIndexOrThrow("plan")),
                c.getString(c.getColumnIndexOrThrow("favorite_trainings_csv")),
                c.getLong(c.getColumnIndexOrThrow("first_skip_at")),
                if (c.isNull(lastPromptIndex)) null else c.getLong(lastPromptIndex),
                int("prompt_exposure_count"), int("has_shown_workout3_prompt") != 0, int("has_shown_streak_milestone_prompt") != 0,
            )
        }

    /**
     * Returns every history row sorted by timestamp_ms ascending, or an empty list when the table
     * has no rows.
     */
    fun getHistory(): List<GuestWorkoutHistoryEntity> =
        readableDatabase.rawQuery("SELECT * FROM guest_workout_history ORDER BY timestamp_ms ASC", null).use { c ->
            val history = ArrayList<GuestWorkoutHistoryEntity>()
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops at the end.
            while (c.moveToNext()) {
                val planIndex = c.getColumnIndexOrThrow("workout_plan")
                history.add(
                    GuestWorkoutHistoryEntity(
                        c.getInt(c.getColumnIndexOrThrow("id")), c.getLong(c.getColumnIndexOrThrow("timestamp_ms")),
                        if (c.isNull(planIndex)) null else c.getString(planIndex),
                        c.getInt(c.getColumnIndexOrThrow("hearts_added")), c.getInt(c.getColumnIndexOrThrow("health_points_added")),
                    )
                )
            }
            // The list is the value of use, so the cursor is closed before it is returned.
            history
        }

    /**
     * Deletes every state row, so load returns null until a new row is written.
     */
    fun clearUserState() = writableDatabase.execSQL("DELETE FROM guest_user_state")

    /**
     * Empties the whole workout history but leaves the state row as it is.
     */
    fun clearStreakEvents() = writableDatabase.execSQL("DELETE FROM guest_workout_history")
}
