package com.dalbenex.eyecareplus.component;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.R;

/**
 * Gives an old screen the app's look before it sets its layout: the status bar in the app's dark
 * blue.
 */
public class ThemeHelper {

    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.darkblue));
    }

    public static void applyTheme(Activity activity) {
        apply(activity);
    }
}
