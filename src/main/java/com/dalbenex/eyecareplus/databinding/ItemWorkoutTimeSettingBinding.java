/*
 * Binds R.layout.item_workout_time_setting, a ConstraintLayout holding a seek bar and four text
 * views. inflate builds the view tree and passes its root to bind, which finds each child by ID in
 * a fixed order. A missing child stops the binding with a NullPointerException naming its
 * resource; otherwise all five fields are set once and are non-null.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemWorkoutTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the SeekBar reference is kept; its range, progress and listener are set elsewhere.
   */
  @NonNull
  public final SeekBar seekbarTime;

  @NonNull
  public final MaterialTextView tvFixed;

  @NonNull
  public final MaterialTextView tvGoGold;

  @NonNull
  public final TextView tvMaxHour;

  @NonNull
  public final TextView tvMinHour;

  private ItemWorkoutTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar seekbarTime, @NonNull MaterialTextView tvFixed,
      @NonNull MaterialTextView tvGoGold, @NonNull TextView tvMaxHour, @NonNull TextView tvMinHour) {
    this.rootView = rootView;
    this.seekbarTime = seekbarTime;
    this.tvFixed = tvFixed;
    this.tvGoGold = tvGoGold;
    this.tvMaxHour = tvMaxHour;
    this.tvMinHour = tvMinHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, and only if
    // requested.
    View root = inflater.inflate(R.layout.item_workout_time_setting, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutTimeSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.seekbar_time;
      // Searches the views under rootView, not the root itself.
      SeekBar seekbarTime = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTime == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      MaterialTextView tvFixed = ViewBindings.findChildViewById(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.id.tv_go_gold;
      MaterialTextView tvGoGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGoGold == null) {
        break missingId;
      }

      id = R.id.tv_max_hour;
      TextView tvMaxHour = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHour == null) {
        break missingId;
      }

      id = R.id.tv_min_hour;
      TextView tvMinHour = ViewBindings.findChildViewById(rootView, id);
      if (tvMinHour == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of the wrong class
      // fails here with ClassCastException.
      return new ItemWorkoutTimeSettingBinding((ConstraintLayout) rootView, seekbarTime, tvFixed,
          tvGoGold, tvMaxHour, tvMinHour);
    }
    // For example, if tv_go_gold is missing, two lookups succeed and the message names
    // R.id.tv_go_gold by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
