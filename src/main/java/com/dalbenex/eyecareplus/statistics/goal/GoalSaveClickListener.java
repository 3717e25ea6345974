/*
 * Turns a press of the goal dialog's save button into an update and a subscription. The seek bar
 * position is read from the binding and handed to an update task launched in the view model's
 * scope. Only after that launch does the fragment observe goalUpdated against its view lifecycle
 * owner.
 */
package com.dalbenex.eyecareplus.statistics.goal;

import android.view.View;

import unnamed.ActionFunction;
import unnamed.ConnectivityObserver;
import unnamed.FirestoreProvider;
import unnamed.GoalDialogBinding;
import unnamed.NotificationChannels;
import unnamed.ObserverAdapter;
import unnamed.UserViewModel;
import unnamed.ViewModelScopes;
import unnamed.qq1;
import unnamed.tx1;

public final class GoalSaveClickListener implements View.OnClickListener {
    public final GoalDialogFragment fragment;

    public GoalSaveClickListener(GoalDialogFragment goalDialogFragment) {
        this.fragment = goalDialogFragment;
    }

    // Saves the goal chosen on the seek bar and observes the result of the update
    @Override
    public final void onClick(View view) {
        GoalDialogFragment fragment = this.fragment;
        Object viewModelLazy = fragment.viewModel;
        // fragment.viewModel is read through getValue twice: once here for the update and once
        // below for goalUpdated.
        UserViewModel viewModel = (UserViewModel) ((NotificationChannels) viewModelLazy).getValue();
        GoalDialogBinding binding = fragment.binding;
        qq1.i(binding);
        // The seek bar position goes unchanged into the update task; for example, a bar set to 8
        // sends 8.
        int progress = binding.goalSeekBar.getProgress();
        FirestoreProvider.launch(ViewModelScopes.of(viewModel), null, null,
                new GoalDialogViewModel$updateDailyGoal$1(progress, viewModel, null), 3);
        ConnectivityObserver goalUpdated = ((UserViewModel) ((NotificationChannels) viewModelLazy).getValue()).goalUpdated;
        tx1 viewLifecycleOwner = fragment.getViewLifecycleOwner();
        ActionFunction action = new ActionFunction(fragment, 12);
        // Every click adds one more observer, and each is bound to the view lifecycle owner passed
        // here.
        goalUpdated.observe(viewLifecycleOwner, new ObserverAdapter(action, 3));
    }
}
