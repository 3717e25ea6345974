/*
 * One Function0 serves two paywall actions, chosen by kind. Kind 0 treats the source as a
 * PaywallFragment and reloads purchases through its view model. Any other kind treats the source
 * as a PaywallViewModel and queries product details for three subscription ids read from remote
 * config.
 */
package com.dalbenex.eyecareplus.paywall.presentation;

import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.AppInjector;

public final class PaywallLoadAction implements Function0<Unit> {
    public final int kind;
    public final Object source;

    /**
     * The caller must pair kind with the matching source type, or the cast in invoke throws
     * ClassCastException.
     */
    public PaywallLoadAction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.source;
        switch (i) {
            case 0:
                PaywallViewModel viewModel = ((PaywallFragment) obj).getViewModel();
                viewModel.getPurchases();
                return unit;
            default:
                PaywallViewModel viewModel2 = (PaywallViewModel) obj;
                VisionUpRemoteConfig config = AppInjector.INSTANCE.getRemoteConfig();
                // The ids are always passed in the fixed order subscription1, subscription2,
                // subscription3.
                String[] strArr = new String[3];
                strArr[0] = config.getString("subscription1_id");
                strArr[1] = config.getString("subscription2_id");
                strArr[2] = config.getString("subscription3_id");
                viewModel2.queryProductDetails(strArr);
                return unit;
        }
    }
}
