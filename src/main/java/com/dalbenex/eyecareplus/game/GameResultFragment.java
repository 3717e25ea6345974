/*
 * Shows a finished game's result as a centred column of text lines: the level, the accuracy, the
 * number of right answers and, after a level-up, a closing message. Whoever creates the page sets
 * the public fields before it is shown. onSaveInstanceState stores five of them in the Bundle, and
 * onCreate reads them back when the page is re-created. onCreateView then builds the lines from
 * whatever the fields hold.
 */
package com.dalbenex.eyecareplus.game;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * The result page of a finished game: level, accuracy, right answers and whether the next level
 * is open.
 */
public class GameResultFragment extends Fragment {

    /**
     * These are public so the caller can fill them in directly before the fragment is added;
     * onCreateView reads them as they are.
     */
    public int level;
    public int accuracy;
    public int correctAnswerCount;
    public boolean isLastLevel;
    public boolean isLevelUpgraded;
    public AppItem appItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-creates is not handed these fields: it takes back the ones it saved.
        if (savedInstanceState != null) {
            level = savedInstanceState.getInt("level");
            accuracy = savedInstanceState.getInt("accuracy");
            correctAnswerCount = savedInstanceState.getInt("correctAnswerCount");
            isLastLevel = savedInstanceState.getBoolean("isLastLevel");
            isLevelUpgraded = savedInstanceState.getBoolean("isLevelUpgraded");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreate, or a re-created page would show zeros and
        // false.
        outState.putInt("level", level);
        outState.putInt("accuracy", accuracy);
        outState.putInt("correctAnswerCount", correctAnswerCount);
        outState.putBoolean("isLastLevel", isLastLevel);
        outState.putBoolean("isLevelUpgraded", isLevelUpgraded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        line(page, getString(R.string.game_result_level, level));
        line(page, getString(R.string.game_result_accuracy, accuracy));
        line(page, getString(R.string.game_result_correct, correctAnswerCount));
        // A line is added only after a level-up: game_result_last_level when it was the last
        // level, otherwise game_result_level_up. With no level-up, three lines are shown.
        if (isLevelUpgraded) {
            line(page, getString(isLastLevel ? R.string.game_result_last_level : R.string.game_result_level_up));
        }
        return page;
    }

    /**
     * Adds one 20sp text line with 16px of padding above and below, appended under the lines
     * already on the page.
     */
    private void line(LinearLayout page, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(20);
        view.setPadding(0, 16, 0, 16);
        page.addView(view);
    }
}
