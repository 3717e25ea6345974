/*
 * Wraps the view tree of the upper-chest breathing layout in one object that holds typed, non-null
 * references to its image, five text views and two plain views, so callers need no repeated id
 * lookups. Callers either call inflate, which builds the tree from the layout resource and hands
 * it to bind, or call bind directly on a tree they already have. bind resolves the ids in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name, so a
 * returned binding always has every field set.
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

public final class FragmentTrainingUpperchestBreathBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the passed view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCharacter;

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
   * Typed only as View, like viewTop, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private FragmentTrainingUpperchestBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCharacter, @NonNull TextView tvExhaleDesc,
      @NonNull TextView tvInhaleDesc, @NonNull TextView tvSubtitle, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgCharacter = imgCharacter;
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

  /**
   * With no parent, the tree gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentTrainingUpperchestBreathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingUpperchestBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater takes the parent's layout
    // params but does not attach; the explicit addView below attaches, and if attachToParent is
    // true with a null parent it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_training_upperchest_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingUpperchestBreathBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the shared throw below, and because id
    // is set just before each lookup, it still holds the id that was not found.
    missingId: {
      id = R.id.img_character;
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

      id = R.id.tv_exhale_desc;
      TextView tvExhaleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExhaleDesc == null) {
        break missingId;
      }

      // Example: if tv_inhale_desc is absent, img_character and tv_exhale_desc are found, id stays
      // at R.id.tv_inhale_desc, the break skips the remaining lookups, and the message names
      // tv_inhale_desc.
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

      // Reached only when all eight lookups returned a view.
      return new FragmentTrainingUpperchestBreathBinding((ConstraintLayout) rootView, imgCharacter,
          tvExhaleDesc, tvInhaleDesc, tvSubtitle, tvTip, tvTitle, viewBottom, viewTop);
    }
    // Turns the numeric id into its resource name so the error shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
