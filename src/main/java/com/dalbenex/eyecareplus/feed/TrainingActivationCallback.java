/*
 * Handles a request to start one training from the feed, but only while the fragment is attached.
 * Premium users, and users with no loaded account, start the workout at once. Other users start it
 * only if they have enough hearts, which are then taken off both the screen and the stored user.
 * Otherwise the callback navigates to the start-training screen with the time the hearts reset.
 * The tabs argument is not used.
 */
package com.dalbenex.eyecareplus.feed;

import android.os.Bundle;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.trainings.model.TrainingType;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import java.util.Calendar;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AdsManager;

public final class TrainingActivationCallback implements Function1<Object, Unit> {
    public final FeedFragment fragment;
    public final String trainingKey;

    public TrainingActivationCallback(FeedFragment fragment, String trainingKey) {
        this.fragment = fragment;
        this.trainingKey = trainingKey;
    }

    @Override
    public final Unit invoke(Object tabs) {
        FeedFragment fragment = this.fragment;
        // A fragment that is no longer attached gets no workout and no navigation; the call just
        // returns Unit.
        boolean added = fragment.isAdded();
        Unit unit = Unit.INSTANCE;
        if (added) {
            boolean premium = AdsManager.isPremium();
            String trainingKey = this.trainingKey;
            if (premium) {
                fragment.startWorkouts(
                        Collections.singletonList(new WorkoutTraining(trainingKey, 60000L, null)), null, true);
                return unit;
            }
            TrainingType trainingType = TrainingType.fromKey(trainingKey);
            UserInfo currentUser = AdsManager.getUser();
            // With no user loaded there is nothing to charge, so the workout starts as it does for
            // premium users.
            if (currentUser == null) {
                fragment.startWorkouts(
                        Collections.singletonList(new WorkoutTraining(trainingKey, 60000L, null)), null, true);
                return unit;
            }
            // Enough hearts: spend them and open the training
            if (currentUser.getHearts() >= trainingType.getHeartsActivate()) {
                // The on-screen count is lowered first, and then the view model takes the same
                // amount off the user, posts an event and saves. For example, 5 hearts and a cost
                // of 3 show 2 and store 2. Having exactly enough hearts is allowed.
                fragment.setHeartsCount(currentUser.getHearts() - trainingType.getHeartsActivate());
                fragment.getViewModel().activateTrainingWithHeart(trainingType.getHeartsActivate());
                fragment.startWorkouts(
                        Collections.singletonList(new WorkoutTraining(trainingKey, 60000L, null)), null, true);
                return unit;
            }
            // Not enough hearts: hearts reset at the start of the next day
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.DATE, 1);
            // This is midnight at the start of tomorrow. For example, at 15:40 the hour, minute
            // and second become zero and one day is added. Milliseconds are not zeroed, so up to
            // 999 ms of the current second remain.
            long heartsResetTime = calendar.getTimeInMillis();
            View view = fragment.getView();
            // Navigating after the state is saved would throw, and a view-less fragment has no
            // NavController, so both cases do nothing.
            if (view != null && fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
                NavController navController = Navigation.findNavController(view);
                NavDestination destination = navController.getCurrentDestination();
                // The app navigates only if the current destination offers this global action, so
                // taps made elsewhere in the graph do nothing.
                if ((destination != null ? destination.getAction(R.id.action_global_startTrainingFragment) : null)
                        != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("trainingKey", trainingKey);
                        bundle.putLong("nextWorkoutTime", heartsResetTime);
                        navController.navigate(R.id.action_global_startTrainingFragment, bundle, null);
                    } catch (Throwable e) {
                        // the feed stays as it is
                    }
                    return unit;
                }
            }
        }
        return unit;
    }
}
