package com.dalbenex.eyecareplus.component;

import android.app.Activity;

import com.dalbenex.eyecareplus.R;

/**
 * Gives an old screen the app theme; call it before setContentView.
 */
public class ThemeHelper {

    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
