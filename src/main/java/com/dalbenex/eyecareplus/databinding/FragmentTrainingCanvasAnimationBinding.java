/*
 * Wraps the canvas animation layout, which binds no children. Its root RelativeLayout is stored
 * both as rootView and as viewGroupRoot, so bind only checks for null and casts.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingCanvasAnimationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewGroupRoot;

  private FragmentTrainingCanvasAnimationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewGroupRoot) {
    this.rootView = rootView;
    // viewGroupRoot and rootView refer to the same object.
    this.viewGroupRoot = viewGroupRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingCanvasAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingCanvasAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. When attachToParent is true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_training_canvas_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingCanvasAnimationBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a message naming the parameter. Since no child is
    // looked up, there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout viewGroupRoot = (RelativeLayout) rootView;

    return new FragmentTrainingCanvasAnimationBinding((RelativeLayout) rootView, viewGroupRoot);
  }
}
