/*
 * A process-wide singleton that holds which arm of an A/B test this install belongs to, stored as
 * a boolean in the default SharedPreferences. initialize must run before getInstance, which
 * otherwise throws IllegalStateException, and only the first initialize call creates the instance.
 * defineTest draws the arm and setPrimary forces the primary arm. The current arm then picks the
 * after-training Intent and the tracker id.
 */
package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalbenex.eyecareplus.activity.CommitmentActivity;
import com.dalbenex.eyecareplus.patientinfo.GIFinishActivity;
import com.dalbenex.eyecareplus.tabs.AHomeActivity;

import java.util.Locale;
import java.util.Random;

public class ABTestService {

    public static final String SP_INTENT_AFTER_TRAINING = "after_training";

    private static ABTestService INSTANCE;

    private static final String SP_ABTEST_STATE_KEY = "SP_ABTEST_STATE";

    private final Context context;

    private boolean primary = true;

    /**
     * Reads the stored arm. When the key is absent the install counts as primary.
     */
    private ABTestService(Context context) {
        this.context = context;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        if (sp.contains(SP_ABTEST_STATE_KEY)) {
            primary = sp.getBoolean(SP_ABTEST_STATE_KEY, primary);
        } else {
            primary = true;
        }
    }

    public static ABTestService getInstance() {
        if (INSTANCE == null)
            throw new IllegalStateException("service not initialized");
        return INSTANCE;
    }

    /**
     * Later calls are ignored, so the first context passed here is kept for the life of the
     * process.
     */
    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ABTestService(context);
        }
    }

    /**
     * True only when this install is in the non-primary arm.
     */
    public boolean bTest() {
        return !primary;
    }

    /**
     * Only when the default language is English is the arm drawn at random, with equal odds, and
     * saved synchronously with commit. For other languages primary is set to true in memory only
     * and nothing is written. Returns the resulting arm.
     */
    public boolean defineTest() {
        if (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            primary = new Random().nextBoolean();
            editor.putBoolean(SP_ABTEST_STATE_KEY, primary);
            editor.commit();
        } else {
            primary = true;
        }

        return primary;
    }

    /**
     * The primary arm opens CommitmentActivity and the other arm opens GIFinishActivity.
     */
    public Intent getAfterTrainingIntent() {
        return primary() ? new Intent(context, CommitmentActivity.class)
                : new Intent(context, GIFinishActivity.class);
    }

    public Intent getHomeIntent() {
        return new Intent(context, AHomeActivity.class);
    }

    /**
     * APP for the primary arm, BTEST for the other.
     */
    public TrackerId getTrackerId() {
        return primary() ? TrackerId.APP : TrackerId.BTEST;
    }

    public boolean primary() {
        return primary;
    }

    /**
     * Forces the primary arm and saves it, overriding any earlier random draw.
     */
    public void setPrimary() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        primary = true;
        editor.putBoolean(SP_ABTEST_STATE_KEY, primary);
        editor.commit();
    }
}
