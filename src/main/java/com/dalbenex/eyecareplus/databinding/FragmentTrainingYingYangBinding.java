/*
 * Binds the yin-yang training layout, whose RelativeLayout root also serves as objectAnimation,
 * and holds one required child image, rotateImage. inflate builds the tree and passes it to bind,
 * and bind can also be called on an existing tree; bind throws NullPointerException naming the id
 * when the image is absent.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingYingYangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root, with no lookup.
   */
  @NonNull
  public final RelativeLayout objectAnimation;

  @NonNull
  public final ImageView rotateImage;

  private FragmentTrainingYingYangBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout objectAnimation, @NonNull ImageView rotateImage) {
    this.rootView = rootView;
    this.objectAnimation = objectAnimation;
    this.rotateImage = rotateImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingYingYangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingYingYangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_training_ying_yang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingYingYangBinding bind(@NonNull View rootView) {
    // This cast runs before the rotateImage check, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing-id error can occur.
    RelativeLayout objectAnimation = (RelativeLayout) rootView;

    int id = R.id.rotateImage;
    ImageView rotateImage = ViewBindings.findChildViewById(rootView, id);
    if (rotateImage == null) {
      // Only one id can be absent, so a plain if replaces the labeled block used in the larger
      // bindings.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentTrainingYingYangBinding((RelativeLayout) rootView, objectAnimation,
        rotateImage);
  }
}
