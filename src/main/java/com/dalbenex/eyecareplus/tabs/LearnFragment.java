/*
 * Builds the Learn tab's rows from two parallel arrays, pairing each title string with the
 * activity it opens, so every row is tappable.
 */
package com.dalbenex.eyecareplus.tabs;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.guide.FAQActivity;
import com.dalbenex.eyecareplus.guide.askdoctor.QAActivity;
import com.dalbenex.eyecareplus.guide.firstaid.FirstAidListActivity;
import com.dalbenex.eyecareplus.guide.nutrition.NutritionActivity;
import com.dalbenex.eyecareplus.guide.recipes.RecipesListActivity;
import com.dalbenex.eyecareplus.guide.science.ScienceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Learn tab: the eye guide's sections, each opening its screen.
 */
public class LearnFragment extends HomeTabFragment {

    /**
     * Position i here must match position i in SCREENS.
     */
    private static final int[] TITLES = {R.string.home_learn_science, R.string.guide_nutrition_title,
            R.string.recipes_title, R.string.first_aid_title, R.string.ask_a_doctor, R.string.home_learn_faq};

    private static final Class<?>[] SCREENS = {ScienceActivity.class, NutritionActivity.class,
            RecipesListActivity.class, FirstAidListActivity.class, QAActivity.class, FAQActivity.class};

    @Override
    protected RecyclerView.Adapter<?> createAdapter(Context context) {
        List<TabRowAdapter.Row> rows = new ArrayList<>();
        // The loop bound comes from TITLES, so SCREENS needs at least as many entries.
        for (int i = 0; i < TITLES.length; i++) {
            // A fresh Intent is made for each row every time the tab resumes and rebuilds its
            // adapter.
            rows.add(new TabRowAdapter.Row(context.getString(TITLES[i]),
                    new Intent(context, SCREENS[i])));
        }
        return new TabRowAdapter(rows);
    }
}
