/*
 * Reuses the rating layout as a prompt to like a Facebook page, restyling its background, image,
 * text colours and strings. The like button saves true under SOCIAL_FB in the default shared
 * preferences. It then opens the page in the Facebook app when that package is installed, and
 * otherwise in the browser. The other two buttons just close the screen without saving or tracking
 * anything. Analytics session tracking follows onStart and onStop when the analytics_enabled
 * resource is true.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.google.analytics.tracking.android.EasyTracker;

public class SocialActivity extends Activity {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	protected boolean SUCCESS_REQUEST = false;
	private Typeface type = null;

	/**
	 * Public preference key, set to true once the like button has been pressed.
	 */
	public static final String SOCIAL_FB = "com.dalbenex.eyecareplus.activity_SOCIALF" + "BF";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The layout is the rate screen's, so the views below are found by that layout's ids and
		// then restyled.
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
		ImageView imageSmile = (ImageView) findViewById(R.id.smile);
		Button buttonRateLater = (Button) findViewById(R.id.buttonRateLater);
		Button buttonNoThanks = (Button) findViewById(R.id.buttonNoThanks);
		LinearLayout lt = (LinearLayout) findViewById(R.id.social_layout);
		LinearLayout mlt = (LinearLayout) findViewById(R.id.social_main_layout);

		// Any exception while recoloring is logged, and setup goes on with the layout's own
		// colours.
		try {
            mlt.setBackgroundColor(Color.parseColor("#43609c"));
            imageSmile.setImageResource(R.drawable.smile_white);
		} catch (Exception e) {
			e.printStackTrace();
		}

        // setBackgroundDrawable is the deprecated View call. A NoSuchMethodError is caught and
        // logged so the screen still opens.
        try {
            //noinspection deprecation
            lt.setBackgroundDrawable(getResources().getDrawable(R.drawable.fb_like_bg));
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

		buttonRateNow.setText(R.string.fb_like);
		rateQuestion.setText(R.string.fb_title);
		rateQuestion.setTextColor(Color.WHITE);
		buttonRateNow.setTextColor(Color.WHITE);
		buttonNoThanks.setTextColor(Color.DKGRAY);
		smileText.setTextColor(Color.WHITE);

		// As on the rate screen, this is skipped when the font asset failed to load.
		if (type != null) {
			smileText.setTypeface(type);
			rateQuestion.setTypeface(type);
			buttonRateNow.setTypeface(type);
			buttonRateLater.setTypeface(type);
			buttonNoThanks.setTypeface(type);
		}

		buttonRateNow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Committed before leaving the screen, so the flag is stored even if neither the
				// app nor the browser can open the page.
				editor = prefs.edit();
				editor.putBoolean(SOCIAL_FB, true);
				editor.commit();

                // open the page in the Facebook app if it is installed, otherwise in the browser
                try {
                    final String FACEBOOK_PAGE_ID = "100000000000000";
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("fb://profile/"+FACEBOOK_PAGE_ID)));
                } catch (Exception e) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/samplepage")));
                        // Set only here, on the browser path.
                        SUCCESS_REQUEST = true;
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }

				// Closes in every case, including when neither link could be opened.
				finish();
			}
		});

		// Later and no-thanks behave the same: close without writing preferences or sending
		// events.
		buttonRateLater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		buttonNoThanks.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		if (this.getResources().getBoolean(R.bool.analytics_enabled)) {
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
