/*
 * Collects typed references to the nine child views of the fragment_great_start layout, including
 * three CircleView fields and a CircularProgressView with its text. inflate creates the view tree
 * and forwards its root to bind. bind resolves every view by id in a fixed order and passes them
 * to the private constructor only if all are present. Otherwise it throws with the name of the
 * first id it could not find, and no instance is returned.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.ui.component.progress.CircularProgressView;
import com.dalbenex.eyecareplus.ui.component.shape.CircleView;

public final class FragmentGreatStartBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind requires the root it receives to be a
   * ConstraintLayout and casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout analyzingContainer;

  @NonNull
  public final TextView descriptionTv;

  /**
   * firstCv, secondCv and thirdCv share the CircleView type but come from separate ids (first_cv,
   * second_cv and third_cv), so each field wraps its own view.
   */
  @NonNull
  public final CircleView firstCv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final CircleView secondCv;

  @NonNull
  public final CircleView thirdCv;

  private FragmentGreatStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout analyzingContainer, @NonNull TextView descriptionTv,
      @NonNull CircleView firstCv, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout progressContainer, @NonNull TextView progressTv,
      @NonNull CircularProgressView progressView, @NonNull CircleView secondCv,
      @NonNull CircleView thirdCv) {
    this.rootView = rootView;
    this.analyzingContainer = analyzingContainer;
    this.descriptionTv = descriptionTv;
    this.firstCv = firstCv;
    this.linearLayout = linearLayout;
    this.progressContainer = progressContainer;
    this.progressTv = progressTv;
    this.progressView = progressView;
    this.secondCv = secondCv;
    this.thirdCv = thirdCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreatStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreatStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; attaching is a separate addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_great_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreatStartBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing.
    // Views are checked from analyzing_container through third_cv, so a layout missing both
    // description_tv and third_cv is reported for description_tv.
    missingId: {
      id = R.id.analyzing_container;
      LinearLayout analyzingContainer = ViewBindings.findChildViewById(rootView, id);
      if (analyzingContainer == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.first_cv;
      CircleView firstCv = ViewBindings.findChildViewById(rootView, id);
      if (firstCv == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.second_cv;
      CircleView secondCv = ViewBindings.findChildViewById(rootView, id);
      if (secondCv == null) {
        break missingId;
      }

      id = R.id.third_cv;
      CircleView thirdCv = ViewBindings.findChildViewById(rootView, id);
      if (thirdCv == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new FragmentGreatStartBinding((ConstraintLayout) rootView, analyzingContainer,
          descriptionTv, firstCv, linearLayout, progressContainer, progressTv, progressView,
          secondCv, thirdCv);
    }
    // The failure is raised as a NullPointerException that carries the id's resource name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
