/*
 * Wraps a no-argument callback that starts a coroutine to run SplashViewModel$getPurchases$1 for
 * the given view model. It returns a unit value without waiting for that work to finish.
 */
package com.dalbenex.eyecareplus.splash;

import unnamed.AppState;
import unnamed.BackgroundDispatcher;
import com.dalbenex.eyecareplus.ui.BaseViewModel;
import unnamed.CoroutineBuilders;
import unnamed.DispatcherDefaults;
import unnamed.NoArgFunction;
import unnamed.SharedDispatchers;
import unnamed.UnitValue;

public final class SplashPurchasesInvoker implements NoArgFunction {
    public final BaseViewModel viewModel;

    public SplashPurchasesInvoker(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        BackgroundDispatcher dispatcher = DispatcherDefaults.background;
        // Launched in a scope built from the shared pool, so the call returns as soon as the
        // coroutine is started.
        CoroutineBuilders.launch(AppState.scopeOf(SharedDispatchers.pool), null, null, new SplashViewModel$getPurchases$1(this.viewModel, null), 3);
        return UnitValue.INSTANCE;
    }
}
