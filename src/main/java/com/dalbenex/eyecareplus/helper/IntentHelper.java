package com.dalbenex.eyecareplus.helper;

import android.content.Intent;

import java.io.Serializable;

/**
 * Carries the screening session from one screening step to the next.
 */
public class IntentHelper {

    public static final String SCREENING_SESSION = "com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA";

    public static void putScreeningSession(Intent intent, Serializable session) {
        intent.putExtra(SCREENING_SESSION, session);
    }
}
