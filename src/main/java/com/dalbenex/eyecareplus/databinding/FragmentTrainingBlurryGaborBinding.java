/*
 * Binds the blurry Gabor exercise layout, which has one required child, img_blurry_gabor, under a
 * LinearLayout root. Both inflate methods funnel into bind. bind returns a binding holding that
 * image, or throws a NullPointerException naming the id when the image cannot be found.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingBlurryGaborBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBlurryGabor;

  private FragmentTrainingBlurryGaborBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBlurryGabor) {
    // This holds the view bind received, cast to LinearLayout, and getRoot returns it.
    this.rootView = rootView;
    this.imgBlurryGabor = imgBlurryGabor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBlurryGaborBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBlurryGaborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. When attachToParent is true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_training_blurry_gabor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBlurryGaborBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_blurry_gabor;
      // A view under this id that is not an ImageView throws ClassCastException through the
      // generic cast, rather than reaching the error below.
      ImageView imgBlurryGabor = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurryGabor == null) {
        break missingId;
      }

      return new FragmentTrainingBlurryGaborBinding((LinearLayout) rootView, imgBlurryGabor);
    }
    // Because img_blurry_gabor is the single lookup, id always names it when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
