/*
 * Wraps the fragment_training_single_nostril_breath layout: one image view, three text views and
 * two plain views, all held as final fields. Inflation goes through inflate and then bind, which
 * looks up each child in a fixed order. The first child that cannot be found stops the search and
 * makes bind throw. A binding is returned only when all six children are present and the root is a
 * ConstraintLayout.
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

public final class FragmentTrainingSingleNostrilBreathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvThrough;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so it can be used for visibility, size and similar calls but not for
   * widget-specific ones.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * The arguments follow the same order as the lookups in bind, which is alphabetical by field
   * name.
   */
  private FragmentTrainingSingleNostrilBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCharacter, @NonNull TextView tvSubtitle, @NonNull TextView tvThrough,
      @NonNull TextView tvTitle, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
    this.tvSubtitle = tvSubtitle;
    this.tvThrough = tvThrough;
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
  public static FragmentTrainingSingleNostrilBreathBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingSingleNostrilBreathBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding manually means the root is added at most once, and only
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_training_single_nostril_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingSingleNostrilBreathBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search; if tv_through and view_top were both missing, the
    // break at tv_through ends the block, so only tv_through is named.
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

      id = R.id.tv_through;
      TextView tvThrough = ViewBindings.findChildViewById(rootView, id);
      if (tvThrough == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // findChildViewById searches the descendants of rootView, so the view may sit in a nested
      // container rather than directly under the root.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after every check above has passed, so none of the constructor arguments is
      // null.
      return new FragmentTrainingSingleNostrilBreathBinding((ConstraintLayout) rootView, imgCharacter,
          tvSubtitle, tvThrough, tvTitle, viewBottom, viewTop);
    }
    // The thrown NullPointerException carries the resource name of the first missing view, not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
