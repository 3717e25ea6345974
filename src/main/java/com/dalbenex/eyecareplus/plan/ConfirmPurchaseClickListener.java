/*
 * Runs when the purchase dialog is confirmed. It builds a Purchase for the plan item that charges
 * the item's price in health points, saves it through PatientService and tracks it. Then it
 * updates the owning PlanDetailsActivity and dismisses the dialog.
 */
package com.dalbenex.eyecareplus.plan;

import android.app.Dialog;
import android.view.View;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Purchase;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

/**
 * Buys the plan for its price in health points: the purchase is stored, the unlock button goes and
 * the plan's settings become reachable.
 */
public class ConfirmPurchaseClickListener implements View.OnClickListener {

    private final PlanDetailsActivity activity;
    private final Dialog dialog;
    private final AppItem appItem;

    public ConfirmPurchaseClickListener(PlanDetailsActivity activity, Dialog dialog, AppItem appItem) {
        this.activity = activity;
        this.dialog = dialog;
        this.appItem = appItem;
    }

    @Override
    public void onClick(View view) {
        Purchase purchase = new Purchase();
        purchase.setItem(appItem);
        purchase.setHealthPoints(appItem.getPrice());
        // Stored as whole seconds since the epoch, truncated to int; for example 1,700,000,000,123
        // ms becomes 1,700,000,000.
        purchase.setTime((int) (System.currentTimeMillis() / 1000));
        PatientService.getInstance().save(purchase);
        TrackingService.getInstance().trackScreen(appItem, "Purchased");
        // The flag is set before invalidateOptionsMenu, so the options menu is rebuilt after the
        // activity already counts as purchased.
        activity.purchased = true;
        activity.unlockButton.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();
        dialog.dismiss();
    }
}
