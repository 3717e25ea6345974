/*
 * Binds the fragment_training_tear_plug layout: the ConstraintLayout root plus one required image
 * view, imgPerson. inflate creates the views and calls bind. bind finds img_person under the root
 * and returns an immutable binding, or throws when that view is absent.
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

public final class FragmentTrainingTearPlugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPerson;

  /**
   * Called only after bind has found the image, so both fields are non-null.
   */
  private FragmentTrainingTearPlugBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTrainingTearPlugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingTearPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; the line below does it, and only on request.
    View root = inflater.inflate(R.layout.fragment_training_tear_plug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingTearPlugBinding bind(@NonNull View rootView) {
    int id;
    // If img_person is missing, the break jumps past the return to the throw, with id still set to
    // it.
    missingId: {
      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentTrainingTearPlugBinding((ConstraintLayout) rootView, imgPerson);
    }
    // Reports the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
