package com.dalbenex.eyecareplus.paywall.presentation;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import unnamed.Callback;
import unnamed.FirestoreProvider;
import unnamed.ConfigValues;
import unnamed.ViewModelScopes;
import unnamed.Unit;
import unnamed.Navigation;

/**
 * The kind value decides what source is: 0 expects a PaywallFragment, and any other value expects
 * a PaywallViewModel. A mismatch fails with ClassCastException.
 */
public final class PaywallLoadAction implements unnamed.Callback {
    public final int kind;
    public final Object source;

    public PaywallLoadAction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.source;
        switch (i) {
            case 0:
                PaywallViewModel viewModel = ((PaywallFragment) obj).getViewModel();
                viewModel.getClass();
                // Runs in the view model's scope, so the load outlives the fragment's view but not
                // the view model.
                FirestoreProvider.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new PaywallViewModel$getPurchases$1(viewModel, null), 3);
                return unit;
            default:
                PaywallViewModel viewModel2 = (PaywallViewModel) obj;
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                ConfigValues config = Navigation.getComponent().getRemoteConfig().values;
                // The three remote config ids are passed in slot order, 1 to 3.
                String[] strArr = new String[3];
                strArr[0] = config.getString("subscription1_id");
                strArr[1] = config.getString("subscription2_id");
                strArr[2] = config.getString("subscription3_id");
                FirestoreProvider.launch(ViewModelScopes.getViewModelScope(viewModel2), null, null, new PaywallViewModel$queryProductDetails$1(viewModel2, strArr, null), 3);
                return unit;
        }
    }
}
