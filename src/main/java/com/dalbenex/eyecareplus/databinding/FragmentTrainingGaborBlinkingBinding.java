/*
 * Binds the Gabor-blinking training layout to an image field and a text field: both inflate
 * overloads load fragment_training_gabor_blinking and finish in bind, which resolves the two views
 * by ID alongside the ConstraintLayout root. Calling bind directly suits a view inflated by other
 * code, and the same missing-ID NullPointerException applies.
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

public final class FragmentTrainingGaborBlinkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGaborBlinking;

  @NonNull
  public final TextView tvGaborBlinking;

  private FragmentTrainingGaborBlinkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGaborBlinking, @NonNull TextView tvGaborBlinking) {
    this.rootView = rootView;
    this.imgGaborBlinking = imgGaborBlinking;
    this.tvGaborBlinking = tvGaborBlinking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingGaborBlinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-based layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingGaborBlinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_gabor_blinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingGaborBlinkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out to the code after this block with id still set to that view's
    // ID; only a full set of views reaches the return.
    missingId: {
      id = R.id.img_gabor_blinking;
      ImageView imgGaborBlinking = ViewBindings.findChildViewById(rootView, id);
      if (imgGaborBlinking == null) {
        break missingId;
      }

      id = R.id.tv_gabor_blinking;
      TextView tvGaborBlinking = ViewBindings.findChildViewById(rootView, id);
      if (tvGaborBlinking == null) {
        break missingId;
      }

      return new FragmentTrainingGaborBlinkingBinding((ConstraintLayout) rootView, imgGaborBlinking,
          tvGaborBlinking);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // tv_gabor_blinking is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
