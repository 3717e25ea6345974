/*
 * Shows a bottom sheet listing the workout times of day from the view model, each with an editable
 * start hour. Picking an hour changes the shown item directly, and nothing is written until Save
 * is pressed. Save writes every item's start hour to shared preferences, posts two fragment
 * results and dismisses the sheet.
 */
package com.dalbenex.eyecareplus.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalbenex.eyecareplus.databinding.DialogFragmentWorkoutSettingsBinding;
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo;
import com.dalbenex.eyecareplus.ui.bottomsheet.BaseBottomSheet;
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class WorkoutTimeSettingsDialogFragment extends BaseBottomSheet {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    public DialogFragmentWorkoutSettingsBinding binding;
    public WorkoutTimeSettingsViewModel viewModel;
    public final ArrayList items;

    public WorkoutTimeSettingsDialogFragment() {
        this.items = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DialogFragmentWorkoutSettingsBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so that views are not held after they are destroyed.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context contextRequireContext = requireContext();
        // The view model is scoped to this fragment.
        viewModel = new ViewModelProvider(this).get(WorkoutTimeSettingsViewModel.class);
        // The times of the signed-in user's plan; with no user info, of the basic plan.
        List<PlanWorkoutInfo> times = viewModel.getPlanWorkoutInfoList();
        WorkoutTimeSettingsAdapter adapter = new WorkoutTimeSettingsAdapter(contextRequireContext, times, () -> {
            // Gold-only times lead to the subscription offer.
            NavHostFragment.findNavController(this).navigate(
                    WorkoutTimeSettingsDialogFragmentDirections.Companion.actionWorkoutSettingsDialogFragmentToSubscriptionOfferFragment("workout_times"));
            return Unit.INSTANCE;
        }, (info, hour) -> {
            // The hour is stored on the same object held in times, which the Save loop reads back
            // from.
            info.setStartHour(hour);
            return Unit.INSTANCE;
        });
        binding.rvTimeSettings.setAdapter(adapter);
        binding.imgClose.setOnClickListener(v -> dismiss());
        // Saving keeps each time of day's start hour, which the plan reads back, and tells the
        // screen below and the feed that the times changed.
        binding.btnSave.setOnClickListener(v -> {
            for (PlanWorkoutInfo info : times) {
                SharedPreferencesHelper.INSTANCE.setPlanWorkoutInfoStartHour(info.getDayPartKey(), info.getStartHour());
            }
            // Both results carry an empty Bundle, so listeners are only notified and receive no
            // data. They are posted before dismiss().
            getParentFragmentManager().setFragmentResult("key_request_workout_times_changed", new Bundle());
            getParentFragmentManager().setFragmentResult("key_request_workout_times_changed_feed", new Bundle());
            dismiss();
        });
    }
}
