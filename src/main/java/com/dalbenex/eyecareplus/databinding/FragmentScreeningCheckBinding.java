/*
 * View binding for the screening check layout: a FrameLayout root holding one FrameLayout,
 * containerQuestion. inflate inflates the layout unattached, adds it to the parent when asked and
 * passes it to bind, which either returns the binding or throws.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

/**
 * Holds the views of the fragment_screening_check layout, looked up once in bind.
 */
public final class FragmentScreeningCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found once in bind under R.id.container_question and never null in a built binding.
   */
  @NonNull
  public final FrameLayout containerQuestion;

  private FragmentScreeningCheckBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerQuestion) {
    this.rootView = rootView;
    this.containerQuestion = containerQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreeningCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreeningCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_screening_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreeningCheckBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // With a single lookup, this id is the only one the exception can ever name.
      id = R.id.container_question;
      FrameLayout containerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (containerQuestion == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws a ClassCastException.
      return new FragmentScreeningCheckBinding((FrameLayout) rootView, containerQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
