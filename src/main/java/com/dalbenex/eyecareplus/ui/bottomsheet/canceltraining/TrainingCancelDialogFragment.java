/*
 * Shows a bottom sheet asking whether to leave a training and reports the answer to the parent
 * fragment manager. Every answer goes through the "key_request_dialog_result" request key, with
 * "dialog_result_positive" or "dialog_result_negative" under "key_bundle_dialog_result". Button
 * answers also pop the navigation back stack; cancelling only sends the result.
 */
package com.dalbenex.eyecareplus.ui.bottomsheet.canceltraining;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.dalbenex.eyecareplus.databinding.DialogFragmentTrainingCancelBinding;
import com.dalbenex.eyecareplus.ui.bottomsheet.BaseBottomSheet;

public final class TrainingCancelDialogFragment extends BaseBottomSheet {
    public DialogFragmentTrainingCancelBinding binding;

    /**
     * Used by both the continue button and the close icon. It pops the back stack first and then
     * sends the negative result.
     */
    public final void sendNegativeResult() {
        NavHostFragment.findNavController(this).popBackStack();
        Bundle result = BundleKt.bundleOf(new Pair<>("key_bundle_dialog_result", "dialog_result_negative"));
        getParentFragmentManager().setFragmentResult("key_request_dialog_result", result);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        Bundle result = BundleKt.bundleOf(new Pair<>("key_bundle_dialog_result", "dialog_result_negative"));
        getParentFragmentManager().setFragmentResult("key_request_dialog_result", result);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = DialogFragmentTrainingCancelBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops view references once the view is gone. The click listeners
        // rely on it being set between onCreateView and this point.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Leave reports the positive result; continue and close report the negative one.
        this.binding.btnLeaveTraining.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).popBackStack();
            getParentFragmentManager().setFragmentResult("key_request_dialog_result",
                    BundleKt.bundleOf(new Pair<>("key_bundle_dialog_result", "dialog_result_positive")));
        });
        this.binding.btnContinueTraining.setOnClickListener(v -> sendNegativeResult());
        this.binding.imgClose.setOnClickListener(v -> sendNegativeResult());
    }
}
