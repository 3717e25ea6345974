package com.dalbenex.eyecareplus.ui.bottomsheet.canceltraining;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Pair;

import unnamed.BottomSheetFragment2;
import unnamed.DialogClickListener;
import unnamed.KotlinSupport;
import unnamed.NavigationHelper;
import unnamed.TrainingCancelBinding;
import unnamed.ViewFinder;

/**
 * This is a bottom sheet for leaving a training. It reports to the parent through a fragment
 * result under "key_request_dialog_result".
 */
public final class TrainingCancelDialogFragment extends BottomSheetFragment2 {
    public TrainingCancelBinding binding;

    /**
     * This posts the same negative result as onCancel, after first calling the nav controller.
     */
    public final void sendNegativeResult() {
        NavigationHelper.findNavController(this).f();
        Bundle result = KotlinSupport.bundleOf(new Pair("key_bundle_dialog_result", "dialog_result_negative"));
        getParentFragmentManager().b0(result, "key_request_dialog_result");
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        KotlinSupport.checkParameter(dialogInterface, "dialog");
        Bundle result = KotlinSupport.bundleOf(new Pair("key_bundle_dialog_result", "dialog_result_negative"));
        getParentFragmentManager().b0(result, "key_request_dialog_result");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinSupport.checkParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_training_cancel, viewGroup, false);
        // viewId always holds the ID currently being looked up. That way the exception below names
        // the first required view that is missing.
        int viewId = R.id.btn_continue_training;
        Button button = (Button) ViewFinder.findById(R.id.btn_continue_training, inflate);
        if (button != null) {
            viewId = R.id.btn_leave_training;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findById(R.id.btn_leave_training, inflate);
            if (materialButton != null) {
                viewId = R.id.img_close;
                ImageView imageView = (ImageView) ViewFinder.findById(R.id.img_close, inflate);
                if (imageView != null) {
                    viewId = R.id.tv_training_cancel;
                    if (((TextView) ViewFinder.findById(R.id.tv_training_cancel, inflate)) != null) {
                        viewId = R.id.tv_training_cancel_description;
                        if (((TextView) ViewFinder.findById(R.id.tv_training_cancel_description, inflate)) != null) {
                            // This cast relies on the layout's root being a ConstraintLayout.
                            ConstraintLayout ctlRoot = (ConstraintLayout) inflate;
                            this.binding = new TrainingCancelBinding(ctlRoot, button, materialButton, imageView, 5);
                            KotlinSupport.checkValue(ctlRoot, "getRoot(...)");
                            return ctlRoot;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so the destroyed view hierarchy is not kept alive. Any use of it
        // before the next onCreateView fails checkNotNull.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinSupport.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        int i = 0;
        TrainingCancelBinding trainingCancelBinding = this.binding;
        KotlinSupport.checkNotNull(trainingCancelBinding);
        ((MaterialButton) trainingCancelBinding.btnLeave).setOnClickListener(new DialogClickListener(this, i));
        TrainingCancelBinding trainingCancelBinding2 = this.binding;
        KotlinSupport.checkNotNull(trainingCancelBinding2);
        ((Button) trainingCancelBinding2.btnContinue).setOnClickListener(new DialogClickListener(this, 1));
        TrainingCancelBinding trainingCancelBinding3 = this.binding;
        KotlinSupport.checkNotNull(trainingCancelBinding3);
        ((ImageView) trainingCancelBinding3.imgClose).setOnClickListener(new DialogClickListener(this, 2));
    }
}
