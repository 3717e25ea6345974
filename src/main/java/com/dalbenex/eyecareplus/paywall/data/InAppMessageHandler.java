/*
 * Reacts to a billing message result. Only a response code of 1 triggers work: the repository's
 * in-app-message coroutine is launched in a new scope on the IO scheduler, and every other code is
 * ignored.
 */
package com.dalbenex.eyecareplus.paywall.data;

import unnamed.BillingMessageResult;
import unnamed.AppUtils;
import unnamed.FirestoreProvider;
import unnamed.IoScheduler;
import unnamed.DispatchersHolder;
import unnamed.DispatcherDefaults;

public final class InAppMessageHandler {
    public final BillingRepository repository;

    public InAppMessageHandler(BillingRepository billingRepository) {
        this.repository = billingRepository;
    }

    public final void handleBillingStatus(BillingMessageResult result) {
        if (result.responseCode == 1) {
            DispatcherDefaults dispatcher = DispatchersHolder.DEFAULT;
            // A fresh scope is created on each call, so the launched job belongs to no screen and
            // is not cancelled when one closes.
            FirestoreProvider.launch(AppUtils.newCoroutineScope(IoScheduler.INSTANCE), null, null, new BillingRepositoryImpl$showInAppMessages$1$1(this.repository, null), 3);
        }
    }
}
