/*
 * Shows the slides of the app intro item through the shared slide pager.
 */
package com.dalbenex.eyecareplus.activity.adapters;

import android.content.Context;

import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * The slides of the app intro.
 */
public class IntroPagerAdapter extends MainPagerAdapter {

    public IntroPagerAdapter(Context context) {
        super(context, AppItem.APP_INTRO);
    }
}
