/*
 * Reads and writes a single integer workout time under the WORKOUT_TIME key of the inherited
 * settings store.
 */
package com.dalbenex.eyecareplus.apiservice;

public class LazyEyeWorkoutSettings extends WorkoutSettings {

    private static final String WORKOUT_TIME = "WORKOUT_TIME";

    public LazyEyeWorkoutSettings(AppItemSettings settings) {
        super(settings);
    }

    public int getWorkoutTime() {
        return settings.getInt(WORKOUT_TIME);
    }

    public void setWorkoutTime(int time) {
        settings.setInt(WORKOUT_TIME, time);
    }

}
