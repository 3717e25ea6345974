/*
 * Shows a prompt asking the user to rate the app, with three buttons that each send an analytics
 * event and then close the screen. Rate now stores "rated" as "true" in the default shared
 * preferences and opens the store listing. It tries a market: link first and a web link only if
 * that fails. Rate later stores the current time under "savedTime" and sets "firstLaunch" to "no".
 * Analytics session tracking runs from onStart to onStop only when the analytics_enabled resource
 * is true.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Locale;

public class RateActivity extends Activity {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	/**
	 * Time in milliseconds, set only by the Rate later button.
	 */
	private Long savedDate;
	/**
	 * Set when the market: link opens, so the web link is tried only if that failed.
	 */
	protected boolean SUCCESS_REQUEST = false;
	/**
	 * Stays null if the font asset can't be loaded, and then every view keeps its layout typeface.
	 */
	private Typeface type = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_rate);

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();

		try {
			type = Typeface.createFromAsset(getAssets(),
					"ProximaNova-Light.otf");
		} catch (Exception e) {
			e.printStackTrace();
		}

		TextView smileText = (TextView) findViewById(R.id.alwaysSimle);
		TextView rateQuestion = (TextView) findViewById(R.id.rateQuestion);
		Button buttonRateNow = (Button) findViewById(R.id.buttonRateNow);
		Button buttonRateLater = (Button) findViewById(R.id.buttonRateLater);
		Button buttonNoThanks = (Button) findViewById(R.id.buttonNoThanks);

		if (type != null) {
			smileText.setTypeface(type);
			rateQuestion.setTypeface(type);
			buttonRateNow.setTypeface(type);
			buttonRateLater.setTypeface(type);
			buttonNoThanks.setTypeface(type);
		}

		// For Armenian ("hy"), the three button labels shrink to 15sp.
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("hy")) {
			buttonRateNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			buttonRateLater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			buttonNoThanks.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}

		buttonRateNow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EasyTracker tracker = EasyTracker.getInstance(RateActivity.this);
				tracker.send(MapBuilder
						.createEvent("ui_action", "button_press",
								"Rate now button pressed", null).build());
				
				// The flag is committed before the store is opened, so it is saved even if neither
				// link can be opened.
				editor = prefs.edit();
				editor.putString("rated", "true");
				editor.commit();

		    	final String appName = "com.dalbenex.eyecareplus";
		        // try the Play Store app first, fall back to the web store
		        try {
		            // If no app handles market: URIs, startActivity throws
		            // ActivityNotFoundException. That is caught, so control reaches the web
		            // fallback below.
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		            SUCCESS_REQUEST = true;
		        } catch (android.content.ActivityNotFoundException anfe) {
		        	anfe.printStackTrace();
		        }
		        if (!SUCCESS_REQUEST) {
		            try {
		                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
		            } catch (Exception e) {
		            	e.printStackTrace();
		            }
		            SUCCESS_REQUEST = false;
		        }

				// The screen closes however the store link went, including when neither link
				// opened.
				finish();
			}
		});

		buttonRateLater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EasyTracker tracker = EasyTracker.getInstance(RateActivity.this);
				tracker.send(MapBuilder
						.createEvent("ui_action", "button_press",
								"Rate later button pressed", null).build());
				// Only Rate later writes these keys. No thanks saves nothing.
				savedDate = System.currentTimeMillis();
				editor.putLong("savedTime", savedDate);
				editor.putString("firstLaunch", "no");
				editor.commit();
				finish();
			}
		});

		buttonNoThanks.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EasyTracker tracker = EasyTracker.getInstance(RateActivity.this);
				tracker.send(MapBuilder
						.createEvent("ui_action", "button_press",
								"Home button pressed", null).build());
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.rate, menu);
		// Returning false means the inflated menu is not displayed.
		return false;
	}

	@Override
	protected void onStart() {
		if (this.getResources().getBoolean(R.bool.analytics_enabled)) {
			// Tracking starts before super.onStart and stops after super.onStop, so the visible
			// span of the activity lies inside the tracked interval.
			EasyTracker.getInstance(this).activityStart(this);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (this.getResources().getBoolean(R.bool.analytics_enabled)) {
			EasyTracker.getInstance(this).activityStop(this);
		}
	}

}
