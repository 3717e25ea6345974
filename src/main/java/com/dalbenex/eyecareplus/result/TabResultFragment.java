package com.dalbenex.eyecareplus.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.R;

/**
 * First page of a test result: the well-done line with the result saved, then each eye's line.
 */
public class TabResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResultActivity host = (ResultActivity) getActivity();
        TestResult result = host.testResult;
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(TestResultFragment.line(host, getString(R.string.well_done) + " " + result.summary, 0));
        // Tests that score both eyes name each eye; the others have one line, for both eyes.
        boolean perEye = !result.right.isEmpty();
        layout.addView(TestResultFragment.line(host, perEye ? getString(R.string.result_left_eye, result.left) : result.left, result.leftNotWell ? R.drawable.smile_not_well : 0));
        if (perEye) {
            layout.addView(TestResultFragment.line(host, getString(R.string.result_right_eye, result.right), result.rightNotWell ? R.drawable.smile_not_well : 0));
        }
        return layout;
    }
}
