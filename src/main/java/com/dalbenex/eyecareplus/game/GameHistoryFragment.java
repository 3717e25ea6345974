/*
 * Builds the history page in code each time its view is created: a scroll view holding one text
 * row per History entry that PatientService returns for appItem, at most ROUNDS entries. appItem
 * is a public field. The only place this class fills it is the saved-state bundle, which
 * onSaveInstanceState writes under "appItem".
 */
package com.dalbenex.eyecareplus.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;

/**
 * The history page of a game: its last rounds, newest first, with date, level and points.
 */
public class GameHistoryFragment extends Fragment {

    /**
     * This is the count passed to getHistory, so the page lists at most 20 rounds.
     */
    private static final int ROUNDS = 20;

    public Activity activity;
    public AppItem appItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-creates is not handed these fields: it takes its activity and the item it saved.
        activity = requireActivity();
        if (savedInstanceState != null) {
            appItem = (AppItem) savedInstanceState.getSerializable("appItem");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("appItem", appItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This uses the activity field set in onCreate, which runs before onCreateView.
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (History history : PatientService.getInstance().getHistory(appItem, ROUNDS)) {
            TextView row = new TextView(activity);
            row.setText(getString(R.string.game_history_row,
                    DateFormat.getDateFormat(activity).format(history.getTime() * 1000L), history.getLevel(), history.getPoints()));
            // These padding values are raw pixels, not density-independent units.
            row.setPadding(16, 12, 16, 12);
            list.addView(row);
        }
        ScrollView page = new ScrollView(activity);
        page.addView(list);
        return page;
    }
}
