package com.dalbenex.eyecareplus.onboarding.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import unnamed.BaseActivity;
import unnamed.BundleUtils;
import unnamed.Navigation;
import unnamed.FirebaseAnalyticsProvider;

public final class OnboardingActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        OnboardingViewModel onboardingViewModel = (OnboardingViewModel) FirebaseAnalyticsProvider.getViewModel(this, OnboardingViewModel.class, null, 28);
        View container = getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);

        final int i = R.id.onboarding_container;
        // The layout must contain onboarding_container. Without it, creation fails at once and the
        // exception names the missing resource.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) BundleUtils.findChildViewById(i, container);
        if (fragmentContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(container.getResources().getResourceName(i)));
        }
        // The cast assumes the root of activity_onboarding is a FrameLayout.
        setContentView((FrameLayout) container);

        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        // Runs on every onCreate, so a recreated activity logs the start again.
        Navigation.getComponent().analytics.logOnboardingStart();
    }
}
