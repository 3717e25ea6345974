/*
 * Names the workout table and its columns for WorkoutDao; _ID comes from BaseColumns.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.provider.BaseColumns;

public abstract class WorkoutTableMetadata implements BaseColumns {
	public static final String TABLE_NAME = "workout";
    public static final String COLUMN_PLAN = "plan";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DURATION = "duration";
    public static final String COLUMN_HEALTH_POINTS = "hpoints";
    /**
     * Holds AppItem names joined by commas, or "" for no items.
     */
    public static final String COLUMN_ITEMS = "items";
    public static final String COLUMN_DONE = "done";
    /**
     * Whole seconds since the epoch, compared against millisecond clock values divided by 1000.
     */
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_ACTIVE_DURATION = "active_duration";
    public static final String COLUMN_REGULARITY = "regularity";
}
