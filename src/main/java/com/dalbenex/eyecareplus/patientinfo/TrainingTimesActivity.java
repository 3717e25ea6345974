/*
 * Screen shown after the first workout attempt. It first reports whether a workout history exists,
 * then animates that result away and reveals toggles for morning, afternoon and evening reminders,
 * plus accept and decline buttons. Each toggle writes its own flag into the Settings from
 * AppService and saves at once. The bottom buttons set the overall reminder flag, save, log and
 * finish. A toggle's look comes from z-order: a paired "active" button is brought in front of it
 * when that time is enabled, and the toggle itself is in front otherwise.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

public class TrainingTimesActivity extends BaseActivity {
    
    public TextView welDoneText;
    
    public TextView finishedText;
    
    public ImageView doneImage;
    
    public ImageView trainingTimesImage;
    
    public LinearLayout trainingTimesLayout;
    
    public LinearLayout buttonLayout;
    
    /**
     * One instance is started on three views. Its end listener is what reveals the training-times
     * part of the screen.
     */
    public Animation  fadeOutAnimation;
    
    public Animation  fadeInAnimation;
    
    /**
     * activeButton1, 2 and 3 pair with the morning, afternoon and evening toggles. Each is raised
     * above its toggle whenever that reminder time is on.
     */
    public Button activeButton1;
    
    public Button activeButton2;
    
    public Button activeButton3;

    @Override
    public void onBackPressed() {
        // The activity is finished first; the event is still logged because finish() only
        // schedules teardown.
        this.finish();
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "remind_canceled");
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingHelper.applyConfiguration(this.getResources().getConfiguration(), this);
        this.setContentView(R.layout.activity_training_times);
        final AppService appService = AppService.getInstance();
        final Settings settings = appService.getSettings();
        TextView chooseTimesText = (TextView) this.findViewById(R.id.chooseTrainingTimesText);
        TextView recomendationText = (TextView) this.findViewById(R.id.ophthalmologistsRecommendation);
        welDoneText= (TextView) this.findViewById(R.id.welDoneFirst);
        AppItem history = AppItem.WORKOUT;
        // True when no WORKOUT history exists. This one flag picks the event name, the title, the
        // body text and the image below.
        final boolean notDone = PatientService.getInstance().getLastHistory(history) == null;
        TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, notDone ? "first_workout_canceled" : "first_workout_finished");
        String welDoneString = this.getResources().getString(notDone ? R.string.home_main_page_first_not_done_title : R.string.well_done);
        welDoneText.setText(welDoneString);
        FontManager fontManager = FontManager.getInstance();
        Typeface titleTypeface = fontManager.getTitleTypeface();
        Typeface bodyTypeface = fontManager.getBodyTypeface();
        Typeface buttoonTypeface = fontManager.getButtonTypeface();
        chooseTimesText.setTypeface(titleTypeface);
        recomendationText.setTypeface(bodyTypeface);
        welDoneText.setTypeface(FontManager.getInstance().getTitleTypeface());
        final ToggleButton morningButton =  (ToggleButton) this.findViewById(R.id.morningButton);
        final ToggleButton afternoonButton = (ToggleButton) this.findViewById(R.id.afternoonButton);
        final ToggleButton eveningButton =  (ToggleButton) this.findViewById(R.id.eveningButton);
        activeButton1 = (Button) this.findViewById(R.id.toggleButtonActive1);
        activeButton2 = (Button) this.findViewById(R.id.toggleButtonActive2);
        activeButton3 = (Button) this.findViewById(R.id.toggleButtonActive3);
        // The checked states are set before the change listeners are attached further down. These
        // calls therefore neither log events nor save settings.
        morningButton.setChecked(settings.isRemindMorningWorkout());
        afternoonButton.setChecked(settings.isRemindAfternoonWorkout());
        eveningButton.setChecked(settings.isRemindEveningWorkout());
        // Initial z-order mirrors the saved flag: the active overlay goes in front when enabled,
        // the plain toggle otherwise. The same rule is applied to each of the three times.
        if (settings.isRemindMorningWorkout()) {
            activeButton1.bringToFront();
        } else {
            morningButton.bringToFront();
        }
        if (settings.isRemindAfternoonWorkout()) {
            activeButton2.bringToFront();
        } else {
            afternoonButton.bringToFront();
        }
        if (settings.isRemindEveningWorkout()) {
            activeButton3.bringToFront();
        } else {
            eveningButton.bringToFront();
        }
        
        trainingTimesLayout = (LinearLayout) this.findViewById(R.id.trainingTimesLayout);
        buttonLayout = (LinearLayout) this.findViewById(R.id.buttonLayout);
        doneImage = (ImageView) this.findViewById(R.id.firstTrainingDoneImage);
        trainingTimesImage = (ImageView) this.findViewById(R.id.trainingTimesImage);
        finishedText= (TextView) this.findViewById(R.id.firstTrainingFinisheText);
        finishedText.setTypeface(FontManager.getInstance().getBodyTypeface());
        String finishedTextString = this.getResources().getString(notDone ? R.string.home_main_page_first_not_done_text : R.string.home_main_page_finished_your_first_training);
        finishedText.setText(finishedTextString);
        doneImage.setBackgroundResource(notDone ? R.drawable.first_training_not_done_image : R.drawable.test_first_training_done_image);
        // With ABSOLUTE types the values are pixel offsets. The image slides from its place to 250
        // px above over 1000 ms, and fillAfter keeps it up there.
        TranslateAnimation moveUpanimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE ,0,TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE,-250);
        moveUpanimation.setFillAfter(true);
        moveUpanimation.setDuration(1000);
        // Slides a view from 600 px below its place up to its place over 1200 ms. This single
        // instance is later started on both layouts.
        TranslateAnimation moveInanimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,0,TranslateAnimation.ABSOLUTE ,0,TranslateAnimation.ABSOLUTE,600,TranslateAnimation.ABSOLUTE,0);
        moveInanimation.setFillAfter(true);
        moveInanimation.setDuration(1200);
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(1200);      
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());  
        fadeOutAnimation.setDuration(1200);
        // fillAfter keeps the faded views at alpha 0 once the fade ends; without it they would pop
        // back into view.
        fadeOutAnimation.setFillAfter(true);    
        // The listener is attached right after this call but still inside onCreate, before any
        // frame is drawn, so its end callback is received.
        doneImage.startAnimation(moveUpanimation);
        moveUpanimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
               
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                    // The same fade-out instance runs on all three result views, so they disappear
                    // together.
                    doneImage.startAnimation(fadeOutAnimation);
                    welDoneText.startAnimation(fadeOutAnimation);
                    finishedText.startAnimation(fadeOutAnimation);

            }
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
               
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The training-times views are made visible only here, after the fade-out ends.
                // The image fades in while both layouts slide up from below.
                trainingTimesImage.setVisibility(View.VISIBLE);
                trainingTimesImage.startAnimation(fadeInAnimation);
                trainingTimesLayout.setVisibility(View.VISIBLE);
                trainingTimesLayout.startAnimation(moveInanimation);
                buttonLayout.setVisibility(View.VISIBLE);
                buttonLayout.startAnimation(moveInanimation);
            }
        });
        morningButton.setTypeface(bodyTypeface);
        afternoonButton.setTypeface(bodyTypeface);
        eveningButton.setTypeface(bodyTypeface);
        
        final TrackingService trackingService =  TrackingService.getInstance();
        morningButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isChekced){   
                // The same event name is logged for checking and unchecking.
                trackingService.trackEvent(AppItem.APP_INTRO, "remind_morning_trainings");
                settings.setRemindMorningWorkout(isChekced);
                // The toggle is always raised first, and the overlay only when checked. Unchecking
                // therefore leaves the plain toggle on top.
                morningButton.bringToFront();
                if (isChekced) { 
                    activeButton1.bringToFront();
                } 
                // Every change is saved immediately, so the choice persists even if the user
                // leaves without pressing a bottom button.
                appService.save(settings);
            }
        });
        afternoonButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isChekced){   
                trackingService.trackEvent(AppItem.APP_INTRO, "remind_afternoon_trainings");
                settings.setRemindAfternoonWorkout(isChekced);
                afternoonButton.bringToFront();
                if (isChekced) { 
                    activeButton2.bringToFront();
                } 
                appService.save(settings);
            }
        });
        eveningButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton btn, boolean isChekced){   
                trackingService.trackEvent(AppItem.APP_INTRO, "remind_evening_trainings");
                settings.setRemindEveningWorkout(isChekced);
                eveningButton.bringToFront();
                if (isChekced) { 
                    activeButton3.bringToFront();
                } 
                appService.save(settings);
            }
        });
        Button remindTextButton = (Button) this.findViewById(R.id.remindText);
        Button dontRemindText = (Button) this.findViewById(R.id.dontRemindText);
        remindTextButton.setTypeface(buttoonTypeface);
        dontRemindText.setTypeface(bodyTypeface);
        dontRemindText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                // Unlike ReminderActivity's decline, this path leaves the commitment unchanged.
                settings.setRemindWorkouts(false);
                appService.save(settings);
                TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "remind_rejected");
                TrainingTimesActivity.this.finish();
            }
        });
        remindTextButton.setOnClickListener(new View.OnClickListener(){ 
            @Override
            public void onClick(View view) {
                settings.setRemindWorkouts(true);
                appService.save(settings);
                TrackingService.getInstance().trackEvent(AppItem.APP_INTRO, "remind_accepted");
                TrainingTimesActivity.this.finish();
            }
        });      
    }
}
