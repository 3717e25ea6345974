/*
 * Binds the kaleidoscope training layout: inflate loads fragment_training_kaleidoscope and hands
 * its root to bind, which finds the hint text by ID. The frame field is the root itself rather
 * than a looked-up child, so frame and getRoot return the same ConstraintLayout.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingKaleidoscopeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is set from the cast root, not by an ID search.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final TextView tvHint;

  private FragmentTrainingKaleidoscopeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.frame = frame;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingKaleidoscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingKaleidoscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_kaleidoscope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingKaleidoscopeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout frame = (ConstraintLayout) rootView;

    // The frame cast above runs before any lookup, so a non-ConstraintLayout root throws
    // ClassCastException even when tv_hint is present.
    int id;
    // Only tv_hint is searched; if it is absent, id names it in the exception.
    missingId: {
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new FragmentTrainingKaleidoscopeBinding((ConstraintLayout) rootView, frame, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
