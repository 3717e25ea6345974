package com.dalbenex.eyecareplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.dalbenex.eyecareplus.utils.Utilities;

/**
 * Screen set-up shared by the old screens: the loading indicator and a fixed text scale.
 */
public class LoadingHelper {

    /**
     * Keeps the screen's text at the size its layout gives, whatever font scale the system uses.
     */
    public static void applyConfiguration(Configuration configuration, Activity activity) {
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        activity.getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    public static void apply(Configuration configuration, Activity activity) {
        applyConfiguration(configuration, activity);
    }

    /**
     * mode 1 hides the loading dialog, any other mode shows it with message.
     */
    public static void showLoading(Context context, int mode, String message) {
        Utilities.showOrHideActivityIndicator(context, mode, message);
    }

    public static void show(Context context, int mode, String message) {
        showLoading(context, mode, message);
    }

    public static void setState(Context context, int mode, String message) {
        showLoading(context, mode, message);
    }
}
