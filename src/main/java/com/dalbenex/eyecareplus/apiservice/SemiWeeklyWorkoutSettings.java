/*
 * Stores two workout slots, each a day and a time held as ints under separate keys in the wrapped
 * AppItemSettings. Every getter and setter goes straight through to that store, so the values live
 * there and not in this object, and a value read before it is set comes from whatever the store
 * returns for a missing key.
 */
package com.dalbenex.eyecareplus.apiservice;

public class SemiWeeklyWorkoutSettings extends WorkoutSettings {

    /**
     * These key strings locate values already saved in the store, so renaming one loses access to
     * its stored value.
     */
    private static final String FIRST_WORKOUT_DAY = "FIRST_WORKOUT_DAY";
    private static final String FIRST_WORKOUT_TIME = "FIRST_WORKOUT_TIME";
    private static final String SECOND_WORKOUT_DAY = "SECOND_WORKOUT_DAY";
    private static final String SECOND_WORKOUT_TIME = "SECOND_WORKOUT_TIME";

    public SemiWeeklyWorkoutSettings(AppItemSettings settings) {
        super(settings);
    }

    public int getFirstWorkoutDay() {
        return settings.getInt(FIRST_WORKOUT_DAY);
    }

    public int getFirstWorkoutTime() {
        return settings.getInt(FIRST_WORKOUT_TIME);
    }

    public int getSecondWorkoutDay() {
        return settings.getInt(SECOND_WORKOUT_DAY);
    }

    public int getSecondWorkoutTime() {
        return settings.getInt(SECOND_WORKOUT_TIME);
    }

    public void setFirstWorkoutDay(int firstWorkoutDay) {
        settings.setInt(FIRST_WORKOUT_DAY, firstWorkoutDay);
    }

    public void setFirstWorkoutTime(int firstWorkoutTime) {
        settings.setInt(FIRST_WORKOUT_TIME, firstWorkoutTime);
    }

    public void setSecondWorkoutDay(int secondWorkoutDay) {
        settings.setInt(SECOND_WORKOUT_DAY, secondWorkoutDay);
    }

    public void setSecondWorkoutTime(int secondWorkoutTime) {
        settings.setInt(SECOND_WORKOUT_TIME, secondWorkoutTime);
    }

}
