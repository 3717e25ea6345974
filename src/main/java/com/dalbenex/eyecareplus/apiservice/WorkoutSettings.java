/*
 * Wraps an AppItemSettings store with typed accessors for a workout's activation state, keyed by
 * the string constants below. A stored 0 counts as unset. The activation date and active period
 * getters fill in a default and write it back on first read. requiresActivation reads the raw
 * values, so it never triggers those defaults.
 */
package com.dalbenex.eyecareplus.apiservice;

public class WorkoutSettings {

    public static final String ACTIVE = "ACTIVE";
    public static final String ACTIVATION_DATE = "ACTIVATION_DATE";
    public static final String ACTIVE_PERIOD = "ACTIVE_PERIOD";
    public static final String MAX_TRAINING_DURATION = "MAX_TRAINING_DURATION";
    public final AppItemSettings settings;

    public WorkoutSettings(AppItemSettings settings) {
        this.settings = settings;
    }

    public int getActivationDate() {
        int date = settings.getInt(ACTIVATION_DATE);
        // An unset date becomes the current time in epoch seconds, cast to int, and is saved so
        // later reads return the same value.
        if (date == 0) {
            date = (int) (System.currentTimeMillis() / 1000L);
            setActivationDate(date);
        }
        return date;
    }

    public int getActivePeriod() {
        int period = settings.getInt(ACTIVE_PERIOD);
        // An unset period defaults to 2 and is persisted.
        if (period == 0) {
            period = 2;
            setActivePeriod(period);
        }
        return period;
    }

    public int getMaxTrainingDuration() {
        // No default here; the stored value is returned as is.
        return settings.getInt(MAX_TRAINING_DURATION);
    }

    public AppItemSettings getSettings() {
        return settings;
    }

    public boolean isActive() {
        return settings.getBoolean(ACTIVE);
    }

    public boolean requiresActivation() {
        boolean active = settings.getBoolean(ACTIVE);
        if (!active) {
            return true;
        } else {
            int registrationDate = settings.getInt(ACTIVATION_DATE);
            int activePeriod = settings.getInt(ACTIVE_PERIOD);
            // Being active but missing either value still counts as needing activation.
            if (registrationDate == 0 || activePeriod == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void setActivationDate(int date) {
        settings.setInt(ACTIVATION_DATE, date);
    }

    public void setActive(boolean active) {
        settings.setBoolean(ACTIVE, active);
    }

    public void setActivePeriod(int activePeriod) {
        settings.setInt(ACTIVE_PERIOD, activePeriod);
    }

    public void setMaxTrainingDuration(int maxTrainingDuration) {
        settings.setInt(MAX_TRAINING_DURATION, maxTrainingDuration);
    }
}
