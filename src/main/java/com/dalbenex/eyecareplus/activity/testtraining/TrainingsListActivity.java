/*
 * Lists the training modes in a scrollable grid, with a toolbar and a menu for asking a question
 * or opening training plans. The base grid activity's hooks supply the layout id and the content
 * view. createContentView builds the toolbar and a TestsGridAdapter limited to training items, and
 * onResume refreshes that adapter and records the screen view.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.component.ActivityBootstrap;
import com.dalbenex.eyecareplus.guide.askdoctor.QuestionActivity;
import com.dalbenex.eyecareplus.plan.PlanListActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

//****************************************************
// list of all training modes
//****************************************************
		
public class TrainingsListActivity extends BaseGridActivity {

	/**
	 * Assigned only in setupGridView, so onResume depends on createContentView having run before
	 * it.
	 */
	TestsGridAdapter gridAdapter;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.trainings, menu);
		return true;
	}
	
	/**
	 * Up finishes the activity and consumes the event. The question and plans items start their
	 * activity and then still fall through to the superclass handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

        case android.R.id.home:
            finish();
            return true;
            
        case R.id.askQuestion:
        	startActivity(new Intent(this, QuestionActivity.class));
        	break;
        
        case R.id.trainingPlans:
        	startActivity(new Intent(this, PlanListActivity.class));
        	break;

        }
		return super.onOptionsItemSelected(item);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_tests_list;
	}

	@Override
	public Scrollable createContentView() {
		return setupGridView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume updates the grid when the user returns from a training.
		gridAdapter.notifyDataSetChanged();
		TrackingService.getInstance().trackScreen(AppItem.TRAINING_PAGE);
	}
	
	/**
	 * The toolbar is set as the support action bar before the up arrow is enabled, because
	 * getSupportActionBar has no bar to configure until then.
	 */
	protected ObservableGridView setupGridView() {
		ActivityBootstrap.init(this);
		Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView textView = (TextView) findViewById(R.id.toolbarText);
		textView.setText(getResources().getString(R.string.title_activity_trainings));
		textView.setTypeface(FontManager.getInstance().getHeaderTypeface());
		setSupportActionBar(mActionBarToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		gridAdapter = new TestsGridAdapter(this, AppItem.Type.TRAINING);
        ObservableGridView gridView = (ObservableGridView) findViewById(R.id.scrollable);
		gridView.setAdapter(gridAdapter);
		return gridView;
	}
}
