/*
 * Stores Workout objects as rows of the workout table and reads them back, opening a database
 * through DatabaseHelper for each operation. A workout's items are kept in one text column as
 * comma-joined AppItem names, written by save and split again by both list readers. Times are
 * whole seconds since the epoch: isPlanned, getWorkouts and cleanWorkouts cut off at local
 * midnight today, while getNextWorkouts compares against the current second. save picks insert or
 * update by whether the workout has an id, and writes a new row id back into the object.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.Workout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkoutDao {

    /**
     * Created once per DAO; each method obtains its own database handle from it.
     */
    private final DatabaseHelper helper;

    public WorkoutDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Maps every field to its column and then inserts or updates. getPlan().name() means a workout
     * with no plan throws before anything is written.
     */
    public void save(Workout workout) {
        final ContentValues values = new ContentValues();
        values.put(WorkoutTableMetadata.COLUMN_PLAN, workout.getPlan().name());
        values.put(WorkoutTableMetadata.COLUMN_TITLE, workout.getTitle());
        values.put(WorkoutTableMetadata.COLUMN_DURATION, workout.getDuration());
        values.put(WorkoutTableMetadata.COLUMN_HEALTH_POINTS, workout.getHealthPoints());
        // Builds the items text: items named A and B give "A,B," here, and the trailing comma is
        // removed below.
        final StringBuilder items = new StringBuilder(300);
        for (AppItem item : workout.getItems()) {
            items.append(item.name());
            items.append(',');
        }
        // Drops only the last trailing comma; an empty item list stays "" and reads back as an
        // empty list.
        final int i = items.length();
        if (i > 0) {
            items.deleteCharAt(i - 1);
        }
        values.put(WorkoutTableMetadata.COLUMN_ITEMS, items.toString());
        values.put(WorkoutTableMetadata.COLUMN_DONE, workout.isDone() ? 1 : 0);
        values.put(WorkoutTableMetadata.COLUMN_TIME, workout.getTime());
        values.put(WorkoutTableMetadata.COLUMN_ACTIVE_DURATION, workout.getActiveDuration());
        values.put(WorkoutTableMetadata.COLUMN_REGULARITY, workout.getRegularity());
        final SQLiteDatabase db = helper.getWritableDatabase();
        // A null id marks a workout never stored, so it is inserted; any other id updates the row
        // with that _ID.
        final Long id = workout.getId();
        if (id == null) {
            // insert returns the new row id, or -1 if the insert failed, and that value becomes
            // the workout's id either way.
            workout.setId(db.insert(WorkoutTableMetadata.TABLE_NAME, null, values));
        } else {
            // If no row has this id, the update changes nothing and no new row is created.
            db.update(WorkoutTableMetadata.TABLE_NAME, values, WorkoutTableMetadata._ID + " = ?", new String[]{id.toString()});
        }
        db.close();
    }

    /**
     * Saves one by one, each in its own open and close with no shared transaction, so a failure
     * partway leaves the earlier workouts written.
     */
    public void save(List<Workout> workouts) {
        for (Workout w : workouts) {
            save(w);
        }
    }

    /**
     * Reports whether any workout is scheduled at or after local midnight today, done or not.
     */
    public boolean isPlanned() {
        final String[] projection = {
                WorkoutTableMetadata._ID,
        };
        // Clearing hour, minute, second and millisecond moves the calendar to today's local
        // midnight, the start of the window.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final String selection = WorkoutTableMetadata.COLUMN_TIME + " >= ?";
        // Converts milliseconds to seconds to match the time column's units before binding the
        // value as a string.
        final String selectionArgs[] = {(int) (calendar.getTimeInMillis() / 1000) + ""};
        final SQLiteDatabase db = helper.getReadableDatabase();
        final Cursor cursor = db.query(
                WorkoutTableMetadata.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null, null, null, "1");
        // The query limit is "1", so moveToFirst is true exactly when at least one matching row
        // exists.
        final boolean found = cursor.moveToFirst();
        cursor.close();
        db.close();
        return found;
    }

    /**
     * Returns all workouts from local midnight today onward, not-done ones first, each group
     * ordered by time.
     */
    public List<Workout> getWorkouts() {
        final List<Workout> workouts = new ArrayList<>();

        final String[] projection = {
                WorkoutTableMetadata._ID,
                WorkoutTableMetadata.COLUMN_PLAN,
                WorkoutTableMetadata.COLUMN_TITLE,
                WorkoutTableMetadata.COLUMN_DURATION,
                WorkoutTableMetadata.COLUMN_HEALTH_POINTS,
                WorkoutTableMetadata.COLUMN_ITEMS,
                WorkoutTableMetadata.COLUMN_DONE,
                WorkoutTableMetadata.COLUMN_TIME,
                WorkoutTableMetadata.COLUMN_ACTIVE_DURATION,
                WorkoutTableMetadata.COLUMN_REGULARITY
        };
        // done holds 0 or 1, so ascending order puts open workouts before finished ones.
        final String sortOrder =
                WorkoutTableMetadata.COLUMN_DONE + " ASC, " +
                WorkoutTableMetadata.COLUMN_TIME + " ASC";
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final String selection = WorkoutTableMetadata.COLUMN_TIME + " >= ?";
        final String selectionArgs[] = {(int) (calendar.getTimeInMillis() / 1000) + ""};

        final SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.query(
                WorkoutTableMetadata.TABLE_NAME,
                projection,
                selection,
        		selectionArgs,
                null,
                null,
                sortOrder
        );
        // With no matching rows, the loop is skipped and an empty list is returned.
        if (cursor.moveToFirst()) {
            // Column indexes are looked up once, before the loop, rather than for every row.
            final int idIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata._ID);
            final int planIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_PLAN);
            final int titleIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_TITLE);
            final int durationIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_DURATION);
            final int healthPointsIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_HEALTH_POINTS);
            final int itemsIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_ITEMS);
            final int doneIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_DONE);
            final int timeIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_TIME);
            final int activeDurationIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_ACTIVE_DURATION);
            final int regularityIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_REGULARITY);
            do {
            	final Workout workout = new Workout();
                workout.setId(cursor.getLong(idIndex));
                workout.setPlan(AppItem.valueOf(cursor.getString(planIndex)));
                workout.setTitle(cursor.getString(titleIndex));
                workout.setDuration(cursor.getInt(durationIndex));
                workout.setHealthPoints(cursor.getInt(healthPointsIndex));
                // Splits the stored text back into names; "A,B" gives A and B, while "" gives a
                // single empty string.
                final String[] items = cursor.getString(itemsIndex).split("[,]");
                {
                    final List<AppItem> list = new ArrayList<>();
                    for (String item : items) {
                        // Skipping empty pieces turns a stored "" into an empty item list instead
                        // of a failed valueOf lookup.
                        if (!item.isEmpty()) list.add(AppItem.valueOf(item));
                    }
                    workout.setItems(list);
                }
                // Only a stored 1 counts as done; any other value reads as not done.
                workout.setDone(1 == cursor.getInt(doneIndex));
                workout.setTime(cursor.getInt(timeIndex));
                workout.setActiveDuration(cursor.getInt(activeDurationIndex));
                workout.setRegularity(cursor.getInt(regularityIndex));
                workouts.add(workout);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return workouts;
    }

    /**
     * Returns not-done workouts that have not yet ended, at most one row per plan, ordered by
     * time.
     */
    public List<Workout> getNextWorkouts() {
        final List<Workout> workouts = new ArrayList<>();

        final String[] projection = {
                WorkoutTableMetadata._ID,
                WorkoutTableMetadata.COLUMN_PLAN,
                WorkoutTableMetadata.COLUMN_TITLE,
                WorkoutTableMetadata.COLUMN_DURATION,
                WorkoutTableMetadata.COLUMN_HEALTH_POINTS,
                WorkoutTableMetadata.COLUMN_ITEMS,
                WorkoutTableMetadata.COLUMN_TIME,
                WorkoutTableMetadata.COLUMN_ACTIVE_DURATION,
                WorkoutTableMetadata.COLUMN_REGULARITY
        };
        final String sortOrder = WorkoutTableMetadata.COLUMN_TIME + " ASC";
        // The current time in seconds, the same units as the time column.
        final int now = (int) (System.currentTimeMillis() / 1000);
        // Keeps a workout while its start plus active duration is at or after now. For example,
        // time 1000 and active_duration 600 give 1600, so it stays at now = 1500 but drops out at
        // now = 1700. now is put into the SQL text as a number, not bound as an argument.
        final String selection = WorkoutTableMetadata.COLUMN_DONE + " = 0 AND (" +
                		WorkoutTableMetadata.COLUMN_TIME + " + " + WorkoutTableMetadata.COLUMN_ACTIVE_DURATION + ") >= " + (now + "");
        final SQLiteDatabase db = helper.getReadableDatabase();

        // Grouping by plan yields at most one row per plan. The HAVING clause keeps a group only
        // when its row's time equals the group's smallest time.
        Cursor cursor = db.query(
                WorkoutTableMetadata.TABLE_NAME,
                projection,
                selection,
                null,
                WorkoutTableMetadata.COLUMN_PLAN,
                WorkoutTableMetadata.COLUMN_TIME + " = min(" + WorkoutTableMetadata.COLUMN_TIME + ")",
                sortOrder
        );
        if (cursor.moveToFirst()) {
            final int idIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata._ID);
            final int planIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_PLAN);
            final int titleIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_TITLE);
            final int durationIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_DURATION);
            final int healthPointsIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_HEALTH_POINTS);
            final int itemsIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_ITEMS);
            final int timeIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_TIME);
            final int activeDurationIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_ACTIVE_DURATION);
            final int regularityIndex = cursor.getColumnIndexOrThrow(WorkoutTableMetadata.COLUMN_REGULARITY);
            do {
            	final Workout workout = new Workout();
                workout.setId(cursor.getLong(idIndex));
                workout.setPlan(AppItem.valueOf(cursor.getString(planIndex)));
                workout.setTitle(cursor.getString(titleIndex));
                workout.setDuration(cursor.getInt(durationIndex));
                workout.setHealthPoints(cursor.getInt(healthPointsIndex));
                final String[] items = cursor.getString(itemsIndex).split("[,]");
                {
                    final List<AppItem> list = new ArrayList<>();
                    for (String item : items) {
                    	if (!item.isEmpty()) list.add(AppItem.valueOf(item));
                    }
                    workout.setItems(list);
                }
                // The done column is not read here; the selection allows only rows with done = 0,
                // so done is set to false directly.
                workout.setDone(false);
                workout.setTime(cursor.getInt(timeIndex));
                workout.setActiveDuration(cursor.getInt(activeDurationIndex));
                workout.setRegularity(cursor.getInt(regularityIndex));
                workouts.add(workout);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return workouts;
    }

    /**
     * True if any finished workout's items text contains the plan's name anywhere. It searches the
     * items column, not the plan column, and matches substrings rather than whole names.
     */
    public boolean isDoneWithWorkout(AppItem plan) {
        final SQLiteDatabase db = helper.getReadableDatabase();
        // The name is wrapped in % wildcards for LIKE, and distinct 1 returns a single row when
        // any match exists.
        final Cursor cursor = db.rawQuery("select distinct 1 from " + WorkoutTableMetadata.TABLE_NAME +
                " where " + WorkoutTableMetadata.COLUMN_DONE + " = 1 and " + WorkoutTableMetadata.COLUMN_ITEMS +
                " like ?", new String[]{"%" + plan.name() + "%"});
        final boolean result = cursor.moveToFirst();
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Deletes this plan's workouts scheduled from local midnight today onward; earlier rows of the
     * plan are kept.
     */
    public void cleanWorkouts(AppItem plan) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Both conditions must hold: time within today-or-later and an exact plan name match.
        final String selection = WorkoutTableMetadata.COLUMN_TIME + " >= ? and " + WorkoutTableMetadata.COLUMN_PLAN + " = ?";
        final String selectionArgs[] = {(int) (calendar.getTimeInMillis() / 1000) + "", plan.name()};
        helper.getReadableDatabase().delete(WorkoutTableMetadata.TABLE_NAME, selection, selectionArgs);
    }

}
