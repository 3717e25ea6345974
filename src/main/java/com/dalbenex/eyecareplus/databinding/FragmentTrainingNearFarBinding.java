/*
 * Binds the near-far training layout's image and its command, far-description and tip texts to
 * typed final fields. The inflate overloads create the tree and pass its root to bind, which looks
 * up the four children by id in order and returns an instance only when all are present. A missing
 * child leads to a NullPointerException carrying that id's resource name.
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

public final class FragmentTrainingNearFarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNearFar;

  @NonNull
  public final TextView tvCommand;

  @NonNull
  public final TextView tvFarDesc;

  @NonNull
  public final TextView tvTip;

  private FragmentTrainingNearFarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNearFar, @NonNull TextView tvCommand, @NonNull TextView tvFarDesc,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgNearFar = imgNearFar;
    this.tvCommand = tvCommand;
    this.tvFarDesc = tvFarDesc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingNearFarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingNearFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater itself never attaches, so root
    // stays the layout's top view.
    View root = inflater.inflate(R.layout.fragment_training_near_far, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingNearFarBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break here with id holding the failing id; success returns from inside the
    // block.
    missingId: {
      id = R.id.img_near_far;
      ImageView imgNearFar = ViewBindings.findChildViewById(rootView, id);
      if (imgNearFar == null) {
        break missingId;
      }

      id = R.id.tv_command;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      id = R.id.tv_far_desc;
      TextView tvFarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFarDesc == null) {
        break missingId;
      }

      // Checked last, so tv_tip is named only when the three earlier views were all found.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentTrainingNearFarBinding((ConstraintLayout) rootView, imgNearFar, tvCommand,
          tvFarDesc, tvTip);
    }
    // Message gives the id as package:type/entry, such as one ending in id/tv_command.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
