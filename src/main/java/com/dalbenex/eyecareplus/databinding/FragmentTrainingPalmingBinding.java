/*
 * Binds the palming training layout's image and text to typed final fields. inflate builds the
 * tree and calls bind, which resolves img_palming and then tv_palming by id and constructs the
 * instance only if both exist. The first missing one is named in a thrown NullPointerException, so
 * a returned binding never holds a null view.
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

public final class FragmentTrainingPalmingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPalming;

  @NonNull
  public final TextView tvPalming;

  private FragmentTrainingPalmingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPalming, @NonNull TextView tvPalming) {
    this.rootView = rootView;
    this.imgPalming = imgPalming;
    this.tvPalming = tvPalming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingPalmingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingPalmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes root the layout's top view; attachToParent true calls addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_training_palming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingPalmingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the id that failed, for the message after the
    // block.
    missingId: {
      id = R.id.img_palming;
      ImageView imgPalming = ViewBindings.findChildViewById(rootView, id);
      if (imgPalming == null) {
        break missingId;
      }

      // Checked second: if both views are missing, only img_palming is reported.
      id = R.id.tv_palming;
      TextView tvPalming = ViewBindings.findChildViewById(rootView, id);
      if (tvPalming == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a ConstraintLayout.
      return new FragmentTrainingPalmingBinding((ConstraintLayout) rootView, imgPalming, tvPalming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
