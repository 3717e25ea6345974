package com.dalbenex.eyecareplus.paywall.presentation;

import unnamed.ActionFunction2;
import unnamed.FirestoreProvider;
import unnamed.Event;
import unnamed.ViewModelScopes;
import unnamed.Unit;

public final class EntitlementCallback implements unnamed.ActionFunction2 {
    public final PaywallViewModel viewModel;

    public EntitlementCallback(PaywallViewModel paywallViewModel) {
        this.viewModel = paywallViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String message = (String) obj2;
        PaywallViewModel paywallViewModel = this.viewModel;
        if (booleanValue) {
            FirestoreProvider.launch(ViewModelScopes.getViewModelScope(paywallViewModel), null, null, new PaywallViewModel$onEntitled$1(paywallViewModel, null), 3);
        } else {
            paywallViewModel.errorEvents.setValue(new Event(message));
        }
        return Unit.INSTANCE;
    }
}
