/*
 * Only dismisses the given dialog when its button is pressed; on this path nothing is bought,
 * saved or tracked.
 */
package com.dalbenex.eyecareplus.plan;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the "not enough health points" notice.
 */
public class NoHealthPointsClickListener implements View.OnClickListener {

    private final PlanDetailsActivity activity;
    private final Dialog dialog;

    public NoHealthPointsClickListener(PlanDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
