/*
 * Binds the rhythmic-breathing training layout's character image, title, subtitle and two plain
 * views to typed final fields. The inflate overloads create the tree and pass its root to bind.
 * bind resolves the five children by id in a fixed order and builds the instance only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class FragmentTrainingRhythmicBreathingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held only as View, so callers get no widget-specific methods on it or on viewTop.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private FragmentTrainingRhythmicBreathingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCharacter, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingRhythmicBreathingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingRhythmicBreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always this layout's top view; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training_rhythmic_breathing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingRhythmicBreathingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id left at the failing id; a full match returns and skips
    // the throw.
    missingId: {
      id = R.id.img_character;
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Order sets the error: with view_bottom and view_top both missing, view_bottom is reported.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout top element.
      return new FragmentTrainingRhythmicBreathingBinding((ConstraintLayout) rootView, imgCharacter,
          tvSubtitle, tvTitle, viewBottom, viewTop);
    }
    // The id becomes a package:type/entry name, e.g. a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
