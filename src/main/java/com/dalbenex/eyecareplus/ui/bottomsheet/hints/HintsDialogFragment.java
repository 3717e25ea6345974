/*
 * Shows a bottom sheet listing training hints and tells the parent fragment how it was dismissed.
 * onCreateView inflates the layout, checks that five required views exist and keeps three of them
 * in binding. onViewCreated fills the list from a string array chosen by the navigation arguments
 * and wires the start and close controls. Both exits pop the navigation back stack and post a
 * result under key_request_dialog_result: positive for start, negative for cancel. Of the two,
 * only the cancel path logs to analytics. While the sheet is dragged, onBottomSheetDrag moves the
 * start button so it stays at the sheet's visible bottom edge.
 */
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
import com.dalbenex.eyecareplus.trainings.model.TrainingHintsType;

import kotlin.Pair;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics;
import com.dalbenex.eyecareplus.ui.bottomsheet.BaseExpandableBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppInjector;
import unnamed.SharedBinding;

public final class HintsDialogFragment extends BaseExpandableBottomSheet {
    /**
     * Holds the views between onCreateView and onDestroyView and is null outside that window, so
     * the checkNotNull calls below throw if a callback arrives after the view is destroyed.
     */
    public SharedBinding binding;
    /**
     * Taken from the app component when the fragment is constructed and used only to log that the
     * sheet was closed.
     */
    public final VisionUpAnalytics tracker;

    public HintsDialogFragment() {
        tracker = AppInjector.component().getAnalytics();
    }

    /**
     * Re-parsed from requireArguments on every call, which throws if the fragment was created
     * without arguments.
     */
    private HintsDialogFragmentArgs args() {
        return HintsDialogFragmentArgs.fromBundle(requireArguments());
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        NavHostFragment.findNavController(this).popBackStack();
        // The negative result is what the parent sees for a back press or outside tap (when
        // cancelable) and for the close icon, since all of them end in this method.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("key_bundle_dialog_result", "dialog_result_negative"));
        this.getParentFragmentManager().setFragmentResult("key_request_dialog_result", bundle);
        tracker.logHowToClosed();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_fragment_hints, container, false);
        // viewId always holds the ID being looked up, so the exception names the first view that
        // is missing.
        int viewId = R.id.img_close;
        ImageView imgClose = ViewBindings.findChildViewById(view, R.id.img_close);
        if (imgClose != null) {
            viewId = R.id.layout_start_training;
            FrameLayout layoutFrame = ViewBindings.findChildViewById(view, R.id.layout_start_training);
            if (layoutFrame != null) {
                viewId = R.id.rv_hints;
                RecyclerView rvHints = ViewBindings.findChildViewById(view, R.id.rv_hints);
                if (rvHints != null) {
                    viewId = R.id.tv_hints_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_hints_title);
                    if (tvTitle != null) {
                        viewId = R.id.view_group_title;
                        LinearLayout viewGroupTitle = ViewBindings.findChildViewById(view, R.id.view_group_title);
                        if (viewGroupTitle != null) {
                            // The layout root must be a ConstraintLayout or this cast throws. The
                            // title text and title group are only checked for presence and are not
                            // stored.
                            ConstraintLayout root = (ConstraintLayout) view;
                            // Later code reads the close icon as firstChild, the start frame as
                            // secondChild and the list as thirdChild.
                            this.binding = new SharedBinding(root, imgClose, layoutFrame, rvHints, 3);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held while the fragment
        // instance lives on.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Only affects back press and outside taps; a non-cancelable sheet can still be left
        // through the close icon or the start button.
        setCancelable(args().isCancelable());

        // The hint key must exist in the map; an unknown key throws.
        TrainingHintsType type = TrainingHintsType.Companion.fromKey(args().getTrainingKey());

        // The hint type supplies the string array resource id, and the array is handed to
        // HintsAdapter as the list data.
        String[] stringArray = getResources().getStringArray(type.getResourceId());
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        HintsAdapter adapter = new HintsAdapter(context, stringArray);
        Intrinsics.checkNotNull(binding);
        ((RecyclerView) binding.thirdChild).setAdapter(adapter);

        Intrinsics.checkNotNull(binding);
        FrameLayout startTrainingLayout = (FrameLayout) binding.secondChild;

        Intrinsics.checkNotNull(binding);
        ImageView imgClose = (ImageView) binding.firstChild;

        // Start closes the sheet with the positive result, the close icon as a cancel does.
        startTrainingLayout.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).popBackStack();
            getParentFragmentManager().setFragmentResult("key_request_dialog_result",
                    BundleKt.bundleOf(new Pair<>("key_bundle_dialog_result", "dialog_result_positive")));
        });
        // Calls onCancel directly, so the close icon gives the same back-stack pop, negative
        // result and analytics event as a real cancel, even when the sheet is not cancelable.
        imgClose.setOnClickListener(v -> onCancel(requireDialog()));
    }

    // Keeps the start-training button pinned to the bottom of the visible part of the sheet.
    @Override
    public final void onBottomSheetDrag(View bottomSheet, float slideOffset, Float newBottomSheetTop) {
        // Negative offsets are ignored and the button keeps its last y.
        if (slideOffset < 0) return;

        if (newBottomSheetTop != null) {
            Intrinsics.checkNotNull(binding);

            FrameLayout startTrainingLayout = (FrameLayout) binding.secondChild;

            float y;
            Intrinsics.checkNotNull(binding);
            // The button's top goes one button height above the given sheet top. For example, top
            // 1200, height 160 and bottom margin 24 give y = 1200 - 160 - 24 = 1016.
            y = newBottomSheetTop - ((FrameLayout) binding.secondChild).getHeight();
            ViewGroup.LayoutParams layoutParams;
            Intrinsics.checkNotNull(binding);
            layoutParams = ((FrameLayout) binding.secondChild).getLayoutParams();

            // Layout params without margins count as a zero bottom margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            startTrainingLayout.setY(y - (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0));

        } else {
            // Without a supplied top, the visible height comes from the sheet's own height and
            // top. For example, height 1800 and top 600 give 1200, and with a 160 button and a 24
            // margin y is 1200 - 160 - 24 = 1016.
            int visibleHeight = bottomSheet.getHeight() - bottomSheet.getTop();
            Intrinsics.checkNotNull(binding);
            FrameLayout startTrainingLayout = (FrameLayout) binding.secondChild;
            Intrinsics.checkNotNull(binding);
            ViewGroup.LayoutParams layoutParams = ((FrameLayout) binding.secondChild).getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            startTrainingLayout.setY(visibleHeight - ((FrameLayout) binding.secondChild).getHeight() - (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0));
        }
    }
}
