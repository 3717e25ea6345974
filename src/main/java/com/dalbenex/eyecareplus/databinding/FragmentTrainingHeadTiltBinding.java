/*
 * Binds the head-tilt training layout: inflate loads fragment_training_head_tilt and passes its
 * root to bind, which finds the tilt image and text by ID and keeps them with the ConstraintLayout
 * root. Both views are required; the first one absent makes bind throw a NullPointerException
 * carrying its resource name.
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

public final class FragmentTrainingHeadTiltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHeadTilt;

  @NonNull
  public final TextView tvHeadTilt;

  private FragmentTrainingHeadTiltBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHeadTilt, @NonNull TextView tvHeadTilt) {
    this.rootView = rootView;
    this.imgHeadTilt = imgHeadTilt;
    this.tvHeadTilt = tvHeadTilt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingHeadTiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: nothing is attached and the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingHeadTiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_head_tilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingHeadTiltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error: img_head_tilt is tried first, so it is named when both
    // views are absent.
    missingId: {
      id = R.id.img_head_tilt;
      ImageView imgHeadTilt = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadTilt == null) {
        break missingId;
      }

      id = R.id.tv_head_tilt;
      TextView tvHeadTilt = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTilt == null) {
        break missingId;
      }

      return new FragmentTrainingHeadTiltBinding((ConstraintLayout) rootView, imgHeadTilt,
          tvHeadTilt);
    }
    // Reached only by a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
