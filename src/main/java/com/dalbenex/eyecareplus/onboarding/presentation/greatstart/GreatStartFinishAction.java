/*
 * Finishes onboarding from the great-start screen when invoked as a callback. It puts the continue
 * button into a loading state and then launches the finish work as a coroutine in the fragment's
 * lifecycle scope.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.greatstart;

import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.Callback;
import unnamed.FirestoreProvider;
import unnamed.BindingHolder;
import unnamed.GreatStartBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Unit;

public final class GreatStartFinishAction implements Callback {
    public final GreatStartFragment fragment;

    public GreatStartFinishAction(GreatStartFragment greatStartFragment) {
        this.fragment = greatStartFragment;
    }

    @Override
    public final Object invoke() {
        GreatStartFragment greatStartFragment = this.fragment;
        BindingHolder bindingHolder = greatStartFragment.binding;
        // The fragment's binding must still be present; invoking this after it has been cleared
        // throws instead of touching the button.
        Intrinsics.checkNotNull(bindingHolder);
        GreatStartBinding greatStartBinding = (GreatStartBinding) bindingHolder;
        greatStartFragment.setButtonLoading(greatStartBinding.continueButton);

        // Tied to the fragment's lifecycle scope, so the finish coroutine is cancelled if the
        // fragment's lifecycle is destroyed first.
        FirestoreProvider.launch(LifecycleOwnerKt.getLifecycleScope(greatStartFragment), null, null, new GreatStartFragment$finishOnboarding$1(greatStartFragment, null), 3);
        return Unit.INSTANCE;
    }
}
