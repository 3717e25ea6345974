/*
 * Records finished app items in the SQLite history table and reads them back as History objects.
 * save writes one row built from a History and its AppItem. Each read method builds a query, walks
 * the cursor, and keeps a row only when AppItem.get can turn its stored path back into an item;
 * the exception is getCommitmentHistory, which sets the commitment item directly. On the normal
 * path, every method gets a database from the shared helper and closes the cursor and database
 * before returning, so no connection is held between calls. Times are stored as whole seconds, and
 * the range and limit arguments are bound as strings.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryDao {

	/**
	 * One helper per DAO. Each method calls getWritableDatabase on it and closes that database
	 * itself, so callers never manage the connection.
	 */
	private final DatabaseHelper helper;

	public HistoryDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	/**
	 * Writes the item's type name, id and path, plus the result and the scores, as one new row.
	 * The row id returned by insert is then stored back into the history object.
	 */
	public void save(History history) {
		ContentValues values = new ContentValues();
		// The type is stored as the enum's name string. This is the form that getLastTrainingTime,
		// getLastResults and the other type filters compare against through Type.name().
		values.put(HistoryTableMetadata.COLUMN_TYPE, history.getItem().getType().name());
		values.put(HistoryTableMetadata.COLUMN_ID, history.getItem().getId());
		values.put(HistoryTableMetadata.COLUMN_PATH, history.getItem().getPath());
		values.put(HistoryTableMetadata.COLUMN_RESULT, history.getResult());
		values.put(HistoryTableMetadata.COLUMN_POINTS, history.getPoints());
		values.put(HistoryTableMetadata.COLUMN_LEVEL, history.getLevel());
		values.put(HistoryTableMetadata.COLUMN_HEALTH_POINTS, history.getHealthPoints());
		values.put(HistoryTableMetadata.COLUMN_TIME, history.getTime());
		values.put(HistoryTableMetadata.COLUMN_DURATION, history.getDuration());

		SQLiteDatabase db = helper.getWritableDatabase();
		// SQLiteDatabase.insert returns -1 when the row cannot be written, so in that case the
		// history's id becomes -1.
		history.setId(db.insert(HistoryTableMetadata.TABLE_NAME, null, values));
		db.close();
	}

	/**
	 * Returns up to items rows across all items, newest first. Rows whose path no longer resolves
	 * are dropped after the limit is applied, so the list can be shorter: with items 5, if one of
	 * the five newest paths is unknown, four entries are returned.
	 */
	public List<History> getRecentHistory(int items) {
		List<History> list = new ArrayList<>();

		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_POINTS,
				HistoryTableMetadata.COLUMN_LEVEL,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME,
				HistoryTableMetadata.COLUMN_DURATION};

		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " DESC";
		// The limit is passed to the query as a string. It caps how many rows SQLite returns, not
		// how many entries end up in the list.
		String limit = String.valueOf(items);

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, null, null, null, null, sortOrder, limit);
		// moveToFirst is false for an empty result, and in that case the empty list is returned.
		if (cursor.moveToFirst()) {
			// Column indexes are looked up once, before the loop, and reused for every row.
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int pointsItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_POINTS);
			int levelItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_LEVEL);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);
			int durationItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_DURATION);

			do {
				// The stored path is the only link back to the item. A null result means the path
				// matches no known AppItem, and that row is skipped.
				AppItem item = AppItem.get(cursor.getString(pathItemIndex));
				if (item != null) {
					History history = new History();
					history.setId(cursor.getLong(idItemIndex));
					history.setItem(item);
					history.setResult(cursor.getString(resultItemIndex));
					history.setPoints(cursor.getInt(pointsItemIndex));
					history.setLevel(cursor.getInt(levelItemIndex));
					history.setHealthPoints(cursor.getInt(healthItemIndex));
					// Time is read as an int of seconds, the same unit that save wrote.
					history.setTime(cursor.getInt(timeItemIndex));
					history.setDuration(cursor.getInt(durationItemIndex));
					list.add(history);
				}
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * Works like getRecentHistory but only for rows whose path equals the given item's path. Each
	 * entry's item is re-resolved from the stored path rather than being the argument.
	 */
	public List<History> getHistory(AppItem item, int items) {
		List<History> list = new ArrayList<>();

		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_POINTS,
				HistoryTableMetadata.COLUMN_LEVEL,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME,
				HistoryTableMetadata.COLUMN_DURATION
		};

		// The path is bound to the placeholder instead of being concatenated into the SQL, so any
		// path text is matched literally.
		String selection = HistoryTableMetadata.COLUMN_PATH + " = ?";
		String[] selectionArgs = {item.getPath()};
		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " DESC";
		String limit = String.valueOf(items);

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder, limit);
		if (cursor.moveToFirst()) {
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int pointsItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_POINTS);
			int levelItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_LEVEL);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);
			int durationItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_DURATION);

			do {
				AppItem resultItem = AppItem.get(cursor.getString(pathItemIndex));
				if (resultItem != null) {
					History history = new History();
					history.setId(cursor.getLong(idItemIndex));
					history.setItem(resultItem);
					history.setResult(cursor.getString(resultItemIndex));
					history.setPoints(cursor.getInt(pointsItemIndex));
					history.setLevel(cursor.getInt(levelItemIndex));
					history.setHealthPoints(cursor.getInt(healthItemIndex));
					history.setTime(cursor.getInt(timeItemIndex));
					history.setDuration(cursor.getInt(durationItemIndex));
					list.add(history);
				}
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * Adds two figures. The first counts history rows whose result contains categoryName anywhere.
	 * The second sums the title column over a join of history with workout, limited to rows whose
	 * items column contains the name. Any exception thrown during either query makes the method
	 * return 0.
	 */
	public int trainingCountIncategory(String categoryName) {
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			// Wrapping the name in % makes LIKE match it as a substring: "eye" matches "red eye
			// test". The same argument array is bound to both queries.
			String[] likeArgs = {"%" + categoryName + "%"};
			Cursor cursor = db.rawQuery("select count(id) as categoryId " +
					" from history where result like ?", likeArgs);
			// Stays -1 if the count query yields no row.
			int categoryCount = -1;
			if (cursor.moveToFirst()) {
				categoryCount = cursor.getInt(cursor.getColumnIndexOrThrow("categoryId"));
			}
			cursor.close();

			// Like categoryCount, stays -1 if the sum query yields no row.
			int workoutCount = -1;
			cursor = db.rawQuery("select sum(title) as categoryIdWork " +
					" from history inner join workout on items like ?", likeArgs);
			if (cursor.moveToFirst()) {
				workoutCount = cursor.getInt(cursor.getColumnIndexOrThrow("categoryIdWork"));
			}

			cursor.close();
			db.close();

			// The result is the sum of the two figures. If both queries returned no row, this
			// would be -2.
			return categoryCount + workoutCount;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Returns, in milliseconds, the latest time among TRAINING and WORKOUT rows, or -1 if there
	 * are none.
	 */
	public long getLastTrainingTime() {
		String[] projection = {HistoryTableMetadata.COLUMN_TIME};
		// The two type names fill the two placeholders in the order they appear.
		String selection = HistoryTableMetadata.COLUMN_TYPE + " = ? or " + HistoryTableMetadata.COLUMN_TYPE + " = ?";
		String[] selectionArgs = {AppItem.Type.TRAINING.name(), AppItem.Type.WORKOUT.name()};
		String groupBy = HistoryTableMetadata.COLUMN_PATH;
		// The grouping keeps, for each path, only the row with that path's latest time. Sorting by
		// time descending makes the first row read the latest of these.
		String having = "time = max(time)";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, groupBy, having, HistoryTableMetadata.COLUMN_TIME + " DESC");
		// -1 is returned unscaled when no row matches, so callers can tell it apart from a real
		// time.
		long result = -1;
		if (cursor.moveToFirst()) {
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);
			// Multiplying by 1000L turns stored seconds into milliseconds in long arithmetic, so
			// the product does not overflow int: a stored 120 becomes 120000.
			result = cursor.getInt(timeItemIndex) * 1000L;
		}
		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Returns the latest row of each path for the given type, one History per path. No sort order
	 * is given, so the list order is whatever SQLite produces.
	 */
	public List<History> getLastResults(AppItem.Type type) {
		List<History> list = new ArrayList<>();
		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_POINTS,
				HistoryTableMetadata.COLUMN_LEVEL,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME,
				HistoryTableMetadata.COLUMN_DURATION};

		String selection = HistoryTableMetadata.COLUMN_TYPE + " = ?";
		String[] selectionArgs = {type.name()};

		String groupBy = HistoryTableMetadata.COLUMN_PATH;
		// This is the same group-and-having pair as in getLastTrainingTime. For each path group,
		// it selects the row whose time is that group's maximum.
		String having = "time = max(time)";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, groupBy, having, null);
		if (cursor.moveToFirst()) {
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int pointsItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_POINTS);
			int levelItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_LEVEL);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);
			int durationItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_DURATION);
			do {
				AppItem item = AppItem.get(cursor.getString(pathItemIndex));
				if (item != null) {
					History history = new History();
					history.setId(cursor.getLong(idItemIndex));
					history.setItem(item);
					history.setResult(cursor.getString(resultItemIndex));
					history.setPoints(cursor.getInt(pointsItemIndex));
					history.setLevel(cursor.getInt(levelItemIndex));
					history.setHealthPoints(cursor.getInt(healthItemIndex));
					history.setTime(cursor.getInt(timeItemIndex));
					history.setDuration(cursor.getInt(durationItemIndex));
					list.add(history);
				}
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * Sums hpoints over a window chosen by timeRange. TODAY means after local midnight, THIS_WEEK
	 * means after Monday midnight, and LAST_WEEK covers the seven days ending at this Monday
	 * midnight. Any other range adds no filter, and ALL additionally subtracts the hpoints total
	 * of the purchase table.
	 */
	public int getHealthPoints(History.TimeRange timeRange) {
		String selection = null;
		String[] selectionArgs = null;
		if (History.TimeRange.TODAY == timeRange) {
			selection = HistoryTableMetadata.COLUMN_TIME + " > ?";
			Calendar calendar = Calendar.getInstance();
			// Only hour, minute and second are reset. The leftover milliseconds disappear when
			// getTimeInMillis is divided by 1000, which truncates to whole seconds.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			// The comparison is strict, so a row stored exactly at midnight falls outside TODAY.
			selectionArgs = new String[]{(int) (calendar.getTimeInMillis() / 1000) + ""};
		} else if (History.TimeRange.THIS_WEEK == timeRange) {
			selection = HistoryTableMetadata.COLUMN_TIME + " > ?";
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			// This moves to the Monday of the current week, which starts on Monday whatever the
			// locale's first day of the week is.
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			selectionArgs = new String[]{(int) (calendar.getTimeInMillis() / 1000) + ""};
		} else if (History.TimeRange.LAST_WEEK == timeRange) {
			// Last week is the half-open range (previous Monday, this Monday]. It sits right below
			// THIS_WEEK's "> this Monday", so no row is counted in both.
			selection = HistoryTableMetadata.COLUMN_TIME + " <= ? AND " + HistoryTableMetadata.COLUMN_TIME + " > ?";
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			String weekStartTime = (int) (calendar.getTimeInMillis() / 1000) + "";
			// Moving back seven calendar days from this Monday's midnight gives the previous
			// Monday's midnight. If this Monday is second S, the lower bound is normally S -
			// 604800.
			calendar.add(Calendar.DATE, -7);
			// The upper bound comes first to match the "<= ?" placeholder, which precedes "> ?" in
			// the selection.
			selectionArgs = new String[]{weekStartTime, (int) (calendar.getTimeInMillis() / 1000) + ""};
		}

		SQLiteDatabase db = helper.getWritableDatabase();
		String query = "select sum(" + HistoryTableMetadata.COLUMN_HEALTH_POINTS + ") as hp from " +
				HistoryTableMetadata.TABLE_NAME + (selection == null ? "" : " where " + selection);
		Cursor cursor = db.rawQuery(query, selectionArgs);
		// An aggregate query without GROUP BY returns exactly one row, so the cursor is read
		// without checking moveToFirst.
		cursor.moveToFirst();
		int result = cursor.getInt(cursor.getColumnIndexOrThrow("hp"));
		cursor.close();

		if (History.TimeRange.ALL == timeRange) {
			// For ALL only, the purchase table's hpoints total is subtracted from the history
			// total. The database stays open between the two queries.
			cursor = db.rawQuery("select sum(" + HistoryTableMetadata.COLUMN_HEALTH_POINTS + ") as hp from purchase", null);
			cursor.moveToFirst();
			result -= cursor.getInt(cursor.getColumnIndexOrThrow("hp"));
			cursor.close();
		}

		db.close();

		return result;
	}

	/**
	 * Works like getHealthPoints but limited to rows of type TRAINING or rows with the workout
	 * item's path. For ALL, no selection is built: the sum covers every history row, minus the
	 * purchase total.
	 */
	public int getTrainingHealthPoints(History.TimeRange timeRange) {
		String selection = null;
		String[] selectionArgs = null;
		if (History.TimeRange.TODAY == timeRange) {
			// The parentheses make the OR bind before the time bound. Without them, the time
			// filter would apply only to the path test.
			selection = "(" + HistoryTableMetadata.COLUMN_TYPE + " = ? OR " +
					HistoryTableMetadata.COLUMN_PATH + " = ?) AND " +
					HistoryTableMetadata.COLUMN_TIME + " > ?";
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			String startTime = (int) (calendar.getTimeInMillis() / 1000) + "";
			// The arguments follow placeholder order: type name, workout path, then the
			// start-of-day second.
			selectionArgs = new String[]{AppItem.Type.TRAINING.name(), AppItem.WORKOUT.getPath(), startTime};
		} else if (History.TimeRange.THIS_WEEK == timeRange) {
			selection = "(" + HistoryTableMetadata.COLUMN_TYPE + " = ? OR " +
					HistoryTableMetadata.COLUMN_PATH + " = ?) AND " +
					HistoryTableMetadata.COLUMN_TIME + " > ?";
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			String startTime = (int) (calendar.getTimeInMillis() / 1000) + "";
			selectionArgs = new String[]{AppItem.Type.TRAINING.name(), AppItem.WORKOUT.getPath(), startTime};
		} else if (History.TimeRange.LAST_WEEK == timeRange) {
			selection = "(" + HistoryTableMetadata.COLUMN_TYPE + " = ? OR " +
					HistoryTableMetadata.COLUMN_PATH + " = ?) AND " +
					HistoryTableMetadata.COLUMN_TIME + " <= ? AND " +
					HistoryTableMetadata.COLUMN_TIME + " > ?";
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			String weekStartTime = (int) (calendar.getTimeInMillis() / 1000) + "";
			calendar.add(Calendar.DATE, -7);
			// Four arguments in placeholder order: type, path, the upper bound (this Monday), then
			// the lower bound (the previous Monday).
			selectionArgs = new String[]{
					AppItem.Type.TRAINING.name(),
					AppItem.WORKOUT.getPath(),
					weekStartTime,
					(int) (calendar.getTimeInMillis() / 1000) + ""};
		}

		SQLiteDatabase db = helper.getWritableDatabase();
		String query = "select sum(" + HistoryTableMetadata.COLUMN_HEALTH_POINTS + ") as hp from " +
				HistoryTableMetadata.TABLE_NAME + (selection == null ? "" : " where " + selection);
		Cursor cursor = db.rawQuery(query, selectionArgs);
		cursor.moveToFirst();
		int result = cursor.getInt(cursor.getColumnIndexOrThrow("hp"));
		cursor.close();

		if (History.TimeRange.ALL == timeRange) {
			cursor = db.rawQuery("select sum(" + HistoryTableMetadata.COLUMN_HEALTH_POINTS + ") as hp from purchase", null);
			cursor.moveToFirst();
			result -= cursor.getInt(cursor.getColumnIndexOrThrow("hp"));
			cursor.close();
		}

		db.close();

		return result;
	}

	/**
	 * Returns TEST rows with start < time <= end, both in seconds, oldest first. With start 100
	 * and end 200, a row at 100 is excluded and a row at 200 is included. Only id, path, result,
	 * hpoints and time are loaded; points, level and duration are left at History's defaults.
	 */
	public List<History> getTestHistory(int start, int end) {
		List<History> list = new ArrayList<>();

		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME};

		String selection = HistoryTableMetadata.COLUMN_TYPE + " = ? AND " +
				HistoryTableMetadata.COLUMN_TIME + " <= ? AND " +
				HistoryTableMetadata.COLUMN_TIME + " > ?";
		// end is listed before start because the "<= ?" placeholder comes first in the selection.
		String[] selectionArgs = {AppItem.Type.TEST.name(), String.valueOf(end), String.valueOf(start)};
		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " ASC";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
		if (cursor.moveToFirst()) {
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);

			do {
				AppItem item = AppItem.get(cursor.getString(pathItemIndex));
				if (item != null) {
					History history = new History();
					history.setId(cursor.getLong(idItemIndex));
					history.setItem(item);
					history.setResult(cursor.getString(resultItemIndex));
					history.setHealthPoints(cursor.getInt(healthItemIndex));
					history.setTime(cursor.getInt(timeItemIndex));
					list.add(history);
				}
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * Same time window and ascending order as getTestHistory, but for TRAINING rows or rows with
	 * the workout item's path. All scoring columns are loaded.
	 */
	public List<History> getTrainingHistory(int start, int end) {
		List<History> list = new ArrayList<>();

		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_POINTS,
				HistoryTableMetadata.COLUMN_LEVEL,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME,
				HistoryTableMetadata.COLUMN_DURATION};

		String selection = "(" + HistoryTableMetadata.COLUMN_TYPE + " = ? OR " +
				HistoryTableMetadata.COLUMN_PATH + " = ?) AND " +
				HistoryTableMetadata.COLUMN_TIME + " <= ? AND " +
				HistoryTableMetadata.COLUMN_TIME + " > ?";
		// The order is type, workout path, end, start, matching the placeholders from left to
		// right.
		String[] selectionArgs = {AppItem.Type.TRAINING.name(), AppItem.WORKOUT.getPath(), String.valueOf(end), String.valueOf(start)};
		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " ASC";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
		if (cursor.moveToFirst()) {
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int pointsItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_POINTS);
			int levelItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_LEVEL);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);
			int durationItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_DURATION);

			do {
				AppItem item = AppItem.get(cursor.getString(pathItemIndex));
				if (item != null) {
					History history = new History();
					history.setId(cursor.getLong(idItemIndex));
					history.setItem(item);
					history.setResult(cursor.getString(resultItemIndex));
					history.setPoints(cursor.getInt(pointsItemIndex));
					history.setLevel(cursor.getInt(levelItemIndex));
					history.setHealthPoints(cursor.getInt(healthItemIndex));
					history.setTime(cursor.getInt(timeItemIndex));
					history.setDuration(cursor.getInt(durationItemIndex));
					list.add(history);
				}
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * Returns commitment rows in (start, end], oldest first. The path column is not read, because
	 * the filter already fixes the item.
	 */
	public List<History> getCommitmentHistory(int start, int end) {
		List<History> list = new ArrayList<>();

		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME};

		String selection = HistoryTableMetadata.COLUMN_PATH + " = ? AND " +
				HistoryTableMetadata.COLUMN_TIME + " <= ? AND " +
				HistoryTableMetadata.COLUMN_TIME + " > ?";
		String[] selectionArgs = {AppItem.COMMITMENT.getPath(), String.valueOf(end), String.valueOf(start)};
		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " ASC";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
		if (cursor.moveToFirst()) {
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);

			do {
				History history = new History();
				history.setId(cursor.getLong(idItemIndex));
				// The item is set directly instead of being resolved from the path, so no matching
				// row is dropped here.
				history.setItem(AppItem.COMMITMENT);
				history.setResult(cursor.getString(resultItemIndex));
				history.setHealthPoints(cursor.getInt(healthItemIndex));
				history.setTime(cursor.getInt(timeItemIndex));
				list.add(history);
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

	/**
	 * Reads the result of the newest commitment row at or before end and parses it as an int.
	 * Returns -1 when there is no such row.
	 */
	public int getCommitment(int end) {
		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME};

		String selection = HistoryTableMetadata.COLUMN_PATH + " = ? AND " +
				HistoryTableMetadata.COLUMN_TIME + " <= ?";
		String[] selectionArgs = {AppItem.COMMITMENT.getPath(), String.valueOf(end)};
		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " DESC";
		String limit = "1";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder, limit);

		int result = -1;
		if (cursor.moveToFirst()) {
			// Integer.parseInt throws NumberFormatException if the stored result is not a plain
			// integer string.
			result = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT)));
		}
		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Collects the items that have at least one history row, using a DISTINCT query on path.
	 */
	public Set<AppItem> getAppItems() {
		Set<AppItem> items = new HashSet<>();

		String[] projection = {HistoryTableMetadata.COLUMN_PATH};

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(true, HistoryTableMetadata.TABLE_NAME, projection, null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			do {
				// The AppItem.get result is added as it comes back. An unresolved path puts null
				// into the set, and several unresolved paths still give only one null.
				items.add(AppItem.get(cursor.getString(pathItemIndex)));
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return items;
	}

	/**
	 * Returns the earliest stored time in milliseconds, or -1 when the table is empty.
	 */
	public long getFirstHistory() {
		String[] projection = {HistoryTableMetadata.COLUMN_TIME};

		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " ASC";
		String limit = "1";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(true, HistoryTableMetadata.TABLE_NAME, projection, null, null, null, null, sortOrder, limit);

		long result = -1;
		if (cursor.moveToFirst()) {
			// As in getLastTrainingTime, the seconds are widened with 1000L before being returned.
			result = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME)) * 1000L;
		}
		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Returns the level of the item's newest row. Returns 1 when the item has no rows yet.
	 */
	public int getLastLevel(AppItem item) {
		String[] projection = {HistoryTableMetadata.COLUMN_LEVEL};

		String selection = HistoryTableMetadata.COLUMN_PATH + " = ?";
		String[] selectionArgs = {item.getPath()};
		String sortOrder = HistoryTableMetadata.COLUMN_TIME + " DESC";
		String limit = "1";

		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder, limit);
		int result = 1;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_LEVEL));
		}
		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Groups the item's rows by points, so each distinct score appears once, highest first, up to
	 * limit entries. With points 50, 50 and 40 and limit 2, the result holds one 50 entry and one
	 * 40 entry. Which row stands for a group is left to SQLite.
	 */
	public List<History> getTopGameHistory(AppItem item, int limit) {
		List<History> list = new ArrayList<>();

		String[] projection = {
				HistoryTableMetadata._ID,
				HistoryTableMetadata.COLUMN_PATH,
				HistoryTableMetadata.COLUMN_RESULT,
				HistoryTableMetadata.COLUMN_POINTS,
				HistoryTableMetadata.COLUMN_LEVEL,
				HistoryTableMetadata.COLUMN_HEALTH_POINTS,
				HistoryTableMetadata.COLUMN_TIME,
				HistoryTableMetadata.COLUMN_DURATION};

		String selection = HistoryTableMetadata.COLUMN_PATH + " = ?";
		String[] selectionArgs = {item.getPath()};
		String sortOrder = HistoryTableMetadata.COLUMN_POINTS + " DESC";

		SQLiteDatabase db = helper.getWritableDatabase();
		// The groupBy argument is the points column, and the limit is passed as a string.
		Cursor cursor = db.query(HistoryTableMetadata.TABLE_NAME, projection, selection, selectionArgs, HistoryTableMetadata.COLUMN_POINTS, null, sortOrder, String.valueOf(limit));
		if (cursor.moveToFirst()) {
			int idItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata._ID);
			int pathItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_PATH);
			int resultItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_RESULT);
			int pointsItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_POINTS);
			int levelItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_LEVEL);
			int healthItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_HEALTH_POINTS);
			int timeItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_TIME);
			int durationItemIndex = cursor.getColumnIndexOrThrow(HistoryTableMetadata.COLUMN_DURATION);

			do {
				String pathString = cursor.getString(pathItemIndex);
				// A null path is skipped before it reaches AppItem.get.
				if (pathString != null) {
					AppItem resultItem = AppItem.get(pathString);
					if (resultItem != null) {
						History history = new History();
						history.setId(cursor.getLong(idItemIndex));
						history.setItem(resultItem);
						history.setResult(cursor.getString(resultItemIndex));
						history.setPoints(cursor.getInt(pointsItemIndex));
						history.setLevel(cursor.getInt(levelItemIndex));
						history.setHealthPoints(cursor.getInt(healthItemIndex));
						history.setTime(cursor.getInt(timeItemIndex));
						history.setDuration(cursor.getInt(durationItemIndex));
						list.add(history);
					}
				}
			} while (db.isOpen() && !cursor.isClosed() && cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return list;
	}

}
