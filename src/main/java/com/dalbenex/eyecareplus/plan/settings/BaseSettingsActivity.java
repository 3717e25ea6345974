package com.dalbenex.eyecareplus.plan.settings;

import android.graphics.Typeface;
import android.os.Bundle;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppItemSettings;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.WorkoutSettings;
import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;

/**
 * Base of the plan settings screens: shows the screen's layout, loads the plan's stored settings
 * (preferences, also named appItemSettings), gives a plan without a training duration the
 * screen's default, and stores the settings when the screen is left.
 */
public abstract class BaseSettingsActivity extends BaseActivity {

    public AppItemSettings preferences;
    public AppItemSettings appItemSettings;
    public Typeface titleTypeface;
    public Typeface textTypeface;
    public Typeface valueTypeface;

    public abstract int getLayoutId();

    public abstract AppItem getAppItem();

    /**
     * Minutes per training when the plan has none stored.
     */
    public int getDefaultDuration() {
        return getBaseValue();
    }

    /**
     * Shortest training the plan allows, in minutes.
     */
    public int getMinDuration() {
        return getPlanValue();
    }

    public int getBaseValue() {
        return 15;
    }

    public int getPlanValue() {
        return 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleTypeface = FontManager.getInstance().getTitleTypeface();
        textTypeface = FontManager.getInstance().getTextTypeface();
        valueTypeface = FontManager.getInstance().getNumberTypeface();
        preferences = PatientService.getInstance().getAppItemSettings(getAppItem());
        appItemSettings = preferences;
        WorkoutSettings workoutSettings = new WorkoutSettings(preferences);
        if (workoutSettings.getMaxTrainingDuration() < getMinDuration()) {
            workoutSettings.setMaxTrainingDuration(getDefaultDuration());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PatientService.getInstance().save(preferences);
    }
}
