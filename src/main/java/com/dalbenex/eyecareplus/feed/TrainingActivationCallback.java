package com.dalbenex.eyecareplus.feed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.trainings.model.TrainingType;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;

import java.util.Calendar;

import kotlin.Result;

import unnamed.AdsManager;
import unnamed.CoroutineBuilders;
import unnamed.ListBuilder;
import unnamed.NavController;
import unnamed.NavDestination;
import unnamed.Navigation;
import unnamed.OneArgFunction;
import unnamed.PriceFormatKt;
import unnamed.TrainingTypeCompanion;
import unnamed.UnitValue;

/**
 * Opens a training from the feed. Premium users and sessions with no user get the activation
 * dialog at no cost. Others spend hearts, or are sent to the start-training screen with the time
 * hearts reset.
 */
public final class TrainingActivationCallback implements OneArgFunction {
    public final FeedFragment fragment;
    public final String trainingKey;

    public TrainingActivationCallback(FeedFragment fragment, String trainingKey) {
        this.fragment = fragment;
        this.trainingKey = trainingKey;
    }

    @Override
    public final Object invoke(Object tabs) {
        FeedFragment fragment = this.fragment;
        // If the fragment is no longer added, nothing happens. The argument is not used.
        boolean added = fragment.isAdded();
        UnitValue unit = UnitValue.DEFAULT;
        if (added) {
            AdsManager manager = AdsManager.INSTANCE;
            boolean premium = AdsManager.isPremium();
            String trainingKey = this.trainingKey;
            if (premium) {
                FeedFragment.showActivationDialog(fragment,
                        ListBuilder.listOf(new WorkoutTraining(trainingKey, 60000L, null, 4, null)), null, 2);
                return unit;
            }
            TrainingType trainingType = TrainingTypeCompanion.fromKey(trainingKey);
            UserInfo currentUser = AdsManager.user;
            // With no user the hearts cannot be checked, so the training opens without charge.
            if (currentUser == null) {
                FeedFragment.showActivationDialog(fragment,
                        ListBuilder.listOf(new WorkoutTraining(trainingKey, 60000L, null, 4, null)), null, 2);
                return unit;
            }
            // Enough hearts: spend them and open the training
            if (currentUser.getHearts() >= trainingType.getHeartsActivate()) {
                // The check uses >=, so a balance equal to the cost is accepted. For example, 3
                // hearts for a cost of 3 leaves 0.
                fragment.setHeartsCount(currentUser.getHearts() - trainingType.getHeartsActivate());
                FeedViewModel viewModel = fragment.getViewModel();
                int heartsActivate = trainingType.getHeartsActivate();
                UserInfo user = AdsManager.user;
                if (user != null) {
                    user.setHearts(user.getHearts() - heartsActivate);
                    // The event is posted before the save coroutine starts. The save finishes
                    // later.
                    viewModel._eventState.post(unit);
                    CoroutineBuilders.launch(PriceFormatKt.viewModelScope(viewModel), null, null,
                            new FeedViewModel$activateTrainingWithHeart$1$1(viewModel, user, null), 3);
                }
                FeedFragment.showActivationDialog(fragment,
                        ListBuilder.listOf(new WorkoutTraining(trainingKey, 60000L, null, 4, null)), null, 2);
                return unit;
            }
            // Not enough hearts: hearts reset at the start of the next day
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.DATE, 1);
            long heartsResetTime = calendar.getTimeInMillis();
            View view = fragment.getView();
            if (view != null && fragment.isAdded() && !fragment.getParentFragmentManager().P()) {
                NavController navController = Navigation.findNavController(view);
                NavDestination destination = navController.impl.getCurrentDestination();
                // Checked first so navigate is only called with an action the current destination
                // knows.
                if ((destination != null ? destination.getAction(R.id.action_global_startTrainingFragment) : null)
                        != null) {
                    Object navigationResult;
                    // Any throwable from navigation is caught and not rethrown, so a failed
                    // navigation leaves the feed as it is.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("trainingKey", trainingKey);
                        bundle.putLong("heartsResetTime", heartsResetTime);
                        navController.navigate(R.id.action_global_startTrainingFragment, bundle, null);
                        navigationResult = Result.constructor_impl(unit);
                    } catch (Throwable e) {
                        navigationResult = Result.constructor_impl(kotlin.b.a(e));
                    }
                    Result.exceptionOrNull_impl(navigationResult);
                    return unit;
                }
            }
        }
        return unit;
    }
}
