/*
 * Stats page of a training result: one line with the health points PatientService counts over
 * History's TODAY range, followed by HP.
 */
package com.dalbenex.eyecareplus.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;

/**
 * Health points earned today.
 */
public class TrainingStatsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read each time the view is created, so the count reflects History when the page is
        // built.
        int today = PatientService.getInstance().getHealthPoints(History.TimeRange.TODAY);
        return TestResultFragment.line((ResultActivity) getActivity(), today + " HP", 0);
    }
}
