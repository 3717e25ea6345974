/*
 * Keeps streak data per day in a SQLite table and reads it back, either for one day or as the most
 * recent days. save inserts when the Streak has no id and stores the generated id; otherwise it
 * updates the row with that id. The readers map each row back to a Streak and turn the stored
 * integer flag into a boolean. Each method opens and closes its own database handle.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbenex.eyecareplus.apiservice.Streak;

import java.util.ArrayList;
import java.util.List;

public class StreakDao {

	private final DatabaseHelper helper;

	public StreakDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void save(Streak streak) {
		final ContentValues values = new ContentValues();
		values.put(StreakTableMetadata.COLUMN_DAY, streak.getDay());
		// The boolean is stored as an integer, 1 or 0. The readers treat only 1 as true.
		values.put(StreakTableMetadata.COLUMN_STREAK, streak.isStreak());
		values.put(StreakTableMetadata.COLUMN_COMPLETION, streak.getCompletion());
		values.put(StreakTableMetadata.COLUMN_STREAK_DAY, streak.getStreakDay());
		final SQLiteDatabase db = helper.getWritableDatabase();
		final Long id = streak.getId();
		// A null id marks an unsaved streak. The id returned by insert is assigned so that the
		// next save of the same object updates that row instead of adding another.
		if (id == null) {
			streak.setId(db.insert(StreakTableMetadata.TABLE_NAME, null, values));
		} else {
			db.update(StreakTableMetadata.TABLE_NAME, values, StreakTableMetadata._ID + " = ?", new String[] { id.toString() });
		}
		db.close();
	}

	public Streak getStreak(int day) {
		Streak streak = null;
		final String[] projection = { StreakTableMetadata._ID, StreakTableMetadata.COLUMN_DAY, StreakTableMetadata.COLUMN_STREAK, StreakTableMetadata.COLUMN_COMPLETION, StreakTableMetadata.COLUMN_STREAK_DAY };
		final SQLiteDatabase db = helper.getReadableDatabase();
		// Matches on the day with a limit of "1", so only one row is returned even if several rows
		// share a day. Returns null when no row matches.
		final Cursor cursor = db.query(StreakTableMetadata.TABLE_NAME, projection, StreakTableMetadata.COLUMN_DAY + " = ?", new String[] { String.valueOf(day) }, null, null, null, "1");
		if (cursor.moveToFirst()) {
			final int idColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata._ID);
			final int dayColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_DAY);
			final int streakColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_STREAK);
			final int completionColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_COMPLETION);
			final int streakDayColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_STREAK_DAY);
			streak = new Streak();
			streak.setId(cursor.getLong(idColumn));
			streak.setDay(cursor.getInt(dayColumn));
			streak.setStreak(cursor.getInt(streakColumn) == 1);
			streak.setCompletion(cursor.getInt(completionColumn));
			streak.setStreakDay(cursor.getInt(streakDayColumn));
		}
		cursor.close();
		db.close();
		return streak;
	}
	
	public List<Streak> getLastStreaks(int count) {
		final List<Streak> streaks = new ArrayList<>();
		final String[] projection = { StreakTableMetadata._ID, StreakTableMetadata.COLUMN_DAY, StreakTableMetadata.COLUMN_STREAK, StreakTableMetadata.COLUMN_COMPLETION, StreakTableMetadata.COLUMN_STREAK_DAY };
		final SQLiteDatabase db = helper.getReadableDatabase();
		// Orders by day, descending, and limits the result to count rows, so the list starts with
		// the latest day. For example, days 3, 5 and 7 with count 2 give 7 and then 5. Fewer rows
		// give a shorter list, and no rows give an empty one.
		final Cursor cursor = db.query(StreakTableMetadata.TABLE_NAME, projection, null, null, null, null, StreakTableMetadata.COLUMN_DAY + " DESC", String.valueOf(count));
		if (cursor.moveToFirst()) {
			final int idColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata._ID);
			final int dayColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_DAY);
			final int streakColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_STREAK);
			final int completionColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_COMPLETION);
			final int streakDayColumn = cursor.getColumnIndexOrThrow(StreakTableMetadata.COLUMN_STREAK_DAY);
			do {
				final Streak streak = new Streak();
				streak.setId(cursor.getLong(idColumn));
				streak.setDay(cursor.getInt(dayColumn));
				streak.setStreak(cursor.getInt(streakColumn) == 1);
				streak.setCompletion(cursor.getInt(completionColumn));
				streak.setStreakDay(cursor.getInt(streakDayColumn));
				streaks.add(streak);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return streaks;
	}

}
