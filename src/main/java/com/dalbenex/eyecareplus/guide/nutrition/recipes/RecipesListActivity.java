/*
 * Lists recipes in an ObservableRecyclerView under a toolbar. createScrollable hands off to
 * setupRecyclerView, which sets up the toolbar, finds the recycler and progress bar, and then
 * loads data. When online it loads through DataService.getRecipes with a RecipesCallback; when
 * offline it uses the cached list. getLayoutResId also records a recipe screen view each time it
 * is asked for the layout.
 */
package com.dalbenex.eyecareplus.guide.nutrition.recipes;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.Recipe;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.font.MessageHelper;
import com.dalbenex.eyecareplus.font.network.NetworkChecker;
import com.dalbenex.eyecareplus.guide.GuideActivity;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

public class RecipesListActivity extends GuideActivity {
    private static final String TAG = RecipesListActivity.class.getSimpleName();
    ObservableRecyclerView recyclerView;
    ProgressBar progressBar;


    /**
     * Must run after recyclerView and progressBar are assigned, because the offline path writes to
     * both.
     */
    private void loadRecipes() {
        boolean isOnline = NetworkChecker.isNetworkAvailable(this);
        if(isOnline) {
            DataService dataService = DataService.getInstance();
            dataService.getRecipes(new RecipesCallback(this));
        } else {
            // Offline: fall back to the cached recipes
            DataService dataService = DataService.getInstance();
            List<Recipe> recipes = dataService.getCachedRecipes();
            // With no cache, the progress bar stays visible and the list stays empty, but the
            // no-internet message still shows.
            if(recipes != null) {
                recyclerView.setAdapter(new RecipeAdapter(this, recipes));
                progressBar.setVisibility(View.GONE);
            }
            MessageHelper.showMessage(this, getResources().getString(R.string.no_internet));
        }



    }

    @Override
    protected int getLayoutResId() {

        TrackingService.getInstance().trackScreen(AppItem.RECIPE);
        return R.layout.actvity_toolbarcontrolrecycleview;
    }

    protected ObservableRecyclerView setupRecyclerView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        g().a(true);
        TextView textView = (TextView) findViewById(R.id.toolbarText);
        textView.setText(getResources().getString(R.string.recipes_title));
        recyclerView = (ObservableRecyclerView) findViewById(R.id.scrollable);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size tells the RecyclerView that item changes don't alter its own size.
        recyclerView.setHasFixedSize(true);

        progressBar = (ProgressBar) findViewById(R.id.progressBarList);

        // Loading starts only after the layout manager is set, so any adapter set here or by the
        // callback lands on a configured recycler.
        loadRecipes();

        return recyclerView;
    }

    @Override
    protected com.github.ksoichiro.android.observablescrollview.q createScrollable() {
        return setupRecyclerView();
    }
}
