package com.dalbenex.eyecareplus.ui.bottomsheet.hints;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.trainings.model.TrainingHintsType;

import kotlin.Pair;

import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.BaseBottomSheetFragment;
import unnamed.FragmentSupplier;
import com.dalbenex.eyecareplus.ui.bottomsheet.hints.HintsAdapter;
import unnamed.HintsArgs;
import unnamed.HintsClickListener;
import unnamed.LayoutBinding;
import unnamed.LazyNavArgs;
import unnamed.Preconditions2;
import unnamed.TrainingHintsTypeCompanion;
import unnamed.ol4;
import unnamed.u43;

/**
 * Bottom sheet that lists the hint strings of one training type. The nav args give the hint key
 * and whether the sheet can be cancelled.
 */
public final class HintsDialogFragment extends BaseBottomSheetFragment {
    public final LazyNavArgs viewModelLazy;
    public LayoutBinding binding;
    public final AnalyticsTracker tracker;

    public HintsDialogFragment() {
        viewModelLazy = new LazyNavArgs(
                u43.a(HintsArgs.class),
                new FragmentSupplier(this, 1)
        );
        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        tracker = AppComponent.getInstance().analytics;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Preconditions2.checkNotNullParameter(dialog, "dialog");
        AppComponent.findNavController(this).f();
        // A cancel is reported as "dialog_result_negative" in a bundle passed with the request key
        // "key_request_dialog_result".
        Bundle bundle = Preconditions2.bundleOf(new Pair("key_bundle_dialog_result", "dialog_result_negative"));
        this.getParentFragmentManager().b0(bundle, "key_request_dialog_result");
        tracker.onHintsDialogCancelled();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(inflater, "inflater");
        // Not attached here; the fragment attaches the returned root itself.
        View inflate = inflater.inflate(R.layout.dialog_fragment_hints, container, false);
        // i always holds the ID being looked up, so the exception names the first view that is
        // missing.
        int i = R.id.img_close;
        ImageView imgClose = (ImageView) ol4.u(R.id.img_close, inflate);
        if (imgClose != null) {
            i = R.id.layout_start_training;
            FrameLayout layoutFrame = (FrameLayout) ol4.u(R.id.layout_start_training, inflate);
            if (layoutFrame != null) {
                i = R.id.rv_hints;
                RecyclerView rvHints = (RecyclerView) ol4.u(R.id.rv_hints, inflate);
                if (rvHints != null) {
                    i = R.id.tv_hints_title;
                    TextView tvTitle = (TextView) ol4.u(R.id.tv_hints_title, inflate);
                    if (tvTitle != null) {
                        i = R.id.view_group_title;
                        LinearLayout viewGroupTitle = (LinearLayout) ol4.u(R.id.view_group_title, inflate);
                        if (viewGroupTitle != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            // Only the close icon, start-training frame and list are kept; the
                            // title views are checked but not stored.
                            this.binding = new LayoutBinding(root, imgClose, layoutFrame, rvHints, 3);
                            Preconditions2.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held. Any later use of binding fails its not-null
        // check, including onSlide.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Comes from the args, so back and outside taps may be ignored.
        setCancelable(((HintsArgs) viewModelLazy.getValue()).cancelable);

        TrainingHintsTypeCompanion companion = TrainingHintsType.Companion;
        String str = ((HintsArgs) viewModelLazy.getValue()).hintsKey;
        companion.getClass();
        // The hint key must exist in the map; an unknown key fails the check below and throws.
        Object value = TrainingHintsType.access$getMAP_BY_KEY$cp().get(str);
        Preconditions2.checkNotNull(value);
        TrainingHintsType type = (TrainingHintsType) value;

        // Each string in the array becomes one row in the list.
        String[] stringArray = getResources().getStringArray(type.getResourceId());
        Preconditions2.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        Context requireContext = requireContext();
        Preconditions2.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        HintsAdapter adapter = new HintsAdapter(requireContext, stringArray);
        LayoutBinding binding2 = binding;
        Preconditions2.checkNotNull(binding2);
        ((RecyclerView) binding2.thirdView).setAdapter(adapter);

        LayoutBinding binding3 = binding;
        Preconditions2.checkNotNull(binding3);
        FrameLayout startTrainingLayout = (FrameLayout) binding3.secondView;

        LayoutBinding binding4 = binding;
        Preconditions2.checkNotNull(binding4);
        ImageView imgClose = (ImageView) binding4.firstView;

        startTrainingLayout.setOnClickListener(new HintsClickListener(this, 0));
        imgClose.setOnClickListener(new HintsClickListener(this, 1));
    }

    // Keeps the start-training button pinned to the bottom of the visible part of the sheet.
    @Override
    public final void onSlide(View bottomSheet, float slideOffset, Float newBottomSheetTop) {
        // Negative offsets, with the sheet moving toward hidden, leave the button where it last
        // was.
        if (slideOffset < 0) return;

        if (newBottomSheetTop != null) {
            LayoutBinding binding2 = binding;
            Preconditions2.checkNotNull(binding2);

            FrameLayout startTrainingLayout = (FrameLayout) binding2.secondView;

            float y;
            float f = newBottomSheetTop;
            LayoutBinding binding3 = binding;
            Preconditions2.checkNotNull(binding3);
            // newBottomSheetTop is the line the button's bottom must meet. For example, 1800 minus
            // height 120 minus a bottom margin of 16 gives y = 1664.
            y = f - ((FrameLayout) binding3.secondView).getHeight();
            ViewGroup.LayoutParams layoutParams;
            LayoutBinding binding4 = binding;
            Preconditions2.checkNotNull(binding4);
            layoutParams = ((FrameLayout) binding4.secondView).getLayoutParams();

            // Layout params without margins count as a zero margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            startTrainingLayout.setY(y - (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0));

        } else {
            // With no top value, the visible height is the sheet height minus its top. For
            // example, 2000 - 600 = 1400; minus button 120 and margin 16 gives y = 1264.
            int i = bottomSheet.getHeight() - bottomSheet.getTop();
            LayoutBinding binding2 = binding;
            Preconditions2.checkNotNull(binding2);
            FrameLayout startTrainingLayout = (FrameLayout) binding2.secondView;
            LayoutBinding binding3 = binding;
            Preconditions2.checkNotNull(binding3);
            ViewGroup.LayoutParams layoutParams = ((FrameLayout) binding3.secondView).getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            startTrainingLayout.setY(i - ((FrameLayout) binding3.secondView).getHeight() - (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0));
        }
    }
}
