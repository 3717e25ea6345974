/*
 * Binds the closed-eye movement layout. It requires an image and a text view under a
 * ConstraintLayout root. Both inflate methods end in bind, which searches for the image first and
 * then the text. The first id that has no view is named in a NullPointerException, and otherwise
 * the two references are stored in final fields.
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

public final class FragmentTrainingClosedEyeMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClosedEye;

  @NonNull
  public final TextView tvClosedEye;

  private FragmentTrainingClosedEyeMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClosedEye, @NonNull TextView tvClosedEye) {
    // rootView holds the view bind received, cast to ConstraintLayout.
    this.rootView = rootView;
    this.imgClosedEye = imgClosedEye;
    this.tvClosedEye = tvClosedEye;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingClosedEyeMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingClosedEyeMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. When attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_training_closed_eye_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingClosedEyeMoveBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_closed_eye;
      // A view under img_closed_eye that is not an ImageView throws ClassCastException here.
      ImageView imgClosedEye = ViewBindings.findChildViewById(rootView, id);
      if (imgClosedEye == null) {
        break missingId;
      }

      id = R.id.tv_closed_eye;
      // This lookup runs only after the image was found, so a layout missing both views reports
      // img_closed_eye.
      TextView tvClosedEye = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedEye == null) {
        break missingId;
      }

      // The root is cast last, and a root of any other type throws ClassCastException.
      return new FragmentTrainingClosedEyeMoveBinding((ConstraintLayout) rootView, imgClosedEye,
          tvClosedEye);
    }
    // For example, if the image exists but tv_closed_eye does not, id holds R.id.tv_closed_eye,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
