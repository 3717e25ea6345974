/*
 * Plays a fixed three-part breathing loop. The abdominal, mid-chest and upper-chest inhale images
 * scale together, and a hold follows. The parts then exhale one after another from upper chest
 * down to abdominal, and a second hold restarts the inhale. Images and voice cues come from the
 * abdominal, mid-chest and upper-chest config items, while descriptions come from the rhythmic
 * item. Phase changes are chained through animation listeners, and both holds are timed by posting
 * runnables to a shared Handler 2000 ms after the phase before them ends.
 */
package com.dalbenex.eyecareplus.trainings.breathing;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class RhythmicBreathingTraining extends BaseTrainingActivity{

    public Animation inhaleAnim, exhaleAnim;

    public Animation inhaleMiddleAnim, exhaleMiddleAnim;

    public Animation inhaleMidChestAnim, inhaleUpperChestAnim;

    public Animation exhaleMidChestAnim, exhaleUpperChestAnim;

    public Integer inhaleCue;

    public Integer exhaleCue;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.breathing_training_activity);
    }

    @Override
    public AppItem getAppItem() {
        // Returns a constant item, whereas BreathingTrainingActivity reads its item from the
        // launching intent.
        return AppItem.RHYTHMIC_BREATH;
    }

    @Override
    public void initViews() {
        super.initViews();

        final String exhaleDesc = AppConfig.getInstance().getString(AppItem.RHYTHMIC_BREATH, "exhale_desc");
        final String inhaleDesc = AppConfig.getInstance().getString(AppItem.RHYTHMIC_BREATH, "inhale_desc");
        final String holdBreathTxt = getResources().getString(R.string.training_breathing_hold_breath);

        ImageView girl = (ImageView) findViewById(R.id.breathingGirl);

        AppConfig config = AppConfig.getInstance();
        // One girl drawable per torso part; the listeners below swap among these three as each
        // part inhales or exhales.
        Drawable girlAbdominal = config.getDrawable(config.getString(AppItem.ABDOMINAL_BREATH, "girl"));
        Drawable girlMidChest = config.getDrawable(config.getString(AppItem.MID_CHEST_BREATH, "girl"));
        Drawable girlUpperChest = config.getDrawable(config.getString(AppItem.UPPER_CHEST_BREATH, "girl"));

        final TextView breathingCommands = (TextView) findViewById(R.id.breathingCommands);
        final TextView breathingDesc = (TextView) findViewById(R.id.breathingDesc);
        breathingDesc.setTypeface(FontManager.getInstance().getTypeface());

        final ImageView breathingInhale = (ImageView) findViewById(R.id.breathingInhale);
        final ImageView breathingMiddleStep = (ImageView) findViewById(R.id.breathingMiddleStep);
        final ImageView breathingExhale = (ImageView) findViewById(R.id.breathingExhale);
        final ImageView breathingInhaleMidChest = (ImageView) findViewById(R.id.breathingInhaleMidChest);
        final ImageView breathingInhaleUpperChest = (ImageView) findViewById(R.id.breathingInhaleUpperChest);

        // Both chest views start visible because the first inhale, at the end of initViews,
        // animates all three parts at once. The exhale phases then set them GONE one by one.
        breathingInhaleMidChest.setVisibility(View.VISIBLE);
        breathingInhaleUpperChest.setVisibility(View.VISIBLE);

        String middleImage = config.getString(AppItem.ABDOMINAL_BREATH, "middle_image");
        String exhaleImage = config.getString(AppItem.ABDOMINAL_BREATH, "exhale_image");

        breathingMiddleStep.setImageDrawable(config.getDrawable(middleImage));
        breathingExhale.setImageDrawable(config.getDrawable(exhaleImage));
        // The abdominal inhale image is a fixed drawable resource, not read from config.
        breathingInhale.setImageResource(R.drawable.three_part_abdominal_breathing_inhale);

        // Each call moves the view to the top of its parent's drawing order, so later calls sit
        // above earlier ones. The upper-chest view is not raised.
        breathingInhaleMidChest.bringToFront();
        breathingInhale.bringToFront();
        breathingMiddleStep.bringToFront();
        breathingExhale.bringToFront();
        breathingCommands.bringToFront();
        breathingCommands.setTypeface(FontManager.getInstance().getTypeface());

        inhaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_inhale);
        exhaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_exhale);
        inhaleMiddleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_inhale_middle);
        exhaleMiddleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_exhale_middle);

        inhaleMidChestAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_inhale_mid_chest);
        inhaleUpperChestAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_inhale_upper_chest);

        exhaleMidChestAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_exhale_mid_chest);
        exhaleUpperChestAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_exhale_upper_chest);

        // These millisecond durations override the animation XML; the chest animations keep their
        // XML durations. One cycle is upper-chest inhale + 2000 hold + upper and mid exhale + 2000
        // + 700 + 2000 hold. That is 6700 ms plus those three XML durations.
        inhaleAnim.setDuration((long) 1300);
        inhaleMiddleAnim.setDuration((long) 700);
        exhaleMiddleAnim.setDuration((long) 700);
        exhaleAnim.setDuration((long) 2000);

        final String inhaleTxt = getResources().getString(R.string.breathing_training_inhale);
        final String exhaleTxt = getResources().getString(R.string.breathing_training_exhale);

        breathingCommands.setText(inhaleTxt);

        String languageCode = getLanguageCode();

        // Fall back to English cues when none exist for the current language
        exhaleCue = AppConfig.getInstance().getResourceId(AppItem.ABDOMINAL_BREATH, "exhale_" + languageCode);
        if(exhaleCue == null){
            exhaleCue = AppConfig.getInstance().getResourceId(AppItem.ABDOMINAL_BREATH, "exhale_en");
        }
        inhaleCue = AppConfig.getInstance().getResourceId(AppItem.ABDOMINAL_BREATH, "inhale_" + languageCode);
        if(inhaleCue == null){
            inhaleCue = AppConfig.getInstance().getResourceId(AppItem.ABDOMINAL_BREATH, "inhale_en");
        }

        // Uses the Looper of the thread running initViews and is shared by both hold runnables, so
        // the posted callbacks run on that thread.
        final Handler handler = new Handler();
        // Ends the hold after the upper-chest inhale: it switches the command to exhale and starts
        // the exhale at the top part first.
        final Runnable holdingBreathUpper = new Runnable() {
            @Override
            public void run() {
                breathingCommands.setText(exhaleTxt);
                breathingInhaleUpperChest.startAnimation(exhaleUpperChestAnim);
            }
        };

        // Ends the hold after the middle exhale step. It shows again the three views hidden during
        // exhale and restarts all three inhale animations, which begins the next cycle.
        final Runnable holdingBreathMiddle = new Runnable() {
            @Override
            public void run() {
                breathingCommands.setText(inhaleTxt);
                breathingInhaleMidChest.setVisibility(View.VISIBLE);
                breathingInhaleUpperChest.setVisibility(View.VISIBLE);
                breathingInhale.setVisibility(View.VISIBLE);
                breathingInhale.startAnimation(inhaleAnim);
                breathingInhaleMidChest.startAnimation(inhaleMidChestAnim);
                breathingInhaleUpperChest.startAnimation(inhaleUpperChestAnim);
            }
        };

        inhaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The girl image steps abdominal → mid-chest → upper-chest as the concurrent
                // inhale animations end. The final image is upper-chest only if the mid-chest
                // animation ends after the 1300 ms abdominal one.
                girl.setImageDrawable(girlAbdominal);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                girl.setImageDrawable(girlMidChest);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        inhaleMidChestAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                girl.setImageDrawable(girlUpperChest);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        inhaleUpperChestAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The inhale description and cue hang on the upper-chest animation, which starts
                // at the same moment as the other two inhales.
                breathingDesc.setText(inhaleDesc);
                playCue(inhaleCue);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                breathingCommands.setText(holdBreathTxt);
                // Because the hold starts here, its 2000 ms are counted from the end of the
                // upper-chest inhale alone, whichever of the three inhales ends last.
                handler.postDelayed(holdingBreathUpper, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        exhaleUpperChestAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                breathingDesc.setText(exhaleDesc);
                playCue(exhaleCue);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE removes the upper view once it has exhaled, and the next part's exhale
                // starts here, so the exhale runs from top to bottom.
                breathingInhaleUpperChest.setVisibility(View.GONE);
                breathingInhaleMidChest.startAnimation(exhaleMidChestAnim);
                girl.setImageDrawable(girlMidChest);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        exhaleMidChestAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                breathingInhaleMidChest.setVisibility(View.GONE);
                breathingInhale.startAnimation(exhaleAnim);
                // Keeps the mid-chest image while the abdominal exhale is queued; exhaleAnim's
                // start callback swaps in the abdominal image once that animation begins.
                girl.setImageDrawable(girlMidChest);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        exhaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                girl.setImageDrawable(girlAbdominal);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The abdominal view is hidden before the 700 ms middle step so only the
                // middle-step image is shown.
                breathingInhale.setVisibility(View.GONE);
                breathingMiddleStep.startAnimation(exhaleMiddleAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        exhaleMiddleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                breathingCommands.setText(holdBreathTxt);
                // Second 2000 ms hold, this time after the full exhale, before holdingBreathMiddle
                // starts the next inhale.
                handler.postDelayed(holdingBreathMiddle, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // All three inhale animations start together, and the listeners and runnables above repeat
        // the cycle from here.
        breathingInhale.startAnimation(inhaleAnim);
        breathingInhaleMidChest.startAnimation(inhaleMidChestAnim);
        breathingInhaleUpperChest.startAnimation(inhaleUpperChestAnim);
    }

    /**
     * Empty: every phase change is handled by the listeners attached in initViews.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
