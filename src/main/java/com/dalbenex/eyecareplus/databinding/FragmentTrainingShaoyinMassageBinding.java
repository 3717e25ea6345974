/*
 * Binds the person image of the shaoyin massage training layout to a typed final field. inflate
 * builds the tree and passes it to bind, which looks up img_person and casts the root to
 * ConstraintLayout. If the image is missing, bind throws a NullPointerException naming that id.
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

public final class FragmentTrainingShaoyinMassageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPerson;

  private FragmentTrainingShaoyinMassageBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTrainingShaoyinMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingShaoyinMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is this layout's top view; attachToParent true calls addView and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training_shaoyin_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingShaoyinMassageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure always reports img_person.
      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast needs a ConstraintLayout top element.
      return new FragmentTrainingShaoyinMassageBinding((ConstraintLayout) rootView, imgPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
