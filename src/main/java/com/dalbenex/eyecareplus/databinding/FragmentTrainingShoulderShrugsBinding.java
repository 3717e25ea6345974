/*
 * Binds the fragment_training_shoulder_shrugs layout to typed fields for its image view and its
 * text view. A caller inflates through either inflate overload, or hands an existing root view to
 * bind. bind checks that both children are present before it builds the immutable binding, and
 * throws if either is missing.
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

public final class FragmentTrainingShoulderShrugsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShoulderShrugs;

  @NonNull
  public final TextView tvShoulderShrugs;

  /**
   * Only bind calls this, after both child lookups have returned non-null views.
   */
  private FragmentTrainingShoulderShrugsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShoulderShrugs, @NonNull TextView tvShoulderShrugs) {
    this.rootView = rootView;
    this.imgShoulderShrugs = imgShoulderShrugs;
    this.tvShoulderShrugs = tvShoulderShrugs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingShoulderShrugsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is not attached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingShoulderShrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_shoulder_shrugs, parent, false);
    // The root is added by hand, not by the inflater, and only when asked; a null parent with true
    // here throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingShoulderShrugsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, image first, so if both views are absent only
    // img_shoulder_shrugs is reported.
    missingId: {
      id = R.id.img_shoulder_shrugs;
      ImageView imgShoulderShrugs = ViewBindings.findChildViewById(rootView, id);
      if (imgShoulderShrugs == null) {
        break missingId;
      }

      id = R.id.tv_shoulder_shrugs;
      TextView tvShoulderShrugs = ViewBindings.findChildViewById(rootView, id);
      if (tvShoulderShrugs == null) {
        break missingId;
      }

      return new FragmentTrainingShoulderShrugsBinding((ConstraintLayout) rootView,
          imgShoulderShrugs, tvShoulderShrugs);
    }
    // Only reached through a break; id then holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
