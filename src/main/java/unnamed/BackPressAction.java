/*
 * Handles a back press for several screens, choosing what to do by an integer kind fixed at
 * construction and acting on the stored target, which must be the screen type that kind expects.
 * Kinds 0 to 5 cover the auth fragment, a NavController pop, the onboarding questions, the
 * paywall, the screening check and a survey activity, and any other kind is treated as the workout
 * activity. The two-argument constructor passes true to the Task2 constructor, while the
 * NavController constructor passes false and fixes kind to 1. run keeps no state of its own
 * between calls, so each press is decided from the target's current state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.auth.model.AuthType;
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthFragment;
import com.dalbenex.eyecareplus.customview.TimerTextView;
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel;
import com.dalbenex.eyecareplus.onboarding.presentation.questions.OnboardingQuestionsFragment;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallFragment;
import com.dalbenex.eyecareplus.screening.presentation.check.ScreeningCheckFragment;
import com.dalbenex.eyecareplus.workout.model.WorkoutStatus;
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity;
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel;
import com.talsano.surveys.SurveyActivity;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;

public final class BackPressAction extends Task2 {
    /**
     * Selects the branch in run: 0 auth, 1 pop the NavController, 2 onboarding questions, 3
     * paywall, 4 screening check, 5 survey; any other value means the workout activity.
     */
    public final int kind;
    /**
     * Screen or controller the chosen branch acts on; run casts it to the type its kind expects,
     * so a mismatch throws ClassCastException.
     */
    public final Object target;

    public BackPressAction(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    public BackPressAction(NavController navController) {
        super(false);
        this.kind = 1;
        this.target = navController;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Set only in the workout branch when this press actually paused the video player, then
        // handed to the dialog listeners.
        boolean paused = false;
        // Stays null; it is the fallback when there is no current destination, so the action
        // lookup below counts that case as missing.
        NavigationAction navAction = null;
        switch (kind) {
            case 0:
                {
                    // The reaction depends on whether the auth screen is showing login or
                    // registration.
                    AuthType authType = ((AuthFragment) target).getAuthState().authType;
                    switch (authType) {
                        case LOGIN:
                            {
                                // Find the previous back stack entry that is not a navigation graph
                                Iterator iterator = CollectionOps.reversed(Navigation.findNavController((AuthFragment) target).core.backQueue).iterator();
                                // The first element of the reversed queue is the current top
                                // entry, so it is skipped and the rest runs from newest to oldest.
                                if (iterator.hasNext()) {
                                    iterator.next();
                                }
                                Iterator olderEntries = ((ConstrainedSequence) SequenceOps.asSequence(iterator)).iterator();
                                Object item;
                                // Stops at the first older entry whose destination is not a
                                // NavGraphDestination, or leaves item null when there are none or
                                // all are graphs.
                                do {
                                    if (!olderEntries.hasNext()) {
                                        item = null;
                                        break;
                                    }
                                    item = olderEntries.next();
                                } while (((BackStackEntry) item).destination instanceof NavGraphDestination);
                                BackStackEntry entry = (BackStackEntry) item;
                                if (entry != null) {
                                    NavDestination destination = entry.destination;
                                    // When the screen below is the wall fragment, back simply
                                    // returns to it instead of switching to registration.
                                    if (destination != null && destination.details.id == R.id.fragment_wall) {
                                        Navigation.findNavController((AuthFragment) target).navigateUp();
                                        break;
                                    }
                                }
                                // Otherwise the same screen is reopened in registration mode
                                // through its self-navigation action.
                                AuthType type = AuthType.REGISTRATION;
                                Intrinsics.checkNotNullParameter(type, "authType");
                                AuthFragmentAction action = new AuthFragmentAction(type);
                                androidx.fragment.app.Fragment fragment = (AuthFragment) target;
                                View view = fragment.getView();
                                // Navigation is skipped when the fragment has no view, is not
                                // added, or P() on its parent FragmentManager returns true.
                                if (view == null || !fragment.isAdded() || fragment.getParentFragmentManager().P()) {
                                    break;
                                }
                                NavController navController = Navigation.findViewNavController(view);
                                NavDestination dest = navController.core.getCurrentDestination();
                                // Navigate only if the current destination defines the
                                // self-action; with no current destination the lookup yields null
                                // and the step is skipped.
                                if ((dest != null ? dest.findAction(R.id.action_authFragment_to_authFragment) : navAction) == null) {
                                    break;
                                }
                                Object result;
                                // Any throwable from navigate is caught and wrapped in a Result
                                // whose exception is only read, so a failed navigation does not
                                // propagate out of the back press.
                                try {
                                    navController.navigate(action);
                                    result = Result.constructor_impl(Unit.INSTANCE);
                                } catch (Throwable error) {
                                    result = Result.constructor_impl(kotlin.ResultKt.createFailure(error));
                                }
                                Result.exceptionOrNull_impl(result);
                                break;
                            }
                        // Back from registration logs how long the screen was open and then closes
                        // the whole activity.
                        case REGISTRATION:
                            {
                                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                                AnalyticsTracker analytics = Navigation.appServices().analyticsTracker;
                                long currentTimeMillis = System.currentTimeMillis();
                                AuthFragment authFragment = (AuthFragment) target;
                                // Duration is whole seconds since resumedAtMillis; resumed at
                                // 10000 ms and pressed at 15700 ms gives 5, as integer division
                                // truncates.
                                analytics.logAuthClosed((currentTimeMillis - authFragment.resumedAtMillis) / 1000, authFragment.pendingAction, authFragment.getAuthState().authType.name(), AuthFragment.resumeCount);
                                ((AuthFragment) target).requireActivity().finish();
                                break;
                            }
                        default:
                            // Reached only for an AuthType constant not handled above.
                            throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
            case 1:
                {
                    ((NavController) target).popBackStack();
                    return;
                }
            case 2:
                {
                    OnboardingQuestionsFragment fragment = (OnboardingQuestionsFragment) target;
                    OnboardingViewModel viewModel = fragment.viewModel;
                    // An unset viewModel is reported through Intrinsics and followed by throw
                    // null, so this branch never continues without a view model.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    int index = viewModel.currentIndex;
                    // Steps the question index back without going below 0, then navigates up;
                    // index 3 becomes 2, index 0 stays 0.
                    if (index > 0) {
                        index--;
                        viewModel.currentIndex = index;
                    }
                    Navigation.findNavController(fragment).navigateUp();
                    return;
                }
            case 3:
                {
                    PaywallFragment fragment = (PaywallFragment) target;
                    // Opened from the onboarding wall, back closes the activity; otherwise the
                    // retention offer is shown when allowed, else a plain navigate up.
                    if (Intrinsics.areEqual(fragment.getArgs().source, "onboarding_wall")) {
                        fragment.requireActivity().finish();
                    } else if (fragment.shouldShowRetentionOffer()) {
                        PaywallFragment.showRetentionOffer(fragment);
                    } else {
                        Navigation.findNavController(fragment).navigateUp();
                    }
                    return;
                }
            case 4:
                {
                    ScreeningCheckFragment fragment = (ScreeningCheckFragment) target;
                    // With no answers, this callback is disabled before b().a() is called on the
                    // activity's OnBackPressedDispatcher, so this handler no longer intercepts
                    // back presses.
                    if (fragment.getViewModel().answeredCount == 0) {
                        setEnabled(false);
                        fragment.requireActivity().getOnBackPressedDispatcher().b().a();
                    } else {
                        // With answers given, a confirmation dialog is shown; the confirm button
                        // uses DialogActionListener mode 1 on the fragment and the cancel button
                        // has no listener.
                        DialogBuilder builder = new DialogBuilder(fragment.requireContext());
                        DialogParams params = (DialogParams) builder.params;
                        params.title = params.context.getText(R.string.screening_exit_title);
                        Context context = params.context;
                        params.message = context.getText(R.string.screening_exit_message);
                        DialogActionListener listener = new DialogActionListener(fragment, 1);
                        params.positiveText = context.getText(R.string.screening_exit_confirm);
                        params.positiveListener = listener;
                        params.negativeText = context.getText(R.string.cancel);
                        builder.create().show();
                    }
                    return;
                }
            case 5:
                {
                    // Calls a(false) on the survey activity's b field when it is set; a null b
                    // makes the press do nothing.
                    com.talsano.surveys.presentation.base.a presenter = ((SurveyActivity) target).b;
                    if (presenter != null) {
                        presenter.a(false);
                    }
                    return;
                }
            default:
                {
                    WorkoutActivity activity = (WorkoutActivity) target;
                    WorkoutViewModel viewModel = activity.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // A finished workout just closes the activity.
                    if (viewModel.status == WorkoutStatus.FINISHED) {
                        activity.finish();
                    } else {
                        long remainingMillis = activity.workoutDurationMillis;
                        TimerTextView timer = activity.timerTextView;
                        if (timer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("timerTextView");
                            throw null;
                        }
                        // Elapsed seconds are workoutDurationMillis minus the timer's millis left,
                        // divided by 1000; 300000 and 240500 give 59, and below
                        // minSecondsForFinishPrompt the workout is left without any prompt.
                        if ((remainingMillis - timer.getMillisLeft()) / 1000 >= activity.minSecondsForFinishPrompt) {
                            if (activity.timerRunning) {
                                // The timer is stopped before either the dialog or the nav-host
                                // path below runs.
                                activity.stopTimer();
                            }
                            // The finish dialog is used only when it is enabled and at least one
                            // training is completed; otherwise control falls through to the
                            // nav-host path.
                            if (((Boolean) activity.finishDialogEnabled.getValue()).booleanValue()) {
                                WorkoutViewModel viewModel2 = activity.viewModel;
                                if (viewModel2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                if (!viewModel2.completedTrainings.isEmpty()) {
                                    VideoPlayerController player = activity.getVideoPlayer();
                                    // Only a player that is not released and has started, with
                                    // startedAtMillis not -1, is paused; paused then records that
                                    // this press paused it.
                                    if (player != null && !player.released && player.startedAtMillis != -1) {
                                        player.pausedManually = true;
                                        player.pause();
                                        if (!player.released) {
                                            player.saveState();
                                        }
                                        paused = true;
                                    }
                                    WorkoutViewModel viewModel3 = activity.viewModel;
                                    if (viewModel3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    int size = viewModel3.completedTrainings.size();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                            .setTitle(R.string.player_finish_title);
                                    // Message arguments are the completed count, then the total
                                    // number of trainings, as in 2 of 5.
                                    Object[] arg = new Object[]{Integer.valueOf(size), null};
                                    WorkoutViewModel viewModel4 = activity.viewModel;
                                    if (viewModel4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    arg[1] = Integer.valueOf(viewModel4.getTrainings().size());
                                    // Keep gets the completed count and the activity, resume and
                                    // cancel both get the paused flag and the player, and leave
                                    // uses DialogActionListener mode 2.
                                    builder.setMessage(activity.getString(R.string.player_finish_body, arg))
                                            .setPositiveButton(R.string.player_finish_keep, new KeepProgressListener(size, activity))
                                            .setNegativeButton(R.string.player_finish_resume, new ResumeWorkoutListener(paused, player))
                                            .setNeutralButton(R.string.player_finish_leave, new DialogActionListener(activity, 2))
                                            .setOnCancelListener(new WorkoutCancelListener(paused, player)).show();
                                    return;
                                }
                            }
                            androidx.fragment.app.Fragment navHostFragment = activity.navHostFragment;
                            if (navHostFragment == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navHostFragment");
                                throw null;
                            }
                            // An empty bundle and the key key_request_back_pressed are passed to
                            // b0 on the nav host's child FragmentManager.
                            navHostFragment.getChildFragmentManager().b0(Intrinsics.bundleOf(), "key_request_back_pressed");
                        } else {
                            // Too little time has passed, so the workout is left without a prompt.
                            activity.leaveWorkout();
                        }
                    }
                    return;
                }
        }
    }
}
