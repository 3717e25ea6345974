/*
 * Handles the decline button of the purchase dialog. It records a "Purchase declined" event for
 * the item and closes the dialog, and it leaves the activity's purchased flag and unlock button
 * unchanged.
 */
package com.dalbenex.eyecareplus.plan;

import android.app.Dialog;
import android.view.View;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

/**
 * Closes the purchase question without buying.
 */
public class DeclinePurchaseClickListener implements View.OnClickListener {

    private final PlanDetailsActivity activity;
    private final AppItem appItem;
    private final Dialog dialog;

    public DeclinePurchaseClickListener(PlanDetailsActivity activity, AppItem appItem, Dialog dialog) {
        this.activity = activity;
        this.appItem = appItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackingService.getInstance().trackScreen(appItem, "Purchase declined");
        dialog.dismiss();
    }
}
