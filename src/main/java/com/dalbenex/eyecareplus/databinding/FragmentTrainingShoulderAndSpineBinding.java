/*
 * Gives typed access to the views of the fragment_training_shoulder_and_spine layout, so callers
 * use fields instead of looking views up by ID. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child and either returns a binding that holds
 * all of them or throws, naming the first ID it could not find. All fields are final, so a binding
 * never changes after it is built.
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

public final class FragmentTrainingShoulderAndSpineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShoulderAndSpine;

  @NonNull
  public final TextView tvShoulderAndSpine;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private FragmentTrainingShoulderAndSpineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShoulderAndSpine, @NonNull TextView tvShoulderAndSpine) {
    this.rootView = rootView;
    this.imgShoulderAndSpine = imgShoulderAndSpine;
    this.tvShoulderAndSpine = tvShoulderAndSpine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingShoulderAndSpineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingShoulderAndSpineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit that parent
    // without attaching the root; attaching, if asked for, is done on the next line.
    View root = inflater.inflate(R.layout.fragment_training_shoulder_and_spine, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingShoulderAndSpineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the missing
    // view; for example, if only tv_shoulder_and_spine is absent, the message names that ID.
    missingId: {
      id = R.id.img_shoulder_and_spine;
      ImageView imgShoulderAndSpine = ViewBindings.findChildViewById(rootView, id);
      if (imgShoulderAndSpine == null) {
        break missingId;
      }

      id = R.id.tv_shoulder_and_spine;
      TextView tvShoulderAndSpine = ViewBindings.findChildViewById(rootView, id);
      if (tvShoulderAndSpine == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentTrainingShoulderAndSpineBinding((ConstraintLayout) rootView,
          imgShoulderAndSpine, tvShoulderAndSpine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
