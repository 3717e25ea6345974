/*
 * Binds the views of the mid-chest breathing training layout into typed final fields: a character
 * image, title, subtitle, tip, inhale and exhale texts and two plain views. The inflate overloads
 * create the tree and hand its root to bind, which resolves each child by id in a fixed order. The
 * instance is built only once all eight lookups succeed; otherwise bind throws a
 * NullPointerException naming the first id it failed to find.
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

public final class FragmentTrainingMidchestBreathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

  /**
   * Same object as rootView, kept under its own name; it is not found by id but taken from the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvExhaleDesc;

  @NonNull
  public final TextView tvInhaleDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; the same holds for
   * viewTop.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private FragmentTrainingMidchestBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCharacter, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView tvExhaleDesc, @NonNull TextView tvInhaleDesc, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
    this.layoutRoot = layoutRoot;
    this.tvExhaleDesc = tvExhaleDesc;
    this.tvInhaleDesc = tvInhaleDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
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
  public static FragmentTrainingMidchestBreathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingMidchestBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view rather than the parent;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_training_midchest_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingMidchestBreathBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails jumps past the return with id left at the failing id, which the code
    // after the block reports.
    missingId: {
      id = R.id.img_character;
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      // The child search never matches the root view itself, so the root is cast and reused here;
      // this cast and the one in the return need a ConstraintLayout top element.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_exhale_desc;
      TextView tvExhaleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExhaleDesc == null) {
        break missingId;
      }

      id = R.id.tv_inhale_desc;
      TextView tvInhaleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInhaleDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Order decides the error: with both view_bottom and view_top absent, bind reports
      // view_bottom.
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

      return new FragmentTrainingMidchestBreathBinding((ConstraintLayout) rootView, imgCharacter,
          layoutRoot, tvExhaleDesc, tvInhaleDesc, tvSubtitle, tvTip, tvTitle, viewBottom, viewTop);
    }
    // Resolves the id to its package:type/entry name, e.g. a message ending in id/view_top when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
