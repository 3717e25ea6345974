/*
 * Footer page of the result screen: one line with the desc text AppConfig holds for the host
 * ResultActivity's resultItem, built with TestResultFragment.line and no icon.
 */
package com.dalbenex.eyecareplus.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.util.AppConfig;

/**
 * Last page: the item's description.
 */
public class ResultFooterFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResultActivity host = (ResultActivity) getActivity();
        return TestResultFragment.line(host, AppConfig.getInstance().getItemText(host.resultItem, "desc"), 0);
    }
}
