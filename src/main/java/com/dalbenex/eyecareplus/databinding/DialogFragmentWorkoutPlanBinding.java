/*
 * Gives typed access to the workout-plan dialog's close icon, plan list and title. inflate
 * inflates the layout and passes its root to bind, which finds each view by id in field order.
 * bind then either builds the binding or throws, naming the first id it could not find.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class DialogFragmentWorkoutPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the root to be a ConstraintLayout, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * No adapter is set on this list here, so it stays empty until the caller provides one.
   */
  @NonNull
  public final RecyclerView rvWorkoutPlan;

  @NonNull
  public final TextView tvWorkoutPlanTitle;

  private DialogFragmentWorkoutPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rvWorkoutPlan,
      @NonNull TextView tvWorkoutPlanTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvWorkoutPlan = rvWorkoutPlan;
    this.tvWorkoutPlanTitle = tvWorkoutPlanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWorkoutPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_workout_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWorkoutPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first records its id, so leaving the block by break keeps id pointing at the
    // missing view.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_workout_plan;
      RecyclerView rvWorkoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkoutPlan == null) {
        break missingId;
      }

      id = R.id.tv_workout_plan_title;
      TextView tvWorkoutPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkoutPlanTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new DialogFragmentWorkoutPlanBinding((ConstraintLayout) rootView, imgClose,
          rvWorkoutPlan, tvWorkoutPlanTitle);
    }
    // For example, if only rv_workout_plan is missing, img_close is found first, and the message
    // then names R.id.rv_workout_plan's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
