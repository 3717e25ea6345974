/*
 * Receives an entitlement check result as a flag and a message. A true flag tells the paywall view
 * model the user is entitled; a false flag wraps the message in an Event and posts it to the view
 * model's error events.
 */
package com.dalbenex.eyecareplus.paywall.presentation;

import com.dalbenex.eyecareplus.app.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EntitlementCallback implements Function2<Boolean, String, Unit> {
    public final PaywallViewModel viewModel;

    public EntitlementCallback(PaywallViewModel paywallViewModel) {
        this.viewModel = paywallViewModel;
    }

    @Override
    public final Unit invoke(Boolean obj, String obj2) {
        // Unboxing means a null flag throws here, before the view model is reached.
        boolean booleanValue = obj.booleanValue();
        String message = obj2;
        PaywallViewModel paywallViewModel = this.viewModel;
        if (booleanValue) {
            paywallViewModel.onEntitled();
        } else {
            // The message is wrapped as given, so a null message is posted as an Event holding
            // null.
            paywallViewModel.getErrorEvents().setValue(new Event(message));
        }
        return Unit.INSTANCE;
    }
}
