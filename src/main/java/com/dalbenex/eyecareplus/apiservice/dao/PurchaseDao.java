/*
 * Records purchases of app items in a SQLite "purchase" table and reads them back, either as a
 * full history with the newest first or as the purchased workout plans. save appends a new row
 * each time and stores the generated row id on the Purchase. The readers rebuild items from the
 * stored path through AppItem.get. Each method opens and closes its own database handle.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDao {

	private final DatabaseHelper helper;

	public PurchaseDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void save(Purchase purchase) {

		final ContentValues values = new ContentValues();
		values.put("type", purchase.getItem().getType().name());
		values.put("id", purchase.getItem().getId());
		values.put("path", purchase.getItem().getPath());
		values.put("hpoints", purchase.getHealthPoints());
		values.put("time", purchase.getTime());

		final SQLiteDatabase db = helper.getWritableDatabase();
		// insert returns the new row id, or -1 if the insert fails, and that value is written back
		// to the purchase.
		purchase.setId(db.insert("purchase", null, values));
		db.close();
	}

	public List<Purchase> getPurchases() {
		final List<Purchase> purchases = new ArrayList<>();
		// Only the path is read back to identify the item, because AppItem.get resolves the item
		// from it; the type and id columns are not needed here.
		final String[] projection = { "_id", "path", "hpoints", "time" };
		final SQLiteDatabase db = helper.getReadableDatabase();
		final Cursor cursor = db.query("purchase", projection, null, null, null, null, "time DESC", null);
		if (cursor.moveToFirst()) {
			final int idColumn = cursor.getColumnIndexOrThrow("_id");
			final int pathColumn = cursor.getColumnIndexOrThrow("path");
			final int hpColumn = cursor.getColumnIndexOrThrow("hpoints");
			final int timeColumn = cursor.getColumnIndexOrThrow("time");
			do {
				final Purchase purchase = new Purchase();
				purchase.setId(cursor.getLong(idColumn));
				purchase.setItem(AppItem.get(cursor.getString(pathColumn)));
				purchase.setHealthPoints(cursor.getInt(hpColumn));
				purchase.setTime(cursor.getInt(timeColumn));
				purchases.add(purchase);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return purchases;
	}
	
	public List<AppItem> getPurchasedWorkoutPlans() {
		final List<AppItem> purchasedWorkoutPlans = new ArrayList<>();
		final String[] projection = { "path" };
		final String[] selectionArgs = { AppItem.Type.WORKOUT.name() };
		final SQLiteDatabase db = helper.getReadableDatabase();
		// Filters on the stored type name, so only rows saved with the WORKOUT type are returned.
		final Cursor cursor = db.query("purchase", projection, "type = ?", selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			final int pathColumn = cursor.getColumnIndexOrThrow("path");
			do {
				purchasedWorkoutPlans.add(AppItem.get(cursor.getString(pathColumn)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// Adds the basic workout when no purchase row yields it, so the list always includes it,
		// even when nothing has been bought.
		if (!purchasedWorkoutPlans.contains(AppItem.BASIC_WORKOUT)) {
			purchasedWorkoutPlans.add(AppItem.BASIC_WORKOUT);
		}
		return purchasedWorkoutPlans;
	}
}
