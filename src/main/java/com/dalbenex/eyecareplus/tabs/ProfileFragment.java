/*
 * Reads the patient conditions each time the tab resumes and builds three rows; only the edit row
 * carries an intent, so it is the only tappable row.
 */
package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.PatientConditions;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.patientinfo.CreateProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile tab: the stored age and sex ("-" when not given) and the way to the profile questionnaire.
 */
public class ProfileFragment extends HomeTabFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        PatientConditions conditions = PatientService.getInstance().getPatientConditions();
        List<TabRowAdapter.Row> rows = new ArrayList<>();
        // A null age shows "-"; otherwise the number is formatted into the string, so an age of 42
        // becomes "42".
        rows.add(new TabRowAdapter.Row(context.getString(R.string.home_profile_age,
                conditions.getAge() == null ? "-" : String.valueOf(conditions.getAge())), null));
        // Sex is shown by its enum constant name, not by a localized label.
        rows.add(new TabRowAdapter.Row(context.getString(R.string.home_profile_sex,
                conditions.getSex() == null ? "-" : conditions.getSex().name()), null));
        rows.add(new TabRowAdapter.Row(context.getString(R.string.home_profile_edit), new Intent(context, CreateProfileActivity.class)));
        return new TabRowAdapter(rows);
    }
}
