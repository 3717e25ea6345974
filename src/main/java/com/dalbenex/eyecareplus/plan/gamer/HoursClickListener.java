package com.dalbenex.eyecareplus.plan.gamer;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.util.SharedPreferencesHelper;

/**
 * Targets 0 to 2 are the hour buttons: each stores gaming-hours type target + 1 (the gamer plan's
 * schedule) and reports "key_request_gaming_hours_set". Target 3, close, only dismisses.
 */
public final class HoursClickListener implements View.OnClickListener {
    private final GamingHoursDialogFragment fragment;
    private final int target;

    public HoursClickListener(GamingHoursDialogFragment fragment, int target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (target < 3) {
            SharedPreferencesHelper.INSTANCE.setGamingHoursType(target + 1);
            fragment.getParentFragmentManager().setFragmentResult("key_request_gaming_hours_set", new Bundle());
        }
        fragment.dismissAllowingStateLoss();
    }
}
