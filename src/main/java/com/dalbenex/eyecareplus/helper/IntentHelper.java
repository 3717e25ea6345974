package com.dalbenex.eyecareplus.helper;

import android.content.Intent;

import java.io.Serializable;

/**
 * Carries the screening session from one screening step to the next, and a workout session to the
 * workout's next step.
 */
public class IntentHelper {

    public static final String SCREENING_SESSION = "com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA";

    public static void putScreeningSession(Intent intent, Serializable session) {
        intent.putExtra(SCREENING_SESSION, session);
    }

    /** Hands the screening session of the step's intent on to the intent of the next step. */
    public static Intent handOnScreeningSession(Intent from, Intent to) {
        return to.putExtra(SCREENING_SESSION, from.getSerializableExtra(SCREENING_SESSION));
    }

    public static void putSession(Intent intent, Serializable session) {
        intent.putExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA", session);
    }
}
