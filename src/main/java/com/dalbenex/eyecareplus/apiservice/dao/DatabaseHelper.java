/*
 * Owns the app's SQLite file: it creates the history, patient_conditions, workout, purchase,
 * app_item_settings and streak tables, seeds default settings rows, and migrates older schemas.
 * The constructor opens and closes a writable database straight away, so SQLiteOpenHelper runs
 * onCreate for a fresh install, or onUpgrade for an older stored version, before anything else
 * uses the helper. onUpgrade enters its switch at the stored version and falls through every later
 * case, so each case holds only the steps added since that version, and a device several versions
 * behind replays them all in order. A statement wrapped in a try reports its failure to
 * TrackingService and lets the remaining steps run; an unwrapped failure propagates out of the
 * upgrade.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppItem.Type;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column type fragments begin with a space so they can be appended directly after a column
     * name.
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String COMMA_SEP = ", ";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version on existing
     * installs; a device already at 17 matches no case in onUpgrade, so it reaches 18 without
     * running any step.
     */
    private static final int DATABASE_VERSION = 18;
    private static final String DATABASE_NAME = "eyecareplus.db";

    /**
     * The defaults here match the ALTER TABLE statements below (points and level 0, duration 1),
     * so fresh and upgraded databases fill missing values the same way.
     */
    private static final String SQL_CREATE_HISTORY =
            "CREATE TABLE IF NOT EXISTS history (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                    "type" + TEXT_TYPE + COMMA_SEP +
                    "id" + TEXT_TYPE + COMMA_SEP +
                    "path" + TEXT_TYPE + COMMA_SEP +
                    "result" + TEXT_TYPE + COMMA_SEP +
                    "points" + INTEGER_TYPE + " DEFAULT 0" + COMMA_SEP +
                    "level" + INTEGER_TYPE + " DEFAULT 0" + COMMA_SEP +
                    "hpoints" + TEXT_TYPE + COMMA_SEP +
                    "time" + INTEGER_TYPE + COMMA_SEP +
                    "duration" + INTEGER_TYPE + " DEFAULT 1" +
                    " )";
    /**
     * profile_id is part of this create statement, so on a table built by case 1 the ALTER in
     * cases 14 and 15 hits an existing column.
     */
    private static final String SQL_CREATE_PATIENT_CONDITIONS =
            "CREATE TABLE IF NOT EXISTS patient_conditions (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                    "nationality" + TEXT_TYPE + COMMA_SEP +
                    "age" + INTEGER_TYPE + COMMA_SEP +
                    "sex" + TEXT_TYPE + COMMA_SEP +
                    "diseases" + TEXT_TYPE + COMMA_SEP +
                    "profile_id" + TEXT_TYPE +
                    " )";
    /**
     * active_duration and regularity carry the same defaults, 18000 and -1, as
     * SQL_WORKOUT_ADD_ACTIVE_DURATION and SQL_WORKOUT_ADD_REGULARITY, so both routes give equal
     * rows.
     */
    private static final String SQL_CREATE_WORKOUT =
            "CREATE TABLE IF NOT EXISTS workout (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                    "plan" + TEXT_TYPE + COMMA_SEP +
                    "title" + TEXT_TYPE + COMMA_SEP +
                    "duration" + INTEGER_TYPE + COMMA_SEP +
                    "hpoints" + TEXT_TYPE + COMMA_SEP +
                    "items" + TEXT_TYPE + COMMA_SEP +
                    "done" + INTEGER_TYPE + COMMA_SEP +
                    "time" + INTEGER_TYPE + COMMA_SEP +
                    "active_duration" + INTEGER_TYPE + " DEFAULT 18000" + COMMA_SEP +
                    "regularity" + INTEGER_TYPE + " DEFAULT -1" +
                    " )";
    /**
     * IF NOT EXISTS turns the repeated runs of this statement in cases 4, 5 and 6 into no-ops once
     * the table exists, rather than errors.
     */
    private static final String SQL_CREATE_PURCHASE =
            "CREATE TABLE IF NOT EXISTS purchase (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id" + TEXT_TYPE + COMMA_SEP +
                    "type" + TEXT_TYPE + COMMA_SEP +
                    "path" + TEXT_TYPE + COMMA_SEP +
                    "hpoints" + TEXT_TYPE + COMMA_SEP +
                    "time" + INTEGER_TYPE +
                    " )";
    /**
     * No unique constraint covers name and path, so each seeding adds rows; cases 5 and 6 run
     * SQL_CLEAN_APPITEMSETTINGS before reseeding for that reason.
     */
    private static final String SQL_CREATE_APPITEMSETTINGS =
            "CREATE TABLE IF NOT EXISTS app_item_settings (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                    "name" + TEXT_TYPE + COMMA_SEP +
                    "path" + TEXT_TYPE + COMMA_SEP +
                    "value" + TEXT_TYPE +
                    " )";
    /**
     * Deletes every row of app_item_settings, not only seeded defaults, so any values stored
     * before the upgrade are replaced by the defaults.
     */
    private static final String SQL_CLEAN_APPITEMSETTINGS = "DELETE FROM app_item_settings";
    private static final String SQL_CREATE_STREAK =
            "CREATE TABLE IF NOT EXISTS streak (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT" + COMMA_SEP +
                    "day" + INTEGER_TYPE + COMMA_SEP +
                    "streak" + INTEGER_TYPE + " DEFAULT 0" + COMMA_SEP +
                    "completion" + INTEGER_TYPE + " DEFAULT 0" + COMMA_SEP +
                    "streak_day" + INTEGER_TYPE + " DEFAULT 0" +
                    " )";
    /**
     * Both type and path move to the SPRING_MOVE values, matched on the SPIRAL_MOVE path; the enum
     * values are concatenated into the SQL when the class loads.
     */
    private static final String SQL_SPIRAL_TO_SPRING_HISTORY =
            "UPDATE history SET type='" + AppItem.SPRING_MOVE.name() + "', " +
                    "path='" + AppItem.SPRING_MOVE.getPath() + "' WHERE " +
                    "path='" + AppItem.SPIRAL_MOVE.getPath() + "'";
    /**
     * items is text holding item names, so replace() rewrites every occurrence of the SPIRAL_MOVE
     * name in it; the LIKE filter only limits which rows are touched.
     */
    private static final String SQL_SPIRAL_TO_SPRING_WORKOUT =
            "UPDATE workout SET items=replace(items,'" + AppItem.SPIRAL_MOVE.name() + "', '" + AppItem.SPRING_MOVE.name() + "') WHERE " +
                    "items like '%" + AppItem.SPIRAL_MOVE.name() + "%'";
    private static final String SQL_WORKOUT_ADD_ACTIVE_DURATION = "ALTER TABLE workout ADD COLUMN active_duration INTEGER DEFAULT 18000";
    private static final String SQL_WORKOUT_ADD_REGULARITY = "ALTER TABLE workout ADD COLUMN regularity INTEGER DEFAULT -1";
    /**
     * Overwrites result with the text '350' on every COMMITMENT history row, whatever it held
     * before.
     */
    private static final String SQL_UPDATE_COMMITMENT_HISTORY = "UPDATE history SET result = '350' WHERE path = '" + AppItem.COMMITMENT.getPath() + "'";
    private static final String SQL_HISTORY_ADD_POINTS = "ALTER TABLE history ADD COLUMN points INTEGER DEFAULT 0";
    private static final String SQL_HISTORY_ADD_LEVEL = "ALTER TABLE history ADD COLUMN level INTEGER DEFAULT 0";
    private static final String SQL_HISTORY_ADD_DURATION = "ALTER TABLE history ADD COLUMN duration INTEGER DEFAULT 1";
    private static final String SQL_HISTORY_SET_TEST_TRAINING_DURATION = "UPDATE history SET duration = 1 WHERE type = '" + Type.TRAINING.name() + "' OR type = '" + Type.TEST.name() + "'";
    /**
     * hpoints is a TEXT column that SQLite converts to a number for the division, and integer
     * division truncates: an hpoints of '45' gives duration 3, '20' gives 1.
     */
    private static final String SQL_HISTORY_SET_WORKOUT_DURATION = "UPDATE history SET duration = ( hpoints / 15 ) WHERE path = '" + AppItem.WORKOUT.getPath() + "'";
    /**
     * The type changes to GAME together with the path, so SQL_GAME_POINTS_SCALING, which filters
     * on type, rescales these rows too.
     */
    private static final String SQL_HISTORY_TRAINING_TO_GAME_MOVING_OBJECT = "UPDATE history SET type = 'GAME', path = '/game/moving_object' WHERE path = '/training/moving_object'";
    private static final String SQL_HISTORY_TRAINING_TO_GAME_HUE_ARRANGEMENT = "UPDATE history SET type = 'GAME', path = '/game/hue_arrangement' WHERE path = '/training/hue_arrangement'";
    /**
     * points is INTEGER, so the division truncates: 357 becomes 35 and 9 becomes 0; it sits only
     * in case 13, which any single upgrade passes at most once.
     */
    private static final String SQL_GAME_POINTS_SCALING = "UPDATE history SET points = points / 10 WHERE type = 'GAME'";
    private static final String SQL_PATIENT_CONDITIONS_ADD_PROFILE_ID = "ALTER TABLE patient_conditions ADD COLUMN profile_id TEXT";
    private static final String SQL_WORKOUT_ADD_PLAN = "ALTER TABLE workout ADD COLUMN plan TEXT DEFAULT 'BASIC_WORKOUT'";
    /**
     * The three placeholders bind name, path and value in that order, matching each row of both
     * settings arrays; both arrays use this one statement.
     */
    private static final String SQL_BASIC_WORKOUT_DEFAULT_SETTINGS = "INSERT INTO app_item_settings ( name,path,value ) VALUES (?,?,?);";
    /**
     * Each entry is {name, path, value}, with values stored as text; onCreate and cases 4, 5 and 6
     * seed these 16 rows.
     */
    private static final String[][] SQL_BASIC_WORKOUT_DEFAULT_SETTINGS_VALUES = {
            {"ACTIVE", AppItem.BASIC_WORKOUT.getPath(), "false"},
            {"ACTIVE_PERIOD", AppItem.BASIC_WORKOUT.getPath(), "2"},
            {"MAX_TRAINING_DURATION", AppItem.BASIC_WORKOUT.getPath(), "10"},
            {"MORNING_WORKOUT_TIME", AppItem.BASIC_WORKOUT.getPath(), "10"},
            {"AFTERNOON_WORKOUT_TIME", AppItem.BASIC_WORKOUT.getPath(), "15"},
            {"EVENING_WORKOUT_TIME", AppItem.BASIC_WORKOUT.getPath(), "20"},
            {"ACTIVE", AppItem.DRY_EYE_WORKOUT.getPath(), "false"},
            {"ACTIVE_PERIOD", AppItem.DRY_EYE_WORKOUT.getPath(), "2"},
            {"MAX_TRAINING_DURATION", AppItem.DRY_EYE_WORKOUT.getPath(), "5"},
            {"WORKING_HOUR_START", AppItem.DRY_EYE_WORKOUT.getPath(), "9"},
            {"WORKING_HOUR_END", AppItem.DRY_EYE_WORKOUT.getPath(), "18"},
            {"FREQUENCY", AppItem.DRY_EYE_WORKOUT.getPath(), "40"},
            {"ACTIVE", AppItem.NIGHT_WORKOUT.getPath(), "false"},
            {"ACTIVE_PERIOD", AppItem.NIGHT_WORKOUT.getPath(), "2"},
            {"MAX_TRAINING_DURATION", AppItem.NIGHT_WORKOUT.getPath(), "15"},
            {"SLEEP_TIME", AppItem.NIGHT_WORKOUT.getPath(), "22"}
    };
    /**
     * onCreate and case 12 seed these 17 rows; case 12 inserts them without clearing the table
     * first, unlike cases 5 and 6.
     */
    private static final String[][] SQL_WEEKLY_WORKOUT_DEFAULT_SETTINGS_VALUES = {
            {"ACTIVE", AppItem.WEEKLY_WORKOUT.getPath(), "false"},
            {"ACTIVE_PERIOD", AppItem.WEEKLY_WORKOUT.getPath(), "2"},
            {"MAX_TRAINING_DURATION", AppItem.WEEKLY_WORKOUT.getPath(), "15"},
            {"WORKOUT_DAY", AppItem.WEEKLY_WORKOUT.getPath(), "6"},
            {"WORKOUT_TIME", AppItem.WEEKLY_WORKOUT.getPath(), "11"},
            {"ACTIVE", AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "false"},
            {"ACTIVE_PERIOD", AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "2"},
            {"MAX_TRAINING_DURATION", AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "15"},
            {"FIRST_WORKOUT_DAY",  AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "2"},
            {"FIRST_WORKOUT_TIME",  AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "21"},
            {"SECOND_WORKOUT_DAY",  AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "1"},
            {"SECOND_WORKOUT_TIME",  AppItem.SEMI_WEEKLY_WORKOUT.getPath(), "11"},
            {"ACTIVE", AppItem.LAZY_EYE_WORKOUT.getPath(), "false"},
            {"ACTIVE_PERIOD", AppItem.LAZY_EYE_WORKOUT.getPath(), "1"},
            {"MAX_TRAINING_DURATION", AppItem.LAZY_EYE_WORKOUT.getPath(), "15"},
            {"WORKOUT_DAY", AppItem.LAZY_EYE_WORKOUT.getPath(), "6"},
            {"WORKOUT_TIME", AppItem.LAZY_EYE_WORKOUT.getPath(), "11"}
    };

    /**
     * Opening a writable database here forces the create or upgrade callback to run during
     * construction on the calling thread, so any exception that escapes onUpgrade surfaces from
     * this constructor; the close releases the handle at once.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        //preparing the database for later use
        SQLiteDatabase db = getWritableDatabase();
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the current schema directly, so a fresh install never runs onUpgrade; any column
        // an ALTER in onUpgrade adds must also appear in these create statements.
        db.execSQL(SQL_CREATE_HISTORY);
        db.execSQL(SQL_CREATE_PATIENT_CONDITIONS);
        db.execSQL(SQL_CREATE_WORKOUT);
        db.execSQL(SQL_CREATE_PURCHASE);
        db.execSQL(SQL_CREATE_APPITEMSETTINGS);
        // Seeds all 33 default settings rows, 16 from the basic array and 17 from the weekly one,
        // through the same parameterised insert.
        for (String [] settingValue : SQL_BASIC_WORKOUT_DEFAULT_SETTINGS_VALUES) {
            db.execSQL(SQL_BASIC_WORKOUT_DEFAULT_SETTINGS, settingValue);
        }
        for (String [] settingValue : SQL_WEEKLY_WORKOUT_DEFAULT_SETTINGS_VALUES) {
            db.execSQL(SQL_BASIC_WORKOUT_DEFAULT_SETTINGS, settingValue);
        }
        db.execSQL(SQL_CREATE_STREAK);
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws on a downgrade, so opening
     * the file with a lower DATABASE_VERSION leaves the tables as they are.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //downgrades are ignored
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No case ends in break, so execution enters at oldVersion and falls through every later
        // case; a new migration belongs in a new case after the last one.
        switch (oldVersion) {
            case 1:
                // Both statements use IF NOT EXISTS and produce the full current column set, which
                // makes later ALTERs on these tables redundant on this path.
                db.execSQL(SQL_CREATE_WORKOUT);
                db.execSQL(SQL_CREATE_PATIENT_CONDITIONS);
            case 2:
                // These two updates have no try, so a failure here ends the upgrade and reaches
                // the constructor.
                db.execSQL(SQL_SPIRAL_TO_SPRING_HISTORY);
                db.execSQL(SQL_SPIRAL_TO_SPRING_WORKOUT);
            case 3:
                // Coming from 1, case 1 creates workout with these columns, so the
                // duplicate-column error is caught and reported.
                try {
                    db.execSQL(SQL_WORKOUT_ADD_ACTIVE_DURATION);
                } catch (Exception e ) {
                    TrackingService.getInstance().trackCrash("Upgrade from 3 failed - SQL_WORKOUT_ADD_ACTIVE_DURATION", e);
                }
                try {
                    db.execSQL(SQL_WORKOUT_ADD_REGULARITY);
                } catch (Exception e ) {
                    TrackingService.getInstance().trackCrash("Upgrade from 3 failed - SQL_WORKOUT_ADD_REGULARITY", e);
                }
            // Coming from 3, case 3 has just added both columns, so these repeats fail and are
            // reported; coming from 4 they do the actual work.
            case 4:
                try {
                    db.execSQL(SQL_WORKOUT_ADD_ACTIVE_DURATION);
                } catch (Exception e ) {
                    TrackingService.getInstance().trackCrash("Upgrade from 4 failed - SQL_WORKOUT_ADD_ACTIVE_DURATION", e);
                }
                try {
                    db.execSQL(SQL_WORKOUT_ADD_REGULARITY);
                } catch (Exception e ) {
                    TrackingService.getInstance().trackCrash("Upgrade from 4 failed - SQL_WORKOUT_ADD_REGULARITY", e);
                }
                // This create and the settings inserts below have no try, unlike their repeats in
                // cases 5 and 6, so an error here ends the upgrade.
                db.execSQL(SQL_CREATE_PURCHASE);
                // Coming from 1, the plan column already exists, so this error is caught too.
                try {
                    db.execSQL(SQL_WORKOUT_ADD_PLAN);
                } catch (Exception e ) {
                    TrackingService.getInstance().trackCrash("Upgrade from 4 failed - SQL_WORKOUT_ADD_PLAN", e);
                }
                db.execSQL(SQL_CREATE_APPITEMSETTINGS);
                // Cases 5 and 6 delete these rows again on the way through, so a device coming
                // from 4 ends with one set of defaults, not three.
                for (String [] settingValue : SQL_BASIC_WORKOUT_DEFAULT_SETTINGS_VALUES) {
                    db.execSQL(SQL_BASIC_WORKOUT_DEFAULT_SETTINGS, settingValue);
                }
            // Cases 5 and 6 hold the same steps; coming from 4 or 5 both run, and the IF NOT
            // EXISTS creates, the caught ALTER failure and the delete before reseeding leave the
            // same end state as a single run.
            case 5:
                try {
                    db.execSQL(SQL_CREATE_PURCHASE);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 5 failed - SQL_CREATE_PURCHASE", e);
                }
                try {
                    db.execSQL(SQL_WORKOUT_ADD_PLAN);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 5 failed - SQL_WORKOUT_ADD_PLAN", e);
                }
                try {
                    db.execSQL(SQL_CREATE_APPITEMSETTINGS);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 5 failed - SQL_CREATE_APPITEMSETTINGS", e);
                }
                try {
                    // Clearing first means reseeding leaves the 16 basic rows, and it also drops
                    // any settings rows stored before this point.
                    db.execSQL(SQL_CLEAN_APPITEMSETTINGS);
                    for (String [] settingValue : SQL_BASIC_WORKOUT_DEFAULT_SETTINGS_VALUES) {
                        db.execSQL(SQL_BASIC_WORKOUT_DEFAULT_SETTINGS, settingValue);
                    }
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 5 failed - SQL_BASIC_WORKOUT_DEFAULT_SETTINGS", e);
                }
            case 6:
                try {
                    db.execSQL(SQL_CREATE_PURCHASE);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 6 failed - SQL_CREATE_PURCHASE", e);
                }
                try {
                    db.execSQL(SQL_WORKOUT_ADD_PLAN);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 6 failed - SQL_WORKOUT_ADD_PLAN", e);
                }
                try {
                    db.execSQL(SQL_CREATE_APPITEMSETTINGS);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 6 failed - SQL_CREATE_APPITEMSETTINGS", e);
                }
                try {
                    db.execSQL(SQL_CLEAN_APPITEMSETTINGS);
                    for (String [] settingValue : SQL_BASIC_WORKOUT_DEFAULT_SETTINGS_VALUES) {
                        db.execSQL(SQL_BASIC_WORKOUT_DEFAULT_SETTINGS, settingValue);
                    }
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 6 failed - SQL_BASIC_WORKOUT_DEFAULT_SETTINGS", e);
                }
            // Versions 7 through 11 share one set of steps, so stored versions in that range are
            // migrated identically.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                try {
                    db.execSQL(SQL_CREATE_STREAK);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 7 failed - SQL_BASIC_WORKOUT_DEFAULT_SETTINGS", e);
                }
                try {
                    db.execSQL(SQL_UPDATE_COMMITMENT_HISTORY);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 7 failed - SQL_BASIC_WORKOUT_DEFAULT_SETTINGS", e);
                }
            case 12:
                try {
                    // The weekly, semi-weekly and lazy-eye defaults are added without deleting
                    // first, so the basic rows already present stay.
                    for (String [] settingValue : SQL_WEEKLY_WORKOUT_DEFAULT_SETTINGS_VALUES) {
                        db.execSQL(SQL_BASIC_WORKOUT_DEFAULT_SETTINGS, settingValue);
                    }
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 12 failed - SQL_BASIC_WORKOUT_DEFAULT_SETTINGS", e);
                }
                try {
                    // The three columns must exist before the two UPDATEs below; if the duration
                    // ALTER fails, those updates fail too and are caught on their own.
                    db.execSQL(SQL_HISTORY_ADD_POINTS);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 12 failed - SQL_HISTORY_ADD_POINTS", e);
                }
                try {
                    db.execSQL(SQL_HISTORY_ADD_LEVEL);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 12 failed - SQL_HISTORY_ADD_LEVEL", e);
                }
                try {
                    db.execSQL(SQL_HISTORY_ADD_DURATION);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 12 failed - SQL_HISTORY_ADD_DURATION", e);
                }
                try {
                    db.execSQL(SQL_HISTORY_SET_WORKOUT_DURATION);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 12 failed - SQL_HISTORY_SET_WORKOUT_DURATION", e);
                }
                // This runs after the workout update; the two filter on different columns (type
                // here, path there), so a row matching both ends with duration 1.
                try {
                    db.execSQL(SQL_HISTORY_SET_TEST_TRAINING_DURATION);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 12 failed - SQL_HISTORY_SET_TEST_TRAINING_DURATION", e);
                }
            case 13:
                try {
                    // The path moves run before the points scaling, so the converted rows are
                    // rescaled along with rows that were already of type GAME.
                    db.execSQL(SQL_HISTORY_TRAINING_TO_GAME_MOVING_OBJECT);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 13 failed - SQL_HISTORY_TRAINING_TO_GAME_MOVING_OBJECT", e);
                }
                try {
                    db.execSQL(SQL_HISTORY_TRAINING_TO_GAME_HUE_ARRANGEMENT);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 13 failed - SQL_HISTORY_TRAINING_TO_GAME_HUE_ARRANGEMENT", e);
                }
                try {
                    db.execSQL(SQL_GAME_POINTS_SCALING);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 13 failed - SQL_GAME_POINTS_SCALING", e);
                }
            case 14:
                try {
                db.execSQL(SQL_PATIENT_CONDITIONS_ADD_PROFILE_ID);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 14 failed - SQL_PATIENT_CONDITIONS_ADD_PROFILE_ID", e);
                }
            // Coming from 14, case 14 has just added profile_id, so this repeat fails and is
            // reported; coming from 15 it adds the column.
            case 15:
                try {
                db.execSQL(SQL_PATIENT_CONDITIONS_ADD_PROFILE_ID);
                } catch (Exception e) {
                    TrackingService.getInstance().trackCrash("Upgrade from 15 failed - SQL_PATIENT_CONDITIONS_ADD_PROFILE_ID", e);
                }
            case 16:
                // This last step changes no schema: it sets the show-B-test-intro flag in the
                // stored usage states and calls ABTestService.setPrimary, reaching both singletons
                // while the constructor is still inside getWritableDatabase. Every upgrade from 16
                // or below runs it, and nothing here is caught.
                AppService appService = AppService.getInstance();
                UsageStates usageStates = appService.getUsageStates();
                usageStates.setShowBTestIntro(true);
                appService.save(usageStates);
                ABTestService.getInstance().setPrimary();
        }
    }


}
