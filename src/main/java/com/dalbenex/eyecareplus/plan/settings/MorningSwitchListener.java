/*
 * Runs on every change of the morning switch, including changes made in code with setChecked. It
 * reads the current Settings from the activity's appService, changes only the morning reminder
 * flag and saves the whole object back.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.widget.CompoundButton;

import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

/**
 * Turns the morning workout reminder on or off.
 */
public class MorningSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final BasicSettingsActivity activity;

    public MorningSwitchListener(BasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Settings settings = activity.appService.getSettings();
        settings.setRemindMorningWorkout(checked);
        activity.appService.save(settings);
    }
}
