/*
 * Stores per-item settings as name/value rows in the app_item_settings table, keyed by each item's
 * path. save replaces an item's whole set of rows, and getSettings rebuilds an AppItemSettings
 * from those rows. getActiveWorkoutPlan searches every item for an ACTIVE setting stored as the
 * text "true". Each method gets its own database handle from the shared helper and closes it
 * before returning, so no connection is held between calls.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppItemSettings;

import java.util.Map;

public class AppItemSettingsDao {

    /**
     * Every method asks this helper for a handle and closes that handle itself.
     */
    private final DatabaseHelper helper;

    public AppItemSettingsDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Because old rows are deleted first, keys missing from the new map disappear from storage,
     * and an empty map leaves the item with no rows. The delete and inserts are not in a
     * transaction, so a failure part way leaves only the rows inserted before it.
     */
    public void save(AppItemSettings settings) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clearing this path's rows first means saving again never duplicates a name.
        db.delete("app_item_settings", "path=?", new String[] {settings.getAppItem().getPath() });

        Map<String, String> settingsMap = settings.getSettings();
        for (String key : settingsMap.keySet()) {
            ContentValues values = new ContentValues();
            values.put("name", key);
            values.put("value", settingsMap.get(key));
            values.put("path", settings.getAppItem().getPath());
            db.insert("app_item_settings", null, values);
        }
        db.close();
    }

    /**
     * Always returns a settings object bound to appItem. An item with no stored rows gets one on
     * which setString was never called.
     */
    public AppItemSettings getSettings(AppItem appItem) {
        AppItemSettings settings = new AppItemSettings();
        settings.setAppItem(appItem);

        String[] projection = {
                "name", "value"
        };


        String selection = "path = ?";
        String[] selectionArgs = { appItem.getPath() };


        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query( "app_item_settings", projection, selection, selectionArgs, null, null, null);
        // moveToFirst is false for an empty result, which skips the loop. Column indexes are
        // looked up once, before iterating.
        if (cursor.moveToFirst()) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int valueIndex = cursor.getColumnIndexOrThrow("value");
            do {
                String name = cursor.getString(nameIndex);
                String value = cursor.getString(valueIndex);
                settings.setString(name, value);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();


        return settings;
    }

    /**
     * Returns null when no row has name ACTIVE and value "true". If several items match, the query
     * has no ordering, so this code does not define which path is used.
     */
    public AppItem getActiveWorkoutPlan() {
        String[] projection = {
                "path"
        };
        String selection = "name = ? and value = ?";
        String[] selectionArgs = { "ACTIVE", "true" };

        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query( "app_item_settings", projection, selection, selectionArgs, null, null, null);
        AppItem workoutPlan = null;
        if (cursor.moveToFirst()) {
            workoutPlan = AppItem.get(cursor.getString(cursor.getColumnIndexOrThrow("path")));
        }
        cursor.close();
        db.close();

        return workoutPlan;
    }


}
