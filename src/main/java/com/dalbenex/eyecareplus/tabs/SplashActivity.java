/*
 * Prepares stored state at launch, shows a random hint and then hands off to the home screen.
 * First it makes sure the active workout plan (the basic plan when none is set) is activated,
 * saving commitment and plan history entries dated from the first stored history or from now;
 * where history already exists it also writes each purchase as history and marks every intro as
 * seen. It then shows one of five hint and icon pairs read from AppConfig. On first start it sets
 * the A/B test to primary and clears the first-start flag. Otherwise it may queue a profile prompt
 * or a commitment upgrade prompt, based on days elapsed. After 0 ms on first start, or 2000 ms
 * otherwise, it opens home, then any queued prompt, and finishes.
 */
package com.dalbenex.eyecareplus.tabs;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppItemSettings;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.History;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Purchase;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.Streak;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.apiservice.WorkoutSettings;
import com.dalbenex.eyecareplus.patientinfo.CreateProfileActivity;
import com.dalbenex.eyecareplus.patientinfo.UpgradeCommitmentActivity;

import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity {

	public Intent homeIntent;
	public Intent profileIntent;
	public Intent commitmentIntent;
	public boolean firstStart;
	public UsageStates usageStates;
	public ABTestService abTestService;
	public Random random;
	public AppService appService;
	/**
	 * Namespace used for the AppConfig hint lookups below.
	 */
	public final AppItem startItem = AppItem.MAIN_PAGE;
	
	@Override
	@TargetApi(16)
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		appService = AppService.getInstance();
		usageStates = appService.getUsageStates();
		abTestService = ABTestService.getInstance();
		
		// These flags are written to storage by the save near the end of onCreate.
		usageStates.setFeedOpened(false);
		usageStates.setWorkoutIntroduced(true);
		
		PatientService patientService = PatientService.getInstance();
		AppItem lastPlan = patientService.getActiveWorkoutPlan();
		Settings settings = AppService.getInstance().getSettings();
		if(lastPlan == null)
			lastPlan = AppItem.BASIC_WORKOUT;
		AppItemSettings workoutSettings = patientService.getAppItemSettings(lastPlan);
		WorkoutSettings workoutItemSettings = new WorkoutSettings(workoutSettings);
		// In milliseconds, since it is divided by 1000 below; 0 or less means no history exists.
		long firsHistoryAdded = patientService.getFirstHistory();
		if(workoutItemSettings.requiresActivation())
		{
			// Activate the plan, dated from the first recorded history if there is one
			boolean isExist = false;
			long currentTime;
			if(firsHistoryAdded <= 0)
			{
				// Seconds since the epoch, narrowed to int for the activation date and history
				// times.
				currentTime = System.currentTimeMillis()/1000;
			}
			else
			{
				isExist = true;
				currentTime = firsHistoryAdded / 1000;
			}
			workoutItemSettings.setActive(true);
			workoutItemSettings.setActivationDate((int)currentTime);
			workoutItemSettings.setActivePeriod(2);
			// The AppItemSettings object that was given to the wrapper is the one saved.
			patientService.save(workoutSettings);
			History commitment = new History();
			commitment.setItem(AppItem.COMMITMENT);
			commitment.setHealthPoints(0);
			// Stores the current commitment number as text.
			commitment.setResult(settings.getCommitment()+"");
			commitment.setTime((int)currentTime);
			patientService.save(commitment);
			
			History playan = new History();
			playan.setItem(lastPlan);
			playan.setHealthPoints(0);
			playan.setResult("");
			playan.setTime((int)currentTime);
			patientService.save(playan);
			
			// Only when history already exists: purchases are also recorded as history at their
			// own purchase times, and every intro is marked as already introduced.
			if(isExist)
			{
				List<Purchase> purchases = patientService.getPurchases();
				purchases.remove(AppItem.BASIC_WORKOUT);
				for(Purchase purchase : purchases)
				{
					History inapphistory = new History();
					inapphistory.setItem(purchase.getItem());
					inapphistory.setHealthPoints(0);
					inapphistory.setResult("");
					inapphistory.setTime(purchase.getTime());
					patientService.save(inapphistory);
				}
			
				usageStates.setWorkoutIntroduced(true);
				usageStates.setScreeningIntroduced(true);
				usageStates.setFeedIntroduced(true);
				usageStates.setCustomPlanIntroduced(true);
				usageStates.setNotificationIntroduced(true);
				AppService.getInstance().save(usageStates);
			}	
		}
		else
		{
			// For an active plan the activation date only moves later: a stored 1000 s and a first
			// history at 1,500,000 ms (1500 s) gives 1500.
			if(firsHistoryAdded > 0)
			{
				long activationDate = firsHistoryAdded/1000;
				if(activationDate > workoutItemSettings.getActivationDate())
				{
					workoutItemSettings.setActivationDate((int)activationDate);
					patientService.save(workoutSettings);
				}
			}
		}
		
		
		TextView splashDesc = (TextView)findViewById(R.id.splashDesc);
		TextView splashloading = (TextView)findViewById(R.id.splashloading);
		ImageView splashimage = (ImageView)findViewById(R.id.splash_logo);
		FontManager fManager = FontManager.getInstance();	
		Typeface font = fManager.getTypeface();
		
		splashDesc.setTypeface(font);
		splashloading.setTypeface(font);
		
		random = new Random();
		// r is 0 to 4 and picks the key suffixes, e.g. r = 2 reads "hint_top_2_icon_splash" and
		// "hint_down_2_splash".
		int r = random.nextInt(5);
		AppConfig appConfig = AppConfig.getInstance();
		String keyTop = "hint_top_" + r;
		String keyDown = "hint_down_"+r+"_splash";
		String drawKey = appConfig.getString(startItem, keyTop+"_icon_splash");
		String hint = appConfig.getString(startItem, keyDown);
		Drawable draw = appConfig.getDrawable(drawKey);

		splashDesc.setText(hint);
		splashimage.setImageDrawable(draw);
		
		homeIntent = new Intent(SplashActivity.this, AHomeActivity.class);
		firstStart = usageStates.isFirstStart();
		if(firstStart)
		{
			// Both prompt intents stay null on first start, so only home opens, with no delay.
			abTestService.setPrimary();
			usageStates.setFirstStart(false);
			usageStates.setTrainingsReadyAccepted(true);
			usageStates.setShowBTestIntro(true);
			appService.save(usageStates);
			profileIntent = null;
			commitmentIntent = null;
		}
		else
		{
			PatientService pService = PatientService.getInstance();
			// A null age is the test for a missing profile.
			if(pService.getPatientConditions().getAge() == null)
			{
				long lastTimeSuggestProfile = usageStates.getLastProfileSuggestionTime();
				// Whole days since the last suggestion; division truncates, so 36 hours counts as
				// 1.
				long dayFromLastSuggest = (int)((System.currentTimeMillis()-lastTimeSuggestProfile)/(1000*60*60*24));
				int daysToSuggest = usageStates.getDaysToSuggestProfile();
				// A value of 0 or less turns the profile prompt off.
				if(daysToSuggest > 0)
				{
					if(dayFromLastSuggest >= daysToSuggest)
					{
						profileIntent = new Intent(SplashActivity.this, CreateProfileActivity.class);
						usageStates.setLastProfileSuggestionTime(System.currentTimeMillis());
					}
				}
			}
			// At most one prompt per launch: the commitment prompt is checked only when no profile
			// prompt was queued.
			if(profileIntent == null)
			{
				long lastTimeSuggestCommUpgrade = usageStates.getLastCommitmentUpgradeTime();
				long dayFromLastSuggest = (System.currentTimeMillis() - lastTimeSuggestCommUpgrade) / (1000*60*60*24);
				Streak streak = pService.getCurrentStreak();
				// The next step is the current commitment plus 50: 400 gives 450 and may prompt,
				// while 450 gives 500 and does not.
				int nextStepCommitment = AppService.getInstance().getSettings().getCommitment()+50;
				// Suggest a higher commitment after a 3-day streak, at most every 3 days
				if(nextStepCommitment < 500)
				{
					if(dayFromLastSuggest >= 3)
					{
						if(streak.getStreakDay() >= 3)
						{
							commitmentIntent = new Intent(SplashActivity.this, UpgradeCommitmentActivity.class);
							usageStates.setLastCommitmentUpgradeTime(System.currentTimeMillis());
							
						}
					}
				}
			}
		}
		// Saves again to keep the suggestion timestamps and first-start flags set above.
		appService.save(usageStates);
		
		new Handler().postDelayed(new Runnable() 
        {
            @Override
            public void run()
            {
                // Home starts first, so any prompt opens on top of it and going back from the
                // prompt returns to home.
                startActivity(homeIntent);
                if(profileIntent != null)
                	startActivity(profileIntent);
                if(commitmentIntent != null)
                	startActivity(commitmentIntent);
                // Removes the splash screen from the back stack.
                finish();
            }
        }, firstStart ? 0 : 2000);

	}
	
	@Override
	public void onStart() 
	{
		// Only defers to the base class.
		super.onStart();
	}
	
}
