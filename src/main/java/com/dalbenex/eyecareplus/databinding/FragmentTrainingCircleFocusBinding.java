/*
 * Binds the circle focus exercise layout, which has one required child, img_rotate_object, under a
 * ConstraintLayout root. Both inflate methods hand the inflated root to bind. bind either builds
 * the binding or throws a NullPointerException that names the missing id.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingCircleFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRotateObject;

  private FragmentTrainingCircleFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRotateObject) {
    // rootView is the view bind received, cast to ConstraintLayout.
    this.rootView = rootView;
    this.imgRotateObject = imgRotateObject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingCircleFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingCircleFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only provides layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training_circle_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingCircleFocusBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_rotate_object;
      // A view under img_rotate_object that is not an ImageView throws ClassCastException on this
      // assignment.
      ImageView imgRotateObject = ViewBindings.findChildViewById(rootView, id);
      if (imgRotateObject == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a wrong root type fails here with
      // ClassCastException.
      return new FragmentTrainingCircleFocusBinding((ConstraintLayout) rootView, imgRotateObject);
    }
    // With a single lookup, the message always names img_rotate_object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
