/*
 * Binds the one image of the neck-turn training layout to a typed final field. inflate builds the
 * tree and calls bind, which looks up img_neck_turn and casts the root to ConstraintLayout. If the
 * image is absent, bind throws a NullPointerException naming its id instead of returning a
 * binding.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingNeckTurnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNeckTurn;

  private FragmentTrainingNeckTurnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNeckTurn) {
    this.rootView = rootView;
    this.imgNeckTurn = imgNeckTurn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingNeckTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingNeckTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned root is this layout's top view; addView then attaches
    // it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training_neck_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingNeckTurnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any error this method reports always names img_neck_turn.
      id = R.id.img_neck_turn;
      ImageView imgNeckTurn = ViewBindings.findChildViewById(rootView, id);
      if (imgNeckTurn == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast needs a ConstraintLayout top element.
      return new FragmentTrainingNeckTurnBinding((ConstraintLayout) rootView, imgNeckTurn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
