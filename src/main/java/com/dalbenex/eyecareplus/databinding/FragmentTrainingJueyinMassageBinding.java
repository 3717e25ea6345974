/*
 * Binds the jueyin-massage training layout, a ConstraintLayout root with one required image:
 * inflate loads fragment_training_jueyin_massage and passes it to bind, which finds img_person by
 * ID. Without that view bind throws a NullPointerException naming img_person.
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

public final class FragmentTrainingJueyinMassageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPerson;

  private FragmentTrainingJueyinMassageBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTrainingJueyinMassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingJueyinMassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root matching layout params but no attachment; addView below attaches it
    // only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_training_jueyin_massage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingJueyinMassageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block holds one lookup; breaking out of it is the only way to reach the exception.
    missingId: {
      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast,
      // after img_person has already been found.
      return new FragmentTrainingJueyinMassageBinding((ConstraintLayout) rootView, imgPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
