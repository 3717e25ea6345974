/*
 * Gives Room the schema for a three-table database at version 7. createAllTables builds the
 * screening results, guest state and guest workout history tables, then stamps room_master_table
 * with the identity hash passed to the constructor. onValidateSchema rebuilds the same schema as
 * TableInfo objects and compares each one with what the live connection reports, table by table.
 * The remaining callbacks add work only on open, where the connection goes to the owning database,
 * and after migration.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.dalbenex.eyecareplus.app.AppDatabase_Impl;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/// A delegate for the AppDatabase open/migrate/create callbacks.
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The owning database implementation; only onOpen uses it, to run internalInitialize on the
     * newly opened connection.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // Passes schema version 7, the current identity hash and a legacy hash to Room, which
        // checks them against the hash stored in room_master_table when an existing file is
        // opened; the first string must stay identical to the literal inserted at the end of
        // createAllTables.
        super(7, "319bb8c04fd1a5ff42ef9bca32c1ae48", "770be3c589f9a0be163dce5dab2e2b2f");
        this.database = database;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this where the tables already exist leaves
     * them untouched instead of failing. Each column name, type, NOT NULL and DEFAULT here must
     * match the TableInfo.Column entries in onValidateSchema, or validation reports a mismatch.
     */
    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Each callback rejects a null connection with an exception before touching the database.
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Only check_number is the primary key, so there is one row per check number; columns
        // without NOT NULL, such as consistency_days or eye_health_score, are declared with
        // notNull false in validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `screening_check_results` (`check_number` INTEGER NOT NULL, `day_number` INTEGER NOT NULL, `completed_at` INTEGER NOT NULL, `comfort_rating` INTEGER NOT NULL, `symptom_ratings_json` TEXT NOT NULL, `consistency_days` INTEGER, `app_sessions_completed` INTEGER NOT NULL, `app_sessions_scheduled` INTEGER NOT NULL, `open_text_response` TEXT, `comfort_score` REAL NOT NULL, `symptom_score` REAL NOT NULL, `consistency_score` REAL, `eye_health_score` REAL, `ehs_band` TEXT, `is_complete` INTEGER NOT NULL, `partial_answers_json` TEXT, `partial_saved_at` INTEGER, `partial_open_text_json` TEXT, `behavioral_score` REAL, `workouts_completed` INTEGER, `workouts_expected` INTEGER, `active_days` INTEGER, `current_streak` INTEGER, `adherence_ratio` REAL, PRIMARY KEY(`check_number`))");
        // Only the last four columns carry DEFAULT clauses, and validation expects the same
        // defaults as the strings "NULL" and "0".
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `guest_user_state` (`id` INTEGER NOT NULL, `hearts` INTEGER NOT NULL, `health_points` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `plan` TEXT NOT NULL, `favorite_trainings_csv` TEXT NOT NULL, `first_skip_at` INTEGER NOT NULL, `last_prompt_at` INTEGER DEFAULT NULL, `prompt_exposure_count` INTEGER NOT NULL DEFAULT 0, `has_shown_workout3_prompt` INTEGER NOT NULL DEFAULT 0, `has_shown_streak_milestone_prompt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids that only grow and never reuse the ids of
        // deleted rows; the inline PRIMARY KEY on id is what validation records as key position 1.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `guest_workout_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp_ms` INTEGER NOT NULL, `workout_plan` TEXT, `hearts_added` INTEGER NOT NULL, `health_points_added` INTEGER NOT NULL)");
        // Room's bookkeeping table is not among the tables removed by dropAllTables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running this again
        // overwrites the stored hash instead of failing on the key.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '319bb8c04fd1a5ff42ef9bca32c1ae48')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Drops only the three entity tables, each guarded by IF EXISTS so a missing table is
        // skipped; room_master_table survives and the next createAllTables rewrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `screening_check_results`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `guest_user_state`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `guest_workout_history`");
    }

    /**
     * Nothing runs after creation beyond the null check; all table setup lives in createAllTables.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // All open-time work is handed to the owning database, which receives the same connection.
        this.database.internalInitialize(connection);
    }

    /**
     * No work is needed before migrations run; only the null check happens.
     */
    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // After migrations finish, Room's DBUtil removes any leftover full-text-search sync
        // triggers from the connection.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        // Column arguments are name, declared type, notNull, primary-key position (1 for the sole
        // key column, 0 otherwise), default value as SQL text or null, and 1 to mark the column as
        // coming from the entity.
        columns.put("check_number", new TableInfo.Column("check_number", "INTEGER", true, 1, null, 1));
        columns.put("day_number", new TableInfo.Column("day_number", "INTEGER", true, 0, null, 1));
        columns.put("completed_at", new TableInfo.Column("completed_at", "INTEGER", true, 0, null, 1));
        columns.put("comfort_rating", new TableInfo.Column("comfort_rating", "INTEGER", true, 0, null, 1));
        columns.put("symptom_ratings_json", new TableInfo.Column("symptom_ratings_json", "TEXT", true, 0, null, 1));
        // notNull false matches the absence of NOT NULL in the CREATE statement; changing only one
        // side makes validation fail.
        columns.put("consistency_days", new TableInfo.Column("consistency_days", "INTEGER", false, 0, null, 1));
        columns.put("app_sessions_completed", new TableInfo.Column("app_sessions_completed", "INTEGER", true, 0, null, 1));
        columns.put("app_sessions_scheduled", new TableInfo.Column("app_sessions_scheduled", "INTEGER", true, 0, null, 1));
        columns.put("open_text_response", new TableInfo.Column("open_text_response", "TEXT", false, 0, null, 1));
        columns.put("comfort_score", new TableInfo.Column("comfort_score", "REAL", true, 0, null, 1));
        columns.put("symptom_score", new TableInfo.Column("symptom_score", "REAL", true, 0, null, 1));
        columns.put("consistency_score", new TableInfo.Column("consistency_score", "REAL", false, 0, null, 1));
        columns.put("eye_health_score", new TableInfo.Column("eye_health_score", "REAL", false, 0, null, 1));
        columns.put("ehs_band", new TableInfo.Column("ehs_band", "TEXT", false, 0, null, 1));
        columns.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, 1));
        columns.put("partial_answers_json", new TableInfo.Column("partial_answers_json", "TEXT", false, 0, null, 1));
        columns.put("partial_saved_at", new TableInfo.Column("partial_saved_at", "INTEGER", false, 0, null, 1));
        columns.put("partial_open_text_json", new TableInfo.Column("partial_open_text_json", "TEXT", false, 0, null, 1));
        columns.put("behavioral_score", new TableInfo.Column("behavioral_score", "REAL", false, 0, null, 1));
        columns.put("workouts_completed", new TableInfo.Column("workouts_completed", "INTEGER", false, 0, null, 1));
        columns.put("workouts_expected", new TableInfo.Column("workouts_expected", "INTEGER", false, 0, null, 1));
        columns.put("active_days", new TableInfo.Column("active_days", "INTEGER", false, 0, null, 1));
        columns.put("current_streak", new TableInfo.Column("current_streak", "INTEGER", false, 0, null, 1));
        columns.put("adherence_ratio", new TableInfo.Column("adherence_ratio", "REAL", false, 0, null, 1));
        // Empty foreign key and index sets declare that the table has neither, and
        // TableInfo.equals compares them along with the name and columns.
        Set foreignKeys = new LinkedHashSet();
        Set indices = new LinkedHashSet();
        TableInfo infoScreening = new TableInfo("screening_check_results", columns, foreignKeys, indices);
        // TableInfo.read inspects the live table through the connection, so this reflects what the
        // file actually contains.
        TableInfo existingScreening = TableInfo.read(connection, "screening_check_results");
        // Tables are checked in order and the first mismatch returns at once, leaving later tables
        // unchecked; the message carries both the expected and the found description.
        if (!infoScreening.equals(existingScreening)) {
            return new ValidationResult(false, "screening_check_results(com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity).\n Expected:\n" + infoScreening + "\n Found:\n" + existingScreening);
        }
        Map<String, TableInfo.Column> guestColumns = new LinkedHashMap<>();
        guestColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        guestColumns.put("hearts", new TableInfo.Column("hearts", "INTEGER", true, 0, null, 1));
        guestColumns.put("health_points", new TableInfo.Column("health_points", "INTEGER", true, 0, null, 1));
        guestColumns.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, 1));
        guestColumns.put("plan", new TableInfo.Column("plan", "TEXT", true, 0, null, 1));
        guestColumns.put("favorite_trainings_csv", new TableInfo.Column("favorite_trainings_csv", "TEXT", true, 0, null, 1));
        guestColumns.put("first_skip_at", new TableInfo.Column("first_skip_at", "INTEGER", true, 0, null, 1));
        // Defaults are compared as SQL text: "NULL" here stands for DEFAULT NULL, unlike the Java
        // null used for columns that have no DEFAULT clause.
        guestColumns.put("last_prompt_at", new TableInfo.Column("last_prompt_at", "INTEGER", false, 0, "NULL", 1));
        // The counter and flag columns default to "0", matching DEFAULT 0, so rows inserted
        // without them start at zero.
        guestColumns.put("prompt_exposure_count", new TableInfo.Column("prompt_exposure_count", "INTEGER", true, 0, "0", 1));
        guestColumns.put("has_shown_workout3_prompt", new TableInfo.Column("has_shown_workout3_prompt", "INTEGER", true, 0, "0", 1));
        guestColumns.put("has_shown_streak_milestone_prompt", new TableInfo.Column("has_shown_streak_milestone_prompt", "INTEGER", true, 0, "0", 1));
        Set guestForeignKeys = new LinkedHashSet();
        Set guestIndices = new LinkedHashSet();
        TableInfo infoGuest = new TableInfo("guest_user_state", guestColumns, guestForeignKeys, guestIndices);
        TableInfo existingGuest = TableInfo.read(connection, "guest_user_state");
        if (!infoGuest.equals(existingGuest)) {
            return new ValidationResult(false, "guest_user_state(com.dalbenex.eyecareplus.guest.GuestUserStateEntity).\n Expected:\n" + infoGuest + "\n Found:\n" + existingGuest);
        }
        Map<String, TableInfo.Column> guestHistoryColumns = new LinkedHashMap<>();
        // id is the only primary key column, at position 1, matching the inline PRIMARY KEY
        // AUTOINCREMENT declaration.
        guestHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        guestHistoryColumns.put("timestamp_ms", new TableInfo.Column("timestamp_ms", "INTEGER", true, 0, null, 1));
        guestHistoryColumns.put("workout_plan", new TableInfo.Column("workout_plan", "TEXT", false, 0, null, 1));
        guestHistoryColumns.put("hearts_added", new TableInfo.Column("hearts_added", "INTEGER", true, 0, null, 1));
        guestHistoryColumns.put("health_points_added", new TableInfo.Column("health_points_added", "INTEGER", true, 0, null, 1));
        Set guestHistoryForeignKeys = new LinkedHashSet();
        Set guestHistoryIndices = new LinkedHashSet();
        TableInfo infoHistory = new TableInfo("guest_workout_history", guestHistoryColumns, guestHistoryForeignKeys, guestHistoryIndices);
        TableInfo existingHistory = TableInfo.read(connection, "guest_workout_history");
        if (!infoHistory.equals(existingHistory)) {
            return new ValidationResult(false, "guest_workout_history(com.dalbenex.eyecareplus.guest.GuestWorkoutHistoryEntity).\n Expected:\n" + infoHistory + "\n Found:\n" + existingHistory);
        }
        // Reached only when all three tables match; a valid result carries no message.
        return new ValidationResult(true, null);
    }
}
