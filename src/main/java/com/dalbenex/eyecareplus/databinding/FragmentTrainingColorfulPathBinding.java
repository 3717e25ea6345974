/*
 * Binds the colourful path layout. It requires two plain views, a progress bar and a text view
 * under a ConstraintLayout root. Both inflate methods pass the root to bind, which looks the
 * children up in the order view_bottom, view_top, progress_bar, tv_cue. The first missing id is
 * reported in a NullPointerException. Otherwise the constructor receives the views in that same
 * order, which differs from the order the fields are declared in.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingColorfulPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * The parameter order matches the lookup order in bind, not the field order. Callers of this
   * constructor must pass the views in the order bottom, top, bar, cue.
   */
  private FragmentTrainingColorfulPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewBottom, @NonNull View viewTop, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCue) {
    this.rootView = rootView;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.progressBar = progressBar;
    this.tvCue = tvCue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingColorfulPathBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingColorfulPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_training_colorful_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingColorfulPathBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Both views are typed as plain View, so any class under view_bottom or view_top is
      // accepted.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view under progress_bar that is not a ProgressBar throws ClassCastException through the
      // generic cast, not the missing-id error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cue;
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      // The cast runs only after all children are found. A root of any type other than
      // ConstraintLayout throws ClassCastException.
      return new FragmentTrainingColorfulPathBinding((ConstraintLayout) rootView, viewBottom,
          viewTop, progressBar, tvCue);
    }
    // For example, if both plain views and the progress bar exist but tv_cue does not, id holds
    // R.id.tv_cue, and its full resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
