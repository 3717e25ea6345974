/*
 * Stores and loads one patient-conditions record in a SQLite table through DatabaseHelper, always
 * targeting row id 1. save flattens the enums to their names and the disease list to one
 * comma-joined string, then inserts or updates depending on whether the object already has an id.
 * get reads that row back and rebuilds the enums with valueOf. Each call opens and closes its own
 * database handle.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.dalbenex.eyecareplus.apiservice.Disease;
import com.dalbenex.eyecareplus.apiservice.Nationality;
import com.dalbenex.eyecareplus.apiservice.PatientConditions;
import com.dalbenex.eyecareplus.apiservice.Sex;

import java.util.ArrayList;
import java.util.List;

public class PatientConditionsDao {

	private final DatabaseHelper helper;

	public PatientConditionsDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void save(PatientConditions user) {

		final ContentValues values = new ContentValues();

		values.put(PatientConditionsTableMetadata._ID, 1);

		// Null fields are left out of the values, so an update keeps the existing column value
		// instead of clearing it.
		if (user.getNationality() != null) {
			values.put(PatientConditionsTableMetadata.COLUMN_NATIONALITY, user.getNationality().name());
		}
		if (user.getAge() != null) {
			values.put(PatientConditionsTableMetadata.COLUMN_AGE, user.getAge());
		}
		if (user.getSex() != null) {
			values.put(PatientConditionsTableMetadata.COLUMN_SEX, user.getSex().name());
		}

		values.put(PatientConditionsTableMetadata.COLUMN_PROFILE_ID, user.getProfileId());

		// Joins the disease names with commas and then drops the trailing comma, so two diseases X
		// and Y give "X,Y". An empty list gives an empty string.
		final StringBuilder diseasesString = new StringBuilder(300);
		for (Disease disease : user.getDiseases()) {
			diseasesString.append(disease.name()).append(',');
		}
		final int length = diseasesString.length();
		if (length > 0) {
			diseasesString.deleteCharAt(length - 1);
		}

		values.put(PatientConditionsTableMetadata.COLUMN_DISEASES, diseasesString.toString());

		final SQLiteDatabase db = helper.getWritableDatabase();
		// A null id means the object was never saved or loaded, so a row is inserted; otherwise
		// row 1 is overwritten. The id is set afterwards so a second save of the same object
		// updates.
		if (user.getId() == null) {
			values.put(PatientConditionsTableMetadata._ID, 1);
			db.insert(PatientConditionsTableMetadata.TABLE_NAME, null, values);
		} else {
			db.update(PatientConditionsTableMetadata.TABLE_NAME, values, BaseColumns._ID + " = ?", new String[] { "1" });
		}
		user.setId(1);
		db.close();
	}

	public PatientConditions get() {
		final PatientConditions user = new PatientConditions();
		final String[] projection = { PatientConditionsTableMetadata.COLUMN_NATIONALITY, PatientConditionsTableMetadata.COLUMN_AGE, PatientConditionsTableMetadata.COLUMN_SEX, PatientConditionsTableMetadata.COLUMN_DISEASES, PatientConditionsTableMetadata.COLUMN_PROFILE_ID };

		final SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.query(PatientConditionsTableMetadata.TABLE_NAME, projection, BaseColumns._ID + " = 1", null, null, null, null);

		// With no row, the returned object keeps a null id, so saving it later inserts.
		if (cursor.moveToFirst()) {
			user.setId(1);

			final int nationalityColumn = cursor.getColumnIndexOrThrow(PatientConditionsTableMetadata.COLUMN_NATIONALITY);
			final int ageColumn = cursor.getColumnIndexOrThrow(PatientConditionsTableMetadata.COLUMN_AGE);
			final int sexColumn = cursor.getColumnIndexOrThrow(PatientConditionsTableMetadata.COLUMN_SEX);
			final int diseasesColumn = cursor.getColumnIndexOrThrow(PatientConditionsTableMetadata.COLUMN_DISEASES);
			final int profileColumn = cursor.getColumnIndexOrThrow(PatientConditionsTableMetadata.COLUMN_PROFILE_ID);

			final String nationality = cursor.getString(nationalityColumn);
			// Null or empty names leave the field unset. Any other text must match a constant name
			// exactly, or valueOf throws IllegalArgumentException.
			if (nationality != null && !nationality.isEmpty()) {
				user.setNationality(Nationality.valueOf(nationality));
			}
			final String sex = cursor.getString(sexColumn);
			if (sex != null && !sex.isEmpty()) {
				user.setSex(Sex.valueOf(cursor.getString(sexColumn)));
			}
			user.setAge(cursor.getInt(ageColumn));
			user.setProfileId(cursor.getString(profileColumn));
			
			// Reverses the join done in save. Splitting an empty string yields one empty piece,
			// which the isEmpty check drops, giving an empty list.
			final String[] diseaseArray = cursor.getString(diseasesColumn).split("[,]");
			final List<Disease> diseases = new ArrayList<Disease>();
			for (String disease : diseaseArray) {
				if (!disease.isEmpty()) {
					diseases.add(Disease.valueOf(disease));
				}
			}
			user.setDiseases(diseases);
		}

		cursor.close();
		db.close();
		return user;
	}
}
