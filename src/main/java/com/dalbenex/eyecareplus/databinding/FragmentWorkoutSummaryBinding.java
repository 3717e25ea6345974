/*
 * Holds typed references to the three sub-layouts of the workout summary screen, all found inside
 * one FrameLayout root: a first-summary panel, a loading panel and the regular summary panel.
 * Either inflate overload builds the view tree from R.layout.fragment_workout_summary and hands
 * its root to bind. bind can also be called directly on a view that was inflated elsewhere. bind
 * resolves each child id in a fixed order and wraps each found view in that view's own binding
 * class. It builds the instance only after all three are found, so the public fields are set once
 * and are never null afterwards.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentWorkoutSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutFirstWorkoutSummaryBinding layoutFirstWorkoutSummary;

  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final LayoutWorkoutSummaryBinding layoutWorkoutSummary;

  private FragmentWorkoutSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFirstWorkoutSummaryBinding layoutFirstWorkoutSummary,
      @NonNull LayoutLoaderBinding layoutLoading,
      @NonNull LayoutWorkoutSummaryBinding layoutWorkoutSummary) {
    this.rootView = rootView;
    this.layoutFirstWorkoutSummary = layoutFirstWorkoutSummary;
    this.layoutLoading = layoutLoading;
    this.layoutWorkoutSummary = layoutWorkoutSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent-derived layout params and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does the attaching, so bind
    // receives the inflated root rather than the parent. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_workout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_first_workout_summary;
      View layoutFirstWorkoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstWorkoutSummary == null) {
        break missingId;
      }
      LayoutFirstWorkoutSummaryBinding binding_layoutFirstWorkoutSummary = LayoutFirstWorkoutSummaryBinding.bind(layoutFirstWorkoutSummary);

      id = R.id.layout_loading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.layout_workout_summary;
      View layoutWorkoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkoutSummary == null) {
        break missingId;
      }
      LayoutWorkoutSummaryBinding binding_layoutWorkoutSummary = LayoutWorkoutSummaryBinding.bind(layoutWorkoutSummary);

      return new FragmentWorkoutSummaryBinding((FrameLayout) rootView,
          binding_layoutFirstWorkoutSummary, binding_layoutLoading, binding_layoutWorkoutSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
