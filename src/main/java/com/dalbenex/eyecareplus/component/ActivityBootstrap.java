package com.dalbenex.eyecareplus.component;

import android.app.Activity;

import com.dalbenex.eyecareplus.util.LoadingHelper;

/**
 * What an old screen sets up before it sets its layout: the text keeps the size its layout gives.
 */
public class ActivityBootstrap {

    public static void init(Activity activity) {
        LoadingHelper.applyConfiguration(activity.getResources().getConfiguration(), activity);
    }
}
