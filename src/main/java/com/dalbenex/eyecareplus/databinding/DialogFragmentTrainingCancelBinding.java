/*
 * Binds the training-cancel dialog layout and exposes typed fields for its continue and leave
 * buttons, close icon, heading and description text. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or by calling bind on an existing root. bind
 * checks the five ids in field order and either builds the binding or throws for the first view it
 * cannot find, so a returned binding never has a null field.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.google.android.material.button.MaterialButton;

public final class DialogFragmentTrainingCancelBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the root to ConstraintLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain Button, while the leave button is a MaterialButton. Each field's type
   * decides which methods callers can use without a cast.
   */
  @NonNull
  public final Button btnContinueTraining;

  @NonNull
  public final MaterialButton btnLeaveTraining;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvTrainingCancel;

  @NonNull
  public final TextView tvTrainingCancelDescription;

  private DialogFragmentTrainingCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinueTraining, @NonNull MaterialButton btnLeaveTraining,
      @NonNull ImageView imgClose, @NonNull TextView tvTrainingCancel,
      @NonNull TextView tvTrainingCancelDescription) {
    this.rootView = rootView;
    this.btnContinueTraining = btnContinueTraining;
    this.btnLeaveTraining = btnLeaveTraining;
    this.imgClose = imgClose;
    this.tvTrainingCancel = tvTrainingCancel;
    this.tvTrainingCancelDescription = tvTrainingCancelDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTrainingCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTrainingCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView does that when requested, and with attachToParent
    // true a null parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_training_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTrainingCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it holding the first absent view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.btn_continue_training;
      Button btnContinueTraining = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueTraining == null) {
        break missingId;
      }

      id = R.id.btn_leave_training;
      MaterialButton btnLeaveTraining = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveTraining == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_training_cancel;
      TextView tvTrainingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingCancel == null) {
        break missingId;
      }

      id = R.id.tv_training_cancel_description;
      TextView tvTrainingCancelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingCancelDescription == null) {
        break missingId;
      }

      // Runs only once all five lookups have returned views.
      return new DialogFragmentTrainingCancelBinding((ConstraintLayout) rootView,
          btnContinueTraining, btnLeaveTraining, imgClose, tvTrainingCancel,
          tvTrainingCancelDescription);
    }
    // For example, if btn_continue_training is absent, the first lookup breaks at once and the
    // message names that resource, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
