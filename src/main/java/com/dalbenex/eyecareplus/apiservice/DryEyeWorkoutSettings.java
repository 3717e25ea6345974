package com.dalbenex.eyecareplus.apiservice;

/**
 * Start and end hours bound the reminder sequence. Setters store any int as given, with no range
 * check, and start is not required to precede end. The key strings name stored values, so renaming
 * one drops saved settings.
 */
public class DryEyeWorkoutSettings extends WorkoutSettings {

    private static final String
            FREQUENCY = "FREQUENCY",
            WORKING_HOUR_START = "WORKING_HOUR_START",
            WORKING_HOUR_END = "WORKING_HOUR_END";

    public DryEyeWorkoutSettings(AppItemSettings settings) {
        super(settings);
    }

    /**
     * @return ending hour of the alarms sequence
     */
    public int getWorkingHourEnd() {
        return settings.getInt(WORKING_HOUR_END);
    }

    /**
     * @return starting hour of the alarms sequence
     */
    public int getWorkingHourStart() {
        return settings.getInt(WORKING_HOUR_START);
    }

    /**
     * @return frequency of reminder
     */
    public int getFrequency() {
        return settings.getInt(FREQUENCY);
    }

    /**
     * @param hour starting hour of alarms sequence
     */
    public void setWorkingHourStart(int hour) {
        settings.setInt(WORKING_HOUR_START, hour);
    }

    /**
     * @param hour ending hour of alarms sequence
     */
    public void setWorkingHourEnd(int hour) {
        settings.setInt(WORKING_HOUR_END, hour);
    }

    /**
     * @param frequency frequency of reminder
     */
    public void setFrequency(int frequency) {
        settings.setInt(FREQUENCY, frequency);
    }
}
