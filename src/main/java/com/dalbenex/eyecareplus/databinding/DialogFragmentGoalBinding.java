/*
 * Holds typed references to the views of the goal dialog layout, so callers can reach the set-goal
 * button, goal seek bar, close icon, XP card and labels without looking them up again. An instance
 * comes from either inflate overload, which inflates the layout and passes its root to bind, or
 * from calling bind directly on a root that is already inflated. bind either returns a binding
 * with every field set or throws an exception that names the first view it could not find.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogFragmentGoalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root view to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and is set only by the private constructor. bind calls that
   * constructor only after all lookups have succeeded, so no field can be null.
   */
  @NonNull
  public final MaterialButton btnSetGoal;

  @NonNull
  public final MaterialCardView cardXpInfo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SeekBar seekbarGoal;

  @NonNull
  public final TextView tvChangeGoal;

  @NonNull
  public final TextView tvGoalMax;

  @NonNull
  public final TextView tvGoalMin;

  @NonNull
  public final TextView tvTrainingMinutes;

  @NonNull
  public final TextView tvXpInfo;

  private DialogFragmentGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSetGoal, @NonNull MaterialCardView cardXpInfo,
      @NonNull ImageView imgClose, @NonNull SeekBar seekbarGoal, @NonNull TextView tvChangeGoal,
      @NonNull TextView tvGoalMax, @NonNull TextView tvGoalMin,
      @NonNull TextView tvTrainingMinutes, @NonNull TextView tvXpInfo) {
    this.rootView = rootView;
    this.btnSetGoal = btnSetGoal;
    this.cardXpInfo = cardXpInfo;
    this.imgClose = imgClose;
    this.seekbarGoal = seekbarGoal;
    this.tvChangeGoal = tvChangeGoal;
    this.tvGoalMax = tvGoalMax;
    this.tvGoalMin = tvGoalMin;
    this.tvTrainingMinutes = tvTrainingMinutes;
    this.tvXpInfo = tvXpInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here and addView below does the attaching. With attachToParent true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the view that was absent. The
    // lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_set_goal;
      MaterialButton btnSetGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnSetGoal == null) {
        break missingId;
      }

      id = R.id.card_xp_info;
      MaterialCardView cardXpInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardXpInfo == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.seekbar_goal;
      SeekBar seekbarGoal = ViewBindings.findChildViewById(rootView, id);
      if (seekbarGoal == null) {
        break missingId;
      }

      id = R.id.tv_change_goal;
      TextView tvChangeGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGoal == null) {
        break missingId;
      }

      id = R.id.tv_goal_max;
      TextView tvGoalMax = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalMax == null) {
        break missingId;
      }

      id = R.id.tv_goal_min;
      TextView tvGoalMin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalMin == null) {
        break missingId;
      }

      id = R.id.tv_training_minutes;
      TextView tvTrainingMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingMinutes == null) {
        break missingId;
      }

      id = R.id.tv_xp_info;
      TextView tvXpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvXpInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new DialogFragmentGoalBinding((ConstraintLayout) rootView, btnSetGoal, cardXpInfo,
          imgClose, seekbarGoal, tvChangeGoal, tvGoalMax, tvGoalMin, tvTrainingMinutes, tvXpInfo);
    }
    // For example, if only tv_goal_min is absent, the first six lookups succeed and id holds
    // R.id.tv_goal_min. getResourceName then gives its package-qualified "package:id/tv_goal_min"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
