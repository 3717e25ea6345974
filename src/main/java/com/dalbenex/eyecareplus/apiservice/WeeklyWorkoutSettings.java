/*
 * Stores a weekly workout's day and time of day as two ints in the settings object shared with
 * WorkoutSettings, each under its own constant key, with no range checks.
 */
package com.dalbenex.eyecareplus.apiservice;

public class WeeklyWorkoutSettings extends WorkoutSettings {

    /**
     * The two keys differ, so the day and the time never overwrite each other.
     */
    private static final String WORKOUT_DAY = "WORKOUT_DAY";

    private static final String WORKOUT_TIME = "WORKOUT_TIME";

    public WeeklyWorkoutSettings(AppItemSettings settings) {
        super(settings);
    }

    public int getWorkoutDay(){
        return settings.getInt(WORKOUT_DAY);
    }

    public int getWorkoutTime(){
        return settings.getInt(WORKOUT_TIME);
    }

    public void setWorkoutDay(int dayOfWeek){
        settings.setInt(WORKOUT_DAY, dayOfWeek);
    }

    public void setWorkoutTime(int timeOfDay){
        settings.setInt(WORKOUT_TIME, timeOfDay);
    }
}
