/*
 * Binds the fragment_training_thumb_twist layout's ConstraintLayout root and its one required
 * image view, imgPerson. The inflate overloads create the tree and call bind, which returns the
 * binding if img_person is present and throws naming it if not.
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

public final class FragmentTrainingThumbTwistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPerson;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private FragmentTrainingThumbTwistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPerson) {
    this.rootView = rootView;
    this.imgPerson = imgPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingThumbTwistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingThumbTwistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_thumb_twist, parent, false);
    // The inflater does not attach the root, so it is added here only when asked; this needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingThumbTwistBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so any break means img_person is missing and id already holds its ID.
    missingId: {
      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentTrainingThumbTwistBinding((ConstraintLayout) rootView, imgPerson);
    }
    // Gives the exception the readable resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
