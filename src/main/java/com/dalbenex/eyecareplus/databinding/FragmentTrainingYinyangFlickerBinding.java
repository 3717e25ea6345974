/*
 * Binds the yin-yang flicker layout, a LinearLayout root with one required image, imgObject.
 * inflate builds the tree from the layout resource and hands it to bind, which looks the image up
 * and throws NullPointerException naming its id when it is absent.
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

public final class FragmentTrainingYinyangFlickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only after bind has confirmed that the lookup returned non-null.
   */
  @NonNull
  public final ImageView imgObject;

  private FragmentTrainingYinyangFlickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgObject) {
    this.rootView = rootView;
    this.imgObject = imgObject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingYinyangFlickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingYinyangFlickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches, so attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_training_yinyang_flicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingYinyangFlickerBinding bind(@NonNull View rootView) {
    int id = R.id.img_object;
    ImageView imgObject = ViewBindings.findChildViewById(rootView, id);
    if (imgObject == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
    return new FragmentTrainingYinyangFlickerBinding((LinearLayout) rootView, imgObject);
  }
}
