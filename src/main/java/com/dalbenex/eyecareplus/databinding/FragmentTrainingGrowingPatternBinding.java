/*
 * Binds the growing-pattern training layout: inflate loads fragment_training_growing_pattern and
 * passes its root to bind, which resolves an image and a nested ConstraintLayout by ID and stores
 * them with the ConstraintLayout root. Either missing ID stops bind with a NullPointerException
 * naming it.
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

public final class FragmentTrainingGrowingPatternBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgObject;

  /**
   * If the view with ID view_growing_pattern is not a ConstraintLayout, the assignment in bind
   * throws ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final ConstraintLayout viewGrowingPattern;

  private FragmentTrainingGrowingPatternBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgObject, @NonNull ConstraintLayout viewGrowingPattern) {
    this.rootView = rootView;
    this.imgObject = imgObject;
    this.viewGrowingPattern = viewGrowingPattern;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingGrowingPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingGrowingPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is given layout params for parent but left unattached unless attachToParent asks
    // for it; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_training_growing_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingGrowingPatternBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // img_object is looked up before view_growing_pattern, so when both are absent the message
    // names img_object.
    missingId: {
      id = R.id.img_object;
      ImageView imgObject = ViewBindings.findChildViewById(rootView, id);
      if (imgObject == null) {
        break missingId;
      }

      id = R.id.view_growing_pattern;
      ConstraintLayout viewGrowingPattern = ViewBindings.findChildViewById(rootView, id);
      if (viewGrowingPattern == null) {
        break missingId;
      }

      return new FragmentTrainingGrowingPatternBinding((ConstraintLayout) rootView, imgObject,
          viewGrowingPattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
