/*
 * Table and column names for the streak table used by StreakDao; the _ID key column comes from
 * BaseColumns.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.provider.BaseColumns;

public abstract class StreakTableMetadata implements BaseColumns {
	public static final String TABLE_NAME = "streak";
	public static final String COLUMN_DAY = "day";
	public static final String COLUMN_STREAK = "streak";
	public static final String COLUMN_COMPLETION = "completion";
	public static final String COLUMN_STREAK_DAY = "streak_day";
}
