/*
 * Adapts a one-argument callback into one of two splash actions, chosen by the mode given at
 * construction. Mode 0 runs one action and any other mode runs the other. The callback's argument
 * is ignored and a unit value is returned.
 */
package com.dalbenex.eyecareplus.splash;

import unnamed.OneArgFunction;
import unnamed.UnitValue;

public final class SplashObserver implements OneArgFunction {
    public final int mode;
    public final SplashActivity activity;

    public SplashObserver(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        SplashActivity splashActivity = this.activity;
        // Only 0 is matched explicitly, so every other mode value takes the default branch.
        switch (mode) {
            case 0:
                splashActivity.runAction(new SplashActivity$setObservers$1$2(splashActivity));
                return unitValue;
            default:
                splashActivity.runAction(new SplashActivity$setObservers$2$1(splashActivity));
                return unitValue;
        }
    }
}
