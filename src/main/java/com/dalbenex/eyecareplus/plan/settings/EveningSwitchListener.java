/*
 * Runs on every change of the evening switch, including changes made in code with setChecked. It
 * reads the current Settings from the activity's appService, changes only the evening reminder
 * flag and saves the whole object back.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.widget.CompoundButton;

import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

/**
 * Turns the evening workout reminder on or off.
 */
public class EveningSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final BasicSettingsActivity activity;

    public EveningSwitchListener(BasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Settings settings = activity.appService.getSettings();
        settings.setRemindEveningWorkout(checked);
        activity.appService.save(settings);
    }
}
