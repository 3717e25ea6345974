package com.dalbenex.eyecareplus.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * The training just finished and the health points it gave; a game's result saves none, so it
 * shows none.
 */
public class TrainingResultFragment extends Fragment {

    public static AppItem appItem;
    public static ResultActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return TestResultFragment.line((ResultActivity) getActivity(), appItem.getType() == AppItem.Type.TRAINING ? "+" + appItem.getHealthPoints() + " HP" : "", 0);
    }
}
