/*
 * Builds the congratulation dialog shown over a result. createDialog makes a title-less Dialog
 * from R.layout.dialog, writes the well-done text, hides the no button and makes yes only dismiss
 * it. The dialog is kept in the dialog field, which the yes listener reads, so each call replaces
 * the dialog kept before.
 */
package com.dalbenex.eyecareplus.result;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.WorkoutSession;
import com.dalbenex.eyecareplus.util.AppConfig;

/**
 * The well-done dialog over the result of a training or a finished workout.
 */
public class ResultDialogHelper {

    public final Activity activity;
    public Dialog dialog;

    public ResultDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public Dialog createDialog(AppItem item, WorkoutSession workoutSession) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        // With no workout session the title is the item's hint_title text from AppConfig; inside a
        // workout it is the workout's own title, so the text reads as the well-done string, a
        // space, then that title.
        String title = workoutSession == null
                ? AppConfig.getInstance().getItemText(item, "hint_title")
                : workoutSession.getWorkout().getTitle();
        ((TextView) dialog.findViewById(R.id.popupInfoTextView)).setText(activity.getString(R.string.well_done) + " " + title);
        ((Button) dialog.findViewById(R.id.popup_no)).setVisibility(View.GONE);
        ((Button) dialog.findViewById(R.id.popup_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is returned unshown; the caller decides when to show it.
        return dialog;
    }
}
