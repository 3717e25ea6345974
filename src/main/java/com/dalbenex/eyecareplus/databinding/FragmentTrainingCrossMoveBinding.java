/*
 * Binds the cross-move training layout to typed fields: both inflate overloads load
 * fragment_training_cross_move and pass its root to bind, which looks up the eye image and the
 * command text by ID and keeps them with the ConstraintLayout root. Because every path ends in
 * bind, a layout lacking either ID fails the same way, with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingCrossMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final TextView tvCrossMoveCommand;

  private FragmentTrainingCrossMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEye, @NonNull TextView tvCrossMoveCommand) {
    this.rootView = rootView;
    this.imgEye = imgEye;
    this.tvCrossMoveCommand = tvCrossMoveCommand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingCrossMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingCrossMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_training_cross_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingCrossMoveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress, so a break leaves it on the first absent view; img_eye is
    // checked before tv_cross_move_command.
    missingId: {
      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.tv_cross_move_command;
      TextView tvCrossMoveCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossMoveCommand == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of reaching
      // the missing-ID path.
      return new FragmentTrainingCrossMoveBinding((ConstraintLayout) rootView, imgEye,
          tvCrossMoveCommand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
