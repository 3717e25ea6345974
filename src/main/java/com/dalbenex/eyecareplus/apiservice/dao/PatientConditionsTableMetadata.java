/*
 * Table and column names for the patient conditions table used by PatientConditionsDao; the _ID
 * key column comes from BaseColumns.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.provider.BaseColumns;

public abstract class PatientConditionsTableMetadata implements BaseColumns {
	public static final String TABLE_NAME = "patient_conditions";

	public static final String COLUMN_NATIONALITY = "nationality";
	public static final String COLUMN_AGE = "age";
	public static final String COLUMN_SEX = "sex";
	public static final String COLUMN_DISEASES = "diseases";
	public static final String COLUMN_PROFILE_ID = "profile_id";
}
