/*
 * Click handler for the yes button of the same popup: it dismisses the dialog the host uses
 * (HintStartActivity's own, else ResultActivity's static one), stops the training music through
 * AudioService and then finishes the host activity.
 */
package com.dalbenex.eyecareplus.result;

import android.app.Activity;
import android.view.View;

import com.dalbenex.eyecareplus.activity.testtraining.HintStartActivity;

import com.dalbenex.eyecareplus.apiservice.AudioService;

/**
 * "Leave the workout?" answered yes: the screen closes and the music stops.
 */
public class PopupYesListener implements View.OnClickListener {

    public final Activity activity;

    public PopupYesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        (activity instanceof HintStartActivity ? ((HintStartActivity) activity).popupDialog : ResultActivity.popupDialog).dismiss();
        AudioService.getInstance().stopTrainingMusic();
        // Finishing comes last, after the dialog is dismissed and the music stopped.
        activity.finish();
    }
}
