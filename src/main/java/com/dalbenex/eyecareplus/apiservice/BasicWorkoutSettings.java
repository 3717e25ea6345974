package com.dalbenex.eyecareplus.apiservice;

public class BasicWorkoutSettings extends WorkoutSettings {

    /**
     * These strings are the storage keys. Changing one leaves values saved under the old key
     * unread by these methods.
     */
    private static final String
            MORNING_WORKOUT_TIME = "MORNING_WORKOUT_TIME",
            AFTERNOON_WORKOUT_TIME = "AFTERNOON_WORKOUT_TIME",
            EVENING_WORKOUT_TIME = "EVENING_WORKOUT_TIME";

    public BasicWorkoutSettings(AppItemSettings settings) {
        super(settings);
    }

    /**
     * @return morning workout time
     */
    public int getMorningWorkoutTime() {
        return settings.getInt(MORNING_WORKOUT_TIME);
    }

    /**
     * @return afternoon workout time
     */
    public int getAfternoonWorkoutTime() {
        return settings.getInt(AFTERNOON_WORKOUT_TIME);
    }

    /**
     * @return evening workout time
     */
    public int getEveningWorkoutTime() {
        return settings.getInt(EVENING_WORKOUT_TIME);
    }

    /**
     * @return workout time for specified tag, or -1 for an unknown tag
     */
    public int getTimeByTag(String tag) {
        // Matching is exact and case-sensitive, so "Morning" returns -1, and a null tag throws
        // NullPointerException. A stored time of -1 can't be told apart from an unknown tag.
        switch (tag) {
            case "morning":
                return getMorningWorkoutTime();
            case "afternoon":
                return getAfternoonWorkoutTime();
            case "evening":
                return getEveningWorkoutTime();
            default:
                return -1;
        }
    }

    /**
     * @param time morning workout time
     */
    public void setMorningWorkoutTime(int time) {
        settings.setInt(MORNING_WORKOUT_TIME, time);
    }

    /**
     * @param time afternoon workout time
     */
    public void setAfternoonWorkoutTime(int time) {
        settings.setInt(AFTERNOON_WORKOUT_TIME, time);
    }

    /**
     * @param time evening workout time
     */
    public void setEveningWorkoutTime(int time) {
        settings.setInt(EVENING_WORKOUT_TIME, time);
    }
}
