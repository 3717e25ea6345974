/*
 * Shows an offer to create a profile, with three exits: back, skip and start. Each exit records a
 * tracking event, changes the days-to-suggest-profile value on the shared UsageStates, saves it
 * through AppService and finishes. Back and skip both store 7, while start stores -1 and opens the
 * GIFragment questionnaire. The service and state fields are filled in onCreate, so every handler
 * relies on onCreate having already run.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class CreateProfileActivity extends BaseActivity {
    /**
     * Singleton services are assigned in onCreate and stay null before it runs; the click
     * listeners read these fields when they fire.
     */
    public TrackingService trackingService;
    public AppService appService;

    /**
     * This is the object returned by appService.getUsageStates(); it is changed in place and then
     * passed back to appService.save.
     */
    public UsageStates usageStates;

    @Override
    public void onBackPressed() {
        this.finish();
        this.trackingService.trackEvent(AppItem.APP_INTRO, "create_profile_canceled");
        // Backing out stores the same 7 that the skip link stores, so cancelling and rejecting
        // leave the same saved value and differ only in the tracked event name.
        usageStates.setDaysToSuggestProfile(7);
        appService.save(usageStates);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before setContentView, so anything it applies through the configuration is
        // already in place when the layout is inflated.
        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

        setContentView(R.layout.activity_create_profile);

        // The title gets the heading face, the two body texts get the body face and the start
        // button gets the button face.
        FontManager fontManager = FontManager.getInstance();
        Typeface headingTypeface = fontManager.getHeadingTypeface();
        Typeface bodyTypeface = fontManager.getBodyTypeface();
        Typeface fontTypeface = fontManager.getButtonTypeface();

        TextView trainingForAMonthTextView = (TextView) findViewById(R.id.trainingForAMonthText);
        TextView upgradeCommitmentTextView = (TextView) findViewById(R.id.upgradeCommitmentText);
        TextView skipTextView = (TextView) findViewById(R.id.createProfileSkip);
        Button createProfileStart = (Button) findViewById(R.id.createProfileStart);

        trainingForAMonthTextView.setTypeface(headingTypeface);
        upgradeCommitmentTextView.setTypeface(bodyTypeface);
        skipTextView.setTypeface(bodyTypeface);
        createProfileStart.setTypeface(fontTypeface);

        // The services are assigned after the views are found and before the listeners are
        // attached; the listeners read these fields only when clicked.
        trackingService = TrackingService.getInstance();
        appService = AppService.getInstance();
        this.usageStates = appService.getUsageStates();

        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingService.trackEvent(AppItem.APP_INTRO, "create_profile_rejected");
                usageStates.setDaysToSuggestProfile(7);
                appService.save(usageStates);
                finish();
            }
        });

        createProfileStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingService.trackEvent(AppItem.APP_INTRO, "create_profile_accepted");
                // -1 differs from the 7 stored by skip and back, so a saved state records
                // acceptance separately from rejection.
                usageStates.setDaysToSuggestProfile(-1);
                appService.save(usageStates);
                // GIFragment is started as an activity, and this screen finishes so that backing
                // out of the questionnaire does not come back here.
                startActivity(new Intent(CreateProfileActivity.this, GIFragment.class));
                finish();
            }
        });
    }
}
