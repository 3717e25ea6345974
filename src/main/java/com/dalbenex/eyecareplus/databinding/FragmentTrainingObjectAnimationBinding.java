/*
 * Binds the object image of the object-animation training layout, whose top element is a
 * FrameLayout. inflate creates the tree and passes it to bind, which finds img_object by id and
 * wraps both views in an immutable instance. When the image is missing, bind throws a
 * NullPointerException naming the id.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

/**
 * Unlike the ConstraintLayout bindings, getRoot here returns a FrameLayout.
 */
public final class FragmentTrainingObjectAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgObject;

  private FragmentTrainingObjectAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgObject) {
    this.rootView = rootView;
    this.imgObject = imgObject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingObjectAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingObjectAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is this layout's top view; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_training_object_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingObjectAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any failure report names img_object.
      id = R.id.img_object;
      ImageView imgObject = ViewBindings.findChildViewById(rootView, id);
      if (imgObject == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, or a ClassCastException
      // follows.
      return new FragmentTrainingObjectAnimationBinding((FrameLayout) rootView, imgObject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
