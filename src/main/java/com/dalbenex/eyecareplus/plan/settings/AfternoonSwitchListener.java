/*
 * Runs on every change of the afternoon switch, including changes made in code with setChecked. It
 * reads the current Settings from the activity's appService, changes only the afternoon reminder
 * flag and saves the whole object back.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.widget.CompoundButton;

import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Settings;

/**
 * Turns the afternoon workout reminder on or off.
 */
public class AfternoonSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final BasicSettingsActivity activity;

    public AfternoonSwitchListener(BasicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Settings settings = activity.appService.getSettings();
        settings.setRemindAfternoonWorkout(checked);
        activity.appService.save(settings);
    }
}
