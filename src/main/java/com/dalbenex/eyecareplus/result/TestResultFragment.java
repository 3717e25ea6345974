/*
 * Result page that lists the host ResultActivity's testResult as plain rows: the summary, then the
 * left line, then the right line only when one was set. Its static line() builds the text rows
 * that the other result pages also use.
 */
package com.dalbenex.eyecareplus.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * The result of the test for each eye, as the result screen read it from the run.
 */
public class TestResultFragment extends Fragment {

    public AppItem appItem;
    public ResultActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResultActivity host = (ResultActivity) getActivity();
        TestResult result = host.testResult;
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(line(host, result.summary, 0));
        layout.addView(line(host, result.left, result.leftNotWell ? R.drawable.smile_not_well : 0));
        // An empty right means the test scored one line for both eyes, so no second row is added.
        if (!result.right.isEmpty()) {
            layout.addView(line(host, result.right, result.rightNotWell ? R.drawable.smile_not_well : 0));
        }
        return layout;
    }

    /**
     * Makes a bare TextView on the host with an optional drawable on its left; passing 0 as icon
     * leaves it without one.
     */
    static TextView line(ResultActivity host, String text, int icon) {
        TextView view = new TextView(host);
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return view;
    }
}
