/*
 * Binds the focus-shift training layout: inflate loads fragment_training_focus_shift and passes
 * the root to bind, which fetches two images, a progress bar and a cue text by ID and keeps them
 * with the ConstraintLayout root. A view inflated elsewhere can go straight to bind; either way an
 * absent ID ends in a NullPointerException naming it.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

/**
 * Holder for fragment_training_focus_shift. Every view is required, so no
 * instance has a null field.
 */
public final class FragmentTrainingFocusShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgObject;

  /**
   * Argument order matches bind's lookups rather than the field declarations; since imgCircle and
   * imgObject share a type, swapping them would still compile, so keep the call in bind aligned
   * with this list.
   */
  private FragmentTrainingFocusShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCircle, @NonNull ImageView imgObject, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCue) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.imgObject = imgObject;
    this.progressBar = progressBar;
    this.tvCue = tvCue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingFocusShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingFocusShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // parent without adding it; the addView below does the adding, and only on request.
    View root = inflater.inflate(R.layout.fragment_training_focus_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingFocusShiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run img_circle, img_object, progress_bar, tv_cue, and id is overwritten before each
    // one, so with several views absent only the earliest in that order is reported.
    missingId: {
      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_object;
      ImageView imgObject = ViewBindings.findChildViewById(rootView, id);
      if (imgObject == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cue;
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      return new FragmentTrainingFocusShiftBinding((ConstraintLayout) rootView, imgCircle,
          imgObject, progressBar, tvCue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
