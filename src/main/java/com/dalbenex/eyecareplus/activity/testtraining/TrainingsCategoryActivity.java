/*
 * Shows a single training category: a title from AppConfig, a training count as subtitle, a
 * horizontal strip of all categories scrolled to the current one, the category description, and a
 * two-column grid of its trainings. The category comes from the launching Intent's "category"
 * extra. Tapping a card in the strip starts a new instance of this activity for that category and
 * finishes the current one. onStart and onStop open and close an app-indexing view action using
 * the shared appIndexClient, title and trackingUri fields, so onCreate must set the client and
 * title first.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import androidx.core.content.ContextCompat;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.TrainingCategory;
import com.dalbenex.eyecareplus.plan.PlanListActivity;

import java.util.Arrays;
import java.util.Locale;

public class TrainingsCategoryActivity extends BaseActivity {

    public RecyclerView categoryList;

    public Toolbar toolbar;

    public RecyclerView exerciseList;

    public TextView descriptionView;

    public TrainingCategory category;

    public TrainingsAdapter exerciseAdapter;

    public GoogleApiClient appIndexClient;
    public Uri trackingUri;

    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainings);

        // Precondition: the Intent must carry a TrainingCategory under "category". If it is
        // missing, category is null and the name() call below throws.
        category = (TrainingCategory) getIntent().getSerializableExtra("category");
        // Builds the prefix for all config keys of this category, for example a constant named ABC
        // gives training_category_abc. Locale.ROOT keeps the lowercasing independent of the device
        // language.
        final String categoryKey = "training_category_" + category.name().toLowerCase(Locale.ROOT);
        final TrainingCategory[] categories = TrainingCategory.values();
        final AppConfig config = AppConfig.getInstance();
        final LayoutInflater inflater = LayoutInflater.from(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The same title is reused as the name of the app-indexing action in onStart and onStop.
        title = config.getString(categoryKey + "_hint_title");
        TextView textView = (TextView) findViewById(R.id.toolbarText);
        textView.setText(title);
        textView.setTypeface(FontManager.getInstance().getTitleTypeface());

        textView = (TextView) findViewById(R.id.toolbarSubText);
        // For example, a category with 5 trainings shows "5 " followed by the tab_trainings
        // string.
        textView.setText(category.getTrainings().size() + " " + getString(R.string.tab_trainings));
        textView.setTypeface(FontManager.getInstance().getTitleTypeface());

        setSupportActionBar(toolbar);

        // Context.getDrawable(int) needs API 21 or later. The arrow is tinted with an SRC_ATOP
        // color filter, which recolors its opaque pixels.
        final Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);

        // Must follow setSupportActionBar, which is what makes getSupportActionBar return the
        // toolbar's action bar here.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        categoryList = (RecyclerView) findViewById(R.id.trainingCategories);
        descriptionView = (TextView) findViewById(R.id.trainingCategoryDescription);
        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categoryList.setHasFixedSize(false);
        // An anonymous adapter over the same categories array, with one view type, so the cast to
        // CategoryViewHolder in the bind step always holds.
        categoryList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CategoryViewHolder(inflater.inflate(R.layout.training_category, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final TrainingCategory item = categories[position];
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                viewHolder.nameView.setTypeface(FontManager.getInstance().getBodyTypeface());
                viewHolder.nameView.setText(config.getString("training_category_"
                        + item.name().toLowerCase(Locale.ROOT) + "_title"));
                // Runs on every bind but always writes the current category's description,
                // whatever the position being bound.
                descriptionView.setText(config.getString(categoryKey + "_desc"));
                descriptionView.setTypeface(FontManager.getInstance().getTitleTypeface());
                // Finishing after starting the new instance keeps the back stack from growing by
                // one entry per tap. Tapping the current category also restarts the screen.
                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View m) {
                        Intent categoryIntent = new Intent(TrainingsCategoryActivity.this, TrainingsCategoryActivity.class);
                        categoryIntent.putExtra("category", item);
                        startActivity(categoryIntent);
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.length;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });

        // Both the array and this list come from values(), so the index matches the adapter
        // position of the current category.
        categoryList.scrollToPosition(Arrays.asList(TrainingCategory.values()).indexOf(category));

        // Lays out the category's trainings in two columns.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        exerciseAdapter = new TrainingsAdapter(this, category);
        exerciseList = (RecyclerView) findViewById(R.id.rv_category_exercises);
        exerciseList.setLayoutManager(manager);
        exerciseList.setAdapter(exerciseAdapter);

        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
        // Only built here; it is connected in onStart and disconnected in onStop.
        appIndexClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        TrackingService.getInstance().trackScreen(AppItem.TRAINING_PAGE, category.name().toLowerCase());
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
        // Unlike the main trainings screen, this menu handling has no askQuestion case.
        switch (id) {
            case R.id.trainingPlans:
                Intent intent = new Intent(this, PlanListActivity.class);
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
        exerciseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Connects before the start action below is sent through the client.
        appIndexClient.connect();

        // report the start of the page view to app indexing
        trackingUri = Uri.parse("android-app://vision.example/visionapp/app"
                + AppItem.TRAINING_PAGE.getPath() + "/" + category.name().toLowerCase(Locale.ROOT));
        Action event = Action.newAction("http://schema.org/ViewAction",
                title, null, trackingUri);
        AppIndex.AppIndexApi.start(appIndexClient, event);
    }

    @Override
    public void onStop() {
        // report the end of the page view to app indexing
        Action event = Action.newAction("http://schema.org/ViewAction",
                title, null, trackingUri);
        // Ends the action with the same title and URI, then disconnects, all before super.onStop.
        AppIndex.AppIndexApi.end(appIndexClient, event);
        appIndexClient.disconnect();

        super.onStop();
    }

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
