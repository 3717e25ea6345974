/*
 * Binds the pattern-focus training layout, which holds a ProgressButtonGLSurfaceView under a
 * FrameLayout root. inflate builds the tree and passes it to bind. bind finds the surface view by
 * id and reuses the root itself as objectAnimation. A missing surface view ends in a
 * NullPointerException naming gl_surface_view.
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
import com.dalbenex.eyecareplus.trainings.pattern.ProgressButtonGLSurfaceView;

public final class FragmentTrainingPatternFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own surface view class, so the element with this id must be that class.
   */
  @NonNull
  public final ProgressButtonGLSurfaceView glSurfaceView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout objectAnimation;

  private FragmentTrainingPatternFocusBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButtonGLSurfaceView glSurfaceView, @NonNull FrameLayout objectAnimation) {
    this.rootView = rootView;
    this.glSurfaceView = glSurfaceView;
    this.objectAnimation = objectAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingPatternFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingPatternFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout's top view; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_training_pattern_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingPatternFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gl_surface_view;
      ProgressButtonGLSurfaceView glSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      // The child search never matches the root, so the root is cast and reused instead of being
      // looked up by id.
      FrameLayout objectAnimation = (FrameLayout) rootView;

      return new FragmentTrainingPatternFocusBinding((FrameLayout) rootView, glSurfaceView,
          objectAnimation);
    }
    // Only one id is looked up, so the message always ends in id/gl_surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
