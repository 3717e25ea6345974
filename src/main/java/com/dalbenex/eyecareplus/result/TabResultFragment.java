package com.dalbenex.eyecareplus.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.R;

/**
 * First page of a test result: the well-done line and the result saved.
 */
public class TabResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResultActivity host = (ResultActivity) getActivity();
        return TestResultFragment.line(host, getString(R.string.well_done) + " " + host.testResult.summary, 0);
    }
}
