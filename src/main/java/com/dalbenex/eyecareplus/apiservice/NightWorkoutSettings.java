/*
 * Treats a wrapped AppItemSettings as night workout settings, storing the sleep time there as an
 * int.
 */
package com.dalbenex.eyecareplus.apiservice;

public class NightWorkoutSettings extends WorkoutSettings {

    private static final String SLEEP_TIME = "SLEEP_TIME";

    public NightWorkoutSettings(AppItemSettings settings) {
        super(settings);
    }

    /**
     * Returns the same wrapped object, so values written by setSleepTime show up in it.
     */
    @Override
    public AppItemSettings getSettings() {
        return settings;
    }

    public int getSleepTime() {
        return settings.getInt(SLEEP_TIME);
    }

    public void setSleepTime(int sleepTime) {
        settings.setInt(SLEEP_TIME, sleepTime);
    }

}
