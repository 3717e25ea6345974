/*
 * Hosts the onboarding flow. On creation it resolves OnboardingViewModel through Koin against this
 * activity's ViewModelStore, inflates the onboarding layout, checks that its fragment container
 * exists, sets it as the content view and records an analytics event.
 */
package com.dalbenex.eyecareplus.onboarding.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import unnamed.BaseActivity;
import unnamed.Navigation;

public final class OnboardingActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the view model, or reuses the one already held in this activity's
        // ViewModelStore, so the instance survives configuration changes.
        OnboardingViewModel onboardingViewModel = GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(OnboardingViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null);
        View container = getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);

        final int containerId = R.id.onboarding_container;
        FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(container, containerId);
        if (fragmentContainerView == null) {
            // Fails fast, naming the missing resource, before any content is set if the layout
            // lacks the container.
            throw new NullPointerException("Missing required view with ID: ".concat(container.getResources().getResourceName(containerId)));
        }
        // The inflated root is cast to FrameLayout, so a layout with any other root type throws
        // ClassCastException here.
        setContentView((FrameLayout) container);

        // Runs on every onCreate, so a recreated activity logs the event again.
        Navigation.getComponent().getAnalytics().logOnboardingOpened();
    }
}
