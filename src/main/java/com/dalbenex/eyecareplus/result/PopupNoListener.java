/*
 * Click handler for the no button of the leave-workout popup: it only dismisses the dialog, taking
 * HintStartActivity's own popupDialog when that is the host, and ResultActivity's static
 * popupDialog for any other host.
 */
package com.dalbenex.eyecareplus.result;

import android.app.Activity;
import android.view.View;

import com.dalbenex.eyecareplus.activity.testtraining.HintStartActivity;

/**
 * "Leave the workout?" answered no: the workout goes on.
 */
public class PopupNoListener implements View.OnClickListener {

    public final Activity activity;

    public PopupNoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        (activity instanceof HintStartActivity ? ((HintStartActivity) activity).popupDialog : ResultActivity.popupDialog).dismiss();
    }
}
