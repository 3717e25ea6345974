/*
 * Binds the first-workout summary layout. inflate creates the LinearLayout tree and bind finds the
 * goals text and the workout-times button beneath it, throwing if either is absent. The container
 * field is the root itself, not a child, so container and getRoot() return the same view.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.ui.component.button.VisionUpCtaButtonPink;

public final class LayoutFirstWorkoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView goalsTv;

  @NonNull
  public final VisionUpCtaButtonPink setWorkoutTimesBtn;

  private LayoutFirstWorkoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView goalsTv,
      @NonNull VisionUpCtaButtonPink setWorkoutTimesBtn) {
    this.rootView = rootView;
    this.container = container;
    this.goalsTv = goalsTv;
    this.setWorkoutTimesBtn = setWorkoutTimesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_first_workout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstWorkoutSummaryBinding bind(@NonNull View rootView) {


    // The cast runs before any child lookup, so a root that is not a LinearLayout fails here
    // whether or not the children exist.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found. For example, if goals_tv is found but set_workout_times_btn is not, the message names
    // set_workout_times_btn.
    missingId: {
      id = R.id.goals_tv;
      TextView goalsTv = ViewBindings.findChildViewById(rootView, id);
      if (goalsTv == null) {
        break missingId;
      }

      id = R.id.set_workout_times_btn;
      VisionUpCtaButtonPink setWorkoutTimesBtn = ViewBindings.findChildViewById(rootView, id);
      if (setWorkoutTimesBtn == null) {
        break missingId;
      }

      return new LayoutFirstWorkoutSummaryBinding((LinearLayout) rootView, container, goalsTv,
          setWorkoutTimesBtn);
    }
    // getResourceName gives the full package:type/entry name of the ID, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
