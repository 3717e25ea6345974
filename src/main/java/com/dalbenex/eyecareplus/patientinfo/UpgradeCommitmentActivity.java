/*
 * Asks the user to raise their commitment level. onCreate caches AppService, its UsageStates and
 * its Settings in fields that the handlers use later. Back and "later" save only the usage states
 * and close the screen. Accepting raises the commitment, updates streak status through
 * PatientService, and saves both settings and usage states before finishing.
 */
package com.dalbenex.eyecareplus.patientinfo;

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
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class UpgradeCommitmentActivity extends BaseActivity {
    /**
     * All three are assigned in onCreate. onBackPressed relies on appService and usageStates
     * already being set.
     */
    public UsageStates usageStates;
    public Settings settings;
    public AppService appService;

    @Override
    public void onBackPressed() {
        this.finish();
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "upgrade_commitment_canceled");
        appService.save(usageStates);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingHelper.applyConfiguration(this.getResources().getConfiguration(), this);
        this.setContentView(R.layout.activity_upgrade_commitment);
        TextView wellDonetext = (TextView) this.findViewById(R.id.wellDoneTextView);
        TextView wehaveSettext = (TextView) this.findViewById(R.id.upgradeCommitmentText);
        FontManager manager = FontManager.getInstance();
        Typeface titleTypeface = manager.getTitleTypeface();
        Typeface bodyTypeface = manager.getBodyTypeface();
        Typeface buttoonTypeface = manager.getButtonTypeface();
        wellDonetext.setTypeface(titleTypeface);
        wehaveSettext.setTypeface(bodyTypeface);
        Button upgradeCommitmentButton = (Button) this.findViewById(R.id.upgradeCommitment);
        TextView laaterText= (TextView) this.findViewById(R.id.upgradeLater);
        upgradeCommitmentButton.setTypeface(bodyTypeface);
        laaterText.setTypeface(bodyTypeface);
        appService = AppService.getInstance();
        
        this.usageStates = appService.getUsageStates();
        this.settings = appService.getSettings();
        
        laaterText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "upgrade_commitment_rejected");
                appService.save(usageStates);
                UpgradeCommitmentActivity.this.finish();                
            }
        });
       upgradeCommitmentButton.setOnClickListener(new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
            TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "upgrade_commitment_accepted");
            // Commitment of 45 or 55 jumps straight to 100; any other value gains 50. So 50
            // becomes 100, 45 becomes 100, and 100 becomes 150, with no upper cap here.
            if (settings.getCommitment() ==45 || settings.getCommitment() == 55) {
                settings.setCommitment(100);
            } else {
                settings.setCommitment(settings.getCommitment()+50);
            }
            // The streak update runs after the new commitment is set on the object and before
            // settings and usage states are saved.
            PatientService.getInstance().updateStreakStatus();
            appService.save(settings);
            appService.save(usageStates);

            UpgradeCommitmentActivity.this.finish(); 
        }
     });
      
      
    }
}
