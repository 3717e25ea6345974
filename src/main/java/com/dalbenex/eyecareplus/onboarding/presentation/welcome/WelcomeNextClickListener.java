/*
 * Handles the welcome screen's next button. It ignores clicks once routing has started, logs the
 * click, then picks a route from the current value of the view model's questions. Questions not
 * loaded yet lead to waiting, an empty list goes straight to auth, and a non-empty list starts the
 * questions.
 */
package com.dalbenex.eyecareplus.onboarding.presentation.welcome;

import android.view.View;

import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel;
import com.dalbenex.eyecareplus.onboarding.presentation.WelcomeNextAction;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Navigation;

public final class WelcomeNextClickListener implements View.OnClickListener {
    public final WelcomeFragment fragment;

    public WelcomeNextClickListener(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment welcomeFragment = this.fragment;
        // Guards against repeated taps while a routing decision is still pending.
        if (welcomeFragment.getRouted()) {
            return;
        }
        Navigation.getComponent().getAnalytics().logOnboardingGetStartedClicked();
        OnboardingViewModel onboardingViewModel = welcomeFragment.viewModel;
        // viewModel is a late-initialised property; a click before it is assigned throws here.
        if (onboardingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        List questions = onboardingViewModel.getQuestions().getValue();
        // Example: a null value (not loaded) gives AWAIT_QUESTIONS, an empty list gives
        // SKIP_TO_AUTH, and a list of three questions gives START_QUESTIONS.
        WelcomeNextAction welcomeNextAction = questions == null ? WelcomeNextAction.AWAIT_QUESTIONS : questions.isEmpty() ? WelcomeNextAction.SKIP_TO_AUTH : WelcomeNextAction.START_QUESTIONS;
        // Branches are matched by ordinal, so they depend on the declaration order of
        // WelcomeNextAction's constants.
        int ordinal = welcomeNextAction.ordinal();
        if (ordinal == 0) {
            // Only this branch marks the fragment as routed, so further clicks return early while
            // it waits for questions to arrive.
            welcomeFragment.setRouted(true);
            welcomeFragment.awaitQuestionsThenRoute();
        } else if (ordinal == 1) {
            welcomeFragment.navigateToAuth();
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            welcomeFragment.navigateToQuestions();
        }
    }
}
