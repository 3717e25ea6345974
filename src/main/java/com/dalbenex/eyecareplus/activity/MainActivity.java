/*
 * Shows an intro pager of main-page items under a circle page indicator, with a start button that
 * opens the tabbed home screen and closes the intro.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.adapters.MainPagerAdapter;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.tabs.ViewPagerTabActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class MainActivity extends Activity {
	
	private Typeface typeface;
    ViewPager pager;
    private PageIndicator indicator;
	/**
	 * One-based number of the page on screen, updated from the indicator's page callbacks.
	 */
	int currentPage = 1;
	Button startButton;
	private MainPagerAdapter adapter;
	boolean tutorialSeen = false;
	boolean introSeen = false;
	private boolean skipIntro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When skipIntro is set, the tabbed home opens and this activity finishes.
        if (skipIntro) {
        	startActivity(new Intent(this, ViewPagerTabActivity.class));
			finish();
        }
		startButton = (Button)findViewById(R.id.mainStartButton);
		typeface = FontManager.getInstance().getTitleTypeface();
		
    	startButton.setTypeface(typeface);
		startButton.setOnClickListener(v -> {
			// Start leaves the intro for the tabbed home.
			startActivity(new Intent(this, ViewPagerTabActivity.class));
			finish();
		});    

    	DisplayMetrics metrics = getResources().getDisplayMetrics();
    	float dpscale = metrics.density;
    	// Converts 8 dp to pixels; at density 2.0 the radius is 16 px.
    	float radius = 8f*dpscale;

    	adapter = new MainPagerAdapter(this, AppItem.MAIN_PAGE);
    	pager = (ViewPager)findViewById(R.id.mainPager);
    	indicator = (CirclePageIndicator)findViewById(R.id.hintIndicator);
    	pager.setAdapter(adapter);

    	((View)indicator).setBackgroundColor(Color.parseColor("#00B8D4"));
    	((CirclePageIndicator)indicator).setRadius(radius);
    	((CirclePageIndicator)indicator).setPageColor(Color.parseColor("#059cb3"));
    	((CirclePageIndicator)indicator).setFillColor(Color.parseColor("#008ba0"));
    	((CirclePageIndicator)indicator).setStrokeColor(Color.parseColor("#00B8D4"));
    	// The listener is set on the indicator, which passes on the pager's page-change callbacks
    	// once setViewPager binds it.
    	indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions start at zero, so position 0 stores page 1.
				currentPage = position + 1;
			}
		});

    	indicator.setViewPager(pager);
    }

}
