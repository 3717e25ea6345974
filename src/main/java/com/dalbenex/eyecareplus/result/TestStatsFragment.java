/*
 * Stats page of a test result: it asks PatientService for the last History entry of the host's
 * resultItem and shows that entry's result text as one line.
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
 * The last result of this test that History holds.
 */
public class TestStatsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResultActivity host = (ResultActivity) getActivity();
        History last = PatientService.getInstance().getLastHistory(host.resultItem);
        // With no history for the item, the page shows an empty line instead of failing on null.
        return TestResultFragment.line(host, last == null ? "" : last.getResult(), 0);
    }
}
