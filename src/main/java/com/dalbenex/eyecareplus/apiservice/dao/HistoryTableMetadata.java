/*
 * Names the history table and its columns. BaseColumns adds _ID, which HistoryDao reads as the row
 * id; the separate id column holds the item's own id, which save writes.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.provider.BaseColumns;

public abstract class HistoryTableMetadata implements BaseColumns {
	public static final String TABLE_NAME = "history";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_PATH = "path";
	public static final String COLUMN_RESULT = "result";
	public static final String COLUMN_POINTS = "points";
	public static final String COLUMN_LEVEL = "level";
	public static final String COLUMN_HEALTH_POINTS = "hpoints";
	public static final String COLUMN_TIME = "time";
	public static final String COLUMN_DURATION = "duration";
}
