/*
 * Shows the trainings screen, with a horizontal strip of training categories drawn above a
 * vertical, scrollable list of trainings. The overrides of ContentActivity supply the layout id
 * and build the scrollable content view from the toolbar, the category strip and the trainings
 * list. hideContent and showContent slide the shared header and hide or show the strip. Each
 * resume refreshes the list and reports the screen to TrackingService, and the options menu opens
 * the plan list or the question screen.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.base.ContentActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.guide.askdoctor.QuestionActivity;
import com.dalbenex.eyecareplus.plan.PlanListActivity;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

public class TrainingsActivity extends ContentActivity {

    public RecyclerView categoryList;

    public TrainingsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_categories;
    }

    /**
     * Uses findViewById throughout, so the layout from getLayoutId must already be in place when
     * this runs. It returns the vertical trainings list as the Scrollable content.
     */
    @Override
    public Scrollable createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) findViewById(R.id.toolbarText);
        textView.setText(getResources().getString(R.string.training_title_activity_trainings));
        textView.setTypeface(FontManager.getInstance().getTitleTypeface());
        setSupportActionBar(toolbar);

        categoryList = (RecyclerView) findViewById(R.id.trainingCategories);
        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categoryList.setHasFixedSize(false);
        // Draws the category strip above any sibling views that overlap it in the layout.
        categoryList.bringToFront();
        // One card per TrainingCategory constant, in enum declaration order.
        TrainingCategory[] categories = TrainingCategory.values();
        AppConfig config = AppConfig.getInstance();
        categoryList.setAdapter(new CategoryAdapter(this, categories, inflater, config));

        // Passes a null category, whereas the per-category screen passes its own category to the
        // same adapter.
        adapter = new TrainingsAdapter(this, null);
        ObservableRecyclerView list = (ObservableRecyclerView) findViewById(R.id.scrollable);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setHasFixedSize(true);
        list.setAdapter(adapter);

        return list;
    }

    @Override
    public void hideContent() {
        // Moves the header up by its full height so that it leaves the top edge. The strip ends as
        // GONE, so it also stops taking layout space.
        translateHeader(-header.getHeight());
        categoryList.setVisibility(View.INVISIBLE);
        categoryList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        translateHeader(0);
        // The strip is shown again 210 ms after the header is sent back to 0, through the strip's
        // own message queue.
        categoryList.postDelayed(new Runnable() {
            @Override
            public void run() {
                categoryList.setVisibility(View.VISIBLE);
            }
        }, 210);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.trainings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The trainingPlans and askQuestion cases break and still return the superclass result.
        // Only home returns true directly.
        switch (id) {
            case R.id.trainingPlans:
                Intent intent = new Intent(this, PlanListActivity.class);
                startActivity(intent);
                break;
            case R.id.askQuestion:
                intent = new Intent(this, QuestionActivity.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // notify the list observers that the data changed
        adapter.notifyDataSetChanged();
        // Reports the page with no category, unlike the per-category screen.
        TrackingService.getInstance().trackScreen(AppItem.TRAINING_PAGE);
    }

    /**
     * Caches the card and name views of one category item, so binding does not repeat the view
     * lookups.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.categoryCard);
            nameView = (TextView) itemView.findViewById(R.id.categoryName);
        }
    }
}
