/*
 * Runs an endless breathing loop that is set up from config. The item passed in the launching
 * intent selects the images, descriptions and inhale and exhale durations from AppConfig. Chained
 * animation listeners alternate inhale and exhale phases on stacked image views, and each
 * listener's end callback starts the next phase. The order inhale → exhale → middle-step exhale →
 * middle-step inhale plus a new inhale repeats, and no stop is set here. Voice cues and command
 * text change when a phase starts, and the cues are looked up for the device language under the
 * abdominal item, not the item in use.
 */
package com.dalbenex.eyecareplus.trainings.breathing;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;

public class BreathingTrainingActivity extends BaseTrainingActivity{

    public final AppService appService = AppService.getInstance();
    /**
     * Read from the "appItem" intent extra in initViews and null until then; every config lookup
     * in initViews is keyed by it.
     */
    public AppItem appItem;
    public Animation inhaleAnim;
    public Animation exhaleAnim;
    public Animation inhaleMiddleAnim;
    public Animation exhaleMiddleAnim;
    /**
     * Raw resource ids built by ResourceKeyFactory; set once in initViews and passed to playCue at
     * each phase change.
     */
    public int exhaleCue;
    public int inhaleCue;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.breathing_training_activity);
    }

    @Override
    public AppItem getAppItem() {
        return appItem;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before any config.getString or getNumber call below, since they all key off
        // appItem.
        appItem = (AppItem) getIntent().getSerializableExtra("appItem");
        settings = appService.getSettings();

        ImageView girl = (ImageView) findViewById(R.id.breathingGirl);

        AppConfig config = AppConfig.getInstance();
        String girlImage = config.getString(appItem, "girl");
        girl.setImageDrawable(config.getDrawable(girlImage));

        final TextView breathingCommands = (TextView) findViewById(R.id.breathingCommands);
        final TextView breathingDesc = (TextView) findViewById(R.id.breathingDesc);
        breathingDesc.setTypeface(FontManager.getInstance().getTypeface());

        final ImageView breathingInhale = (ImageView) findViewById(R.id.breathingInhale);
        final ImageView breathingMiddleStep = (ImageView) findViewById(R.id.breathingMiddleStep);
        final ImageView breathingExhale = (ImageView) findViewById(R.id.breathingExhale);

        String inhaleImage = config.getString(appItem, "inhale_image");
        String middleImage = config.getString(appItem, "middle_image");
        String exhaleImage = config.getString(appItem, "exhale_image");

        // The configured drawables must be BitmapDrawable instances; any other type makes these
        // casts throw ClassCastException.
        Bitmap inhaleBmp = ((BitmapDrawable) config.getDrawable(inhaleImage)).getBitmap();
        Bitmap middleBmp = ((BitmapDrawable) config.getDrawable(middleImage)).getBitmap();
        Bitmap exhaleBmp = ((BitmapDrawable) config.getDrawable(exhaleImage)).getBitmap();

        breathingInhale.setImageBitmap(inhaleBmp);
        breathingMiddleStep.setImageBitmap(middleBmp);
        breathingExhale.setImageBitmap(exhaleBmp);

        // Each bringToFront moves the view to the top of its parent's drawing order. The exhale
        // image ends above the middle step, and the command text ends above both.
        breathingMiddleStep.bringToFront();
        breathingExhale.bringToFront();
        breathingCommands.bringToFront();
        breathingCommands.setTypeface(FontManager.getInstance().getTypeface());

        inhaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_inhale);
        exhaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim_exhale);
        inhaleMiddleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_inhale_middle);
        exhaleMiddleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_exhale_middle);

        // Only the two scale animations take configured durations; the middle-step animations keep
        // their XML durations. One cycle lasts inhale_duration + exhale_duration + the exhale
        // middle time, because the inhale middle animation runs alongside the next inhale. With
        // 4000 and 6000 configured, a cycle is 10000 ms plus that XML time.
        inhaleAnim.setDuration(config.getNumber(appItem, "inhale_duration").intValue());
        exhaleAnim.setDuration(config.getNumber(appItem, "exhale_duration").intValue());

        final String exhaleDesc = AppConfig.getInstance().getString(appItem, "exhale_desc");
        final String inhaleDesc = AppConfig.getInstance().getString(appItem, "inhale_desc");
        final String inhaleTxt = getResources().getString(R.string.breathing_training_inhale);
        final String exhaleTxt = getResources().getString(R.string.breathing_training_exhale);

        breathingCommands.setText(inhaleTxt);

        String languageCode =  getLanguageCode();

        // Voice cues always come from the abdominal breathing item
        exhaleCue = ResourceKeyFactory.getLocalizedResourceId("exhale_", languageCode, AppConfig.getInstance(), AppItem.ABDOMINAL_BREATH);
        inhaleCue = ResourceKeyFactory.getLocalizedResourceId("inhale_", languageCode, AppConfig.getInstance(), AppItem.ABDOMINAL_BREATH);

        // The first inhale cue is played directly because inhaleMiddleAnim, which voices every
        // later inhale, does not run before the first cycle.
        playCue(inhaleCue);

        inhaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                breathingDesc.setText(inhaleDesc);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This chaining is what makes the loop: inhale end starts exhale, exhale end
                // starts the middle step, and the middle step's end restarts inhale.
                breathingInhale.startAnimation(exhaleAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        exhaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                playCue(exhaleCue);
                breathingCommands.setText(exhaleTxt);
                // An empty exhale_desc leaves the inhale description on screen during the exhale.
                if (!exhaleDesc.equalsIgnoreCase("")) {
                    breathingDesc.setText(exhaleDesc);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden so only the middle-step image shows during the middle exhale; it is made
                // visible again just before the next inhale starts.
                breathingInhale.setVisibility(View.INVISIBLE);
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
                // Starts the middle-step inhale and the new main inhale together, so the two run
                // at the same time.
                breathingMiddleStep.startAnimation(inhaleMiddleAnim);
                breathingInhale.setVisibility(View.VISIBLE);
                breathingInhale.startAnimation(inhaleAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        inhaleMiddleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                playCue(inhaleCue);
                breathingCommands.setText(inhaleTxt);
                breathingDesc.setText(inhaleDesc);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        breathingInhale.startAnimation(inhaleAnim);
    }

    /**
     * Left empty: the phase order is driven only by the per-animation listeners set in initViews.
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

    /**
     * Fixed at 120000 whatever the configured inhale and exhale durations are.
     */
    @Override
    public int getTrainingDuration() {
        return 120000;
    }
}
