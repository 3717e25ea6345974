/*
 * Binds the tight eye-closing layout. It needs an image and a text view under a ConstraintLayout
 * root. Both inflate methods pass the root to bind, which looks up the image and then the text.
 * bind either builds the binding or throws a NullPointerException naming the first id that is
 * missing.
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

public final class FragmentTrainingClosingTightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClosingTight;

  @NonNull
  public final TextView tvClosingTight;

  private FragmentTrainingClosingTightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClosingTight, @NonNull TextView tvClosingTight) {
    // rootView holds the view bind received, cast to ConstraintLayout.
    this.rootView = rootView;
    this.imgClosingTight = imgClosingTight;
    this.tvClosingTight = tvClosingTight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingClosingTightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingClosingTightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. A true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_training_closing_tight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingClosingTightBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_closing_tight;
      // A view under img_closing_tight that is not an ImageView throws ClassCastException through
      // the generic cast.
      ImageView imgClosingTight = ViewBindings.findChildViewById(rootView, id);
      if (imgClosingTight == null) {
        break missingId;
      }

      id = R.id.tv_closing_tight;
      // This lookup is reached only once the image exists, so a layout lacking both views reports
      // img_closing_tight.
      TextView tvClosingTight = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingTight == null) {
        break missingId;
      }

      // The root cast comes after both lookups, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentTrainingClosingTightBinding((ConstraintLayout) rootView, imgClosingTight,
          tvClosingTight);
    }
    // For example, with the image present and tv_closing_tight absent, id holds
    // R.id.tv_closing_tight, and that id's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
