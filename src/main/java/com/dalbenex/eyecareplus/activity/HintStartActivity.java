/*
 * Shows the start page for one test or training, named by the "appItem" intent extra. The page
 * shows the item's icon, hint, recommendation and health points and, for tests, the last result.
 * onCreate fills the views and passes the clicks on the start button, the hints button and the HP
 * layout to listener classes that receive this activity; showHintsDialog opens the hints dialog.
 * onStart and onStop start and end a matching app-indexing view action on a GoogleApiClient built
 * in onCreate, and onDestroy dismisses any dialog still held.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.testtraining.TestsListActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.MinimalScreeningSession;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.component.ThemeHelper;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.util.ConfigManager;
import com.dalbenex.eyecareplus.util.FontManager;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

public class HintStartActivity extends AppCompatActivity {
	WorkoutSession workoutSession = null;
	MinimalScreeningSession screeningSession = null;
	Drawable iconDrawable;
	private String recomendation;
	private TextView recomendText;
	
	private Typeface titleTypeface;
	private String titleText;
    private Typeface captionTypeface;
	private Typeface bodyTypeface;
	private GoogleApiClient googleApiClient;
	private Uri appUri;
	/**
	 * Kept so onDestroy can dismiss it and showHintsDialog can reuse a dialog that is already on
	 * screen.
	 */
	private HintsDialog hintsDialog = null;
	boolean initialized = false;
	AppItem appItem;
	/**
	 * A new dialog is built only when none exists or the last one is hidden; a visible dialog is
	 * shown again as it is, not stacked under a second one.
	 */
	final void showHintsDialog() {
		if (hintsDialog == null || !hintsDialog.isShowing()) hintsDialog = new HintsDialog(this, appItem);
		hintsDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Without an item there is nothing to show, so the activity closes and returns before any
		// tracking or layout work.
		appItem = (AppItem)getIntent().getSerializableExtra("appItem");
		if (appItem == null) {
			finish();
			return;
		}
		ThemeHelper.apply(this);
		
		if (appItem != null) {
			TrackingService trackingService = TrackingService.getInstance();
			trackingService.trackScreen(appItem);
			// Each opening records a plain screen view, a "home" screen view and an "open" event.
			trackingService.trackScreen(appItem, "home");
			trackingService.trackEvent(appItem, "open");
		}
        
		setContentView(R.layout.activity_hintstart);
		if (appItem.getType() == AppItem.Type.TEST) {
			
	        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        // The flag defaults to true, so the first test opened shows the first-enter dialog.
	        // commit then writes false synchronously, so later tests skip the dialog.
	        Boolean first = settings.getBoolean("firstEnterTest", true);
	        SharedPreferences.Editor editor = settings.edit();
	        if (first) {
	        	// The dialog is shown through a new TestsListActivity instance, with this activity
	        	// passed as the host.
	        	TestsListActivity testsListActivity = new TestsListActivity();
	        	testsListActivity.showFirstEnterDialog(this);

	        	editor.putBoolean("firstEnterTest", false);
	        	editor.commit();
	        }
        }
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    	TextView toolBarTitle = (TextView) findViewById(R.id.toolbarText);
        toolbar.setBackgroundColor(Color.parseColor("#37474f"));
        LinearLayout hintHPLayout = (LinearLayout) findViewById(R.id.hintHPLayout);
    	// Both sessions are read from this activity's intent through IntentHelper.
    	workoutSession = IntentHelper.getWorkoutSession(HintStartActivity.this);
    	screeningSession = IntentHelper.getScreeningSession(HintStartActivity.this);
    	
	    bodyTypeface = FontManager.getInstance().getBodyTypeface();
    	captionTypeface = FontManager.getInstance().getCaptionTypeface();
    	titleTypeface = FontManager.getInstance().getTitleTypeface();
    	
    	// The title comes from the item's "hint_title" config string; onStart reads the same key
    	// for the title of the index action.
    	toolBarTitle.setText(appItem == null ? "" : ConfigManager.getInstance().getString(appItem, "hint_title"));
    	toolBarTitle.setTypeface(titleTypeface);
    	
    	setSupportActionBar(toolbar);

    	ActionBar ab = getSupportActionBar();
    	ab.setDisplayHomeAsUpEnabled(true);

		ConfigManager configManager = ConfigManager.getInstance();
		if (appItem != null) iconDrawable = configManager.getDrawable(appItem, "icon_list");
		TextView hintText = (TextView) findViewById(R.id.firstHint);
		if (appItem != null) hintText.setText(ConfigManager.getInstance().getString(appItem, "hint"));
		hintText.setTypeface(captionTypeface);
        
		
		TextView hintHPtextView = (TextView) findViewById(R.id.hintHp);
		hintHPtextView.setTypeface(bodyTypeface);
		hintHPtextView.setText(appItem.getHealthPoints() + " HP");//хп самого воркоута
		
		TextView hintToolBarHPtextView = (TextView) findViewById(R.id.hintToolbarHp);
		hintToolBarHPtextView.setTypeface(captionTypeface);
		// Total health points over the whole recorded history.
		hintToolBarHPtextView.setText(PatientService.getInstance().getHealthPoints(History.TimeRange.ALL) + " HP");//хп общий

        recomendText = (TextView) findViewById(R.id.hintRecomendToPassText);
        recomendation = configManager.getString(appItem, "recomendation");
        recomendText.setText(recomendation);
        recomendText.setTypeface(captionTypeface);
        
		if (appItem.getType() == AppItem.Type.TEST) {
			// With no history the result line shows the workout_not_passed string, otherwise the
			// stored result text; these two views are made visible only for tests.
			History lastHistory = PatientService.getInstance().getLastHistory(appItem);
	        String result = lastHistory == null ? getResources().getString(R.string.workout_not_passed) :
	        	lastHistory.getResult();
	
	        TextView lastResultTitle = (TextView) findViewById(R.id.hintLatestResultTitle);
	        lastResultTitle.setVisibility(View.VISIBLE);
	        lastResultTitle.setTypeface(captionTypeface);
	
	        TextView lastResult = (TextView) findViewById(R.id.hintLatestResult);
	        lastResult.setVisibility(View.VISIBLE);
	        lastResult.setTypeface(bodyTypeface);
	        lastResult.setText(result);	
		}
		Button hintsButton = (Button) findViewById(R.id.showHintsButton);
        Button hintStartButton = (Button) findViewById(R.id.hintStartButton);
        
        hintStartButton.setTypeface(titleTypeface);
        hintsButton.setTypeface(titleTypeface);

        ImageView hintIcon = (ImageView) findViewById(R.id.hintIcon);
        ImageView hintIconRecomended = (ImageView) findViewById(R.id.hintRecommendedImageView);
        // SVG PictureDrawables are drawn on software layers, where Picture drawing works on all
        // Android versions.
        hintIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hintIconRecomended.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        // The leaf SVG is parsed once, and a separate drawable is created from it for each of the
        // two ImageViews.
        SVG leafSvg = SVGParser.getSVGFromResource(getResources(), R.raw.leaf);
        
        ImageView hintToolBarLeaf = (ImageView) findViewById(R.id.hintToolBarLeaf);
        hintToolBarLeaf.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hintToolBarLeaf.setImageDrawable(leafSvg.createPictureDrawable());
        ImageView hintLeafIcon = (ImageView) findViewById(R.id.hintLeafIcon);
        hintLeafIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        hintLeafIcon.setImageDrawable(leafSvg.createPictureDrawable());
		
		hintIcon.setImageDrawable(iconDrawable);
		
		// Only trainings get the start_training label; tests keep the button text from the layout.
		if (appItem!=null && appItem.getType() == AppItem.Type.TRAINING)
			hintStartButton.setText(getResources().getString(R.string.start_training));
        
        hintStartButton.setOnClickListener(new StartClickListener(this));
        hintsButton.setOnClickListener(new ShowHintsListener(this));
        hintHPLayout.setOnClickListener(new LayoutClickListener(this));


        // Built here, but connected only in onStart and disconnected in onStop, so it is live only
        // while the activity is visible.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving the activity that
		// owns its window.
		if (hintsDialog != null) hintsDialog.dismiss();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem aItem) {
	    boolean returnValue = false;
	 
	    switch (aItem.getItemId()) {
	 
	    // The toolbar's Up arrow, enabled in onCreate, simply closes this screen.
	    case android.R.id.home: {
			finish();
	        returnValue = true;
	        break;
	    }
	    default: {
	        returnValue = super.onOptionsItemSelected(aItem);
	        break;
	    }
	    }
	 
	    return returnValue;
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();

        // Kept in fields so that onStop can build a matching action to end; the URI is the fixed
        // app prefix followed by the item's path.
        titleText = appItem == null ? "" : ConfigManager.getInstance().getString(appItem, "hint_title");
        appUri = Uri.parse("android-app://com.dalbenex.eyecareplus/eyecareplus/app" + appItem.getPath());

        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                titleText,
                null,
                appUri
        );
        AppIndex.AppIndexApi.start(googleApiClient, viewAction);
    }

    @Override
    protected void onStop() {
    	Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                titleText,
                null,
                appUri
        );
        // The view action is ended through the client before the client disconnects.
        AppIndex.AppIndexApi.end(googleApiClient, viewAction);
        googleApiClient.disconnect();
        super.onStop();
	}
	
}
