package com.dalbenex.eyecareplus.tabs;

import android.view.View;

import com.dalbenex.eyecareplus.R;

/**
 * Menu buttons of the drawer home: share and rate; the action menu closes after either.
 */
public class HomeClickListener implements View.OnClickListener {

    private final HomeActivity activity;

    public HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fabShare) {
            activity.shareApp();
        } else if (v.getId() == R.id.fabRate) {
            activity.rateApp();
        }
        activity.actionMenu.close(true);
    }
}
