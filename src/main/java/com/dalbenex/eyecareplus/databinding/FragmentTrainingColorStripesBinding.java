/*
 * Binds the colour stripes layout, which has one required child, view_stripe, under a
 * ConstraintLayout root. Both inflate methods end in bind. bind returns a binding holding that
 * view, or throws a NullPointerException naming the id when the view is absent.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingColorStripesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so whatever view class the layout uses under view_stripe is
   * accepted.
   */
  @NonNull
  public final View viewStripe;

  private FragmentTrainingColorStripesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewStripe) {
    // rootView holds the view bind received, cast to ConstraintLayout.
    this.rootView = rootView;
    this.viewStripe = viewStripe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingColorStripesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingColorStripesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. When attachToParent is true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_training_color_stripes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingColorStripesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.view_stripe;
      View viewStripe = ViewBindings.findChildViewById(rootView, id);
      if (viewStripe == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookup
      // succeeded.
      return new FragmentTrainingColorStripesBinding((ConstraintLayout) rootView, viewStripe);
    }
    // With a single lookup, the message always names view_stripe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
