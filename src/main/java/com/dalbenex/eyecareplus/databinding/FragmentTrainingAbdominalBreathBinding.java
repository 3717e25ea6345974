/*
 * Binds the abdominal breathing screen's layout. Either inflate method builds
 * R.layout.fragment_training_abdominal_breath and hands the root to bind. bind fetches eight
 * children by id: an image, five text views and two views typed only as View. The first id that
 * has no view ends the search with a NullPointerException naming that id. Otherwise the private
 * constructor stores every reference once, so the public fields are final and never null, and
 * getRoot returns the ConstraintLayout at the top of the tree.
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

public final class FragmentTrainingAbdominalBreathBinding implements ViewBinding {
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
   * This field is typed as plain View, so any view class the layout places under view_bottom is
   * accepted without a narrowing cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private FragmentTrainingAbdominalBreathBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FragmentTrainingAbdominalBreathBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is attached to nothing until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingAbdominalBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout params. Attaching happens below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_training_abdominal_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingAbdominalBreathBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_character;
      // If the view under img_character is not an ImageView, the generic cast on this assignment
      // throws ClassCastException instead of taking the missing-id path.
      ImageView imgCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imgCharacter == null) {
        break missingId;
      }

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

      id = R.id.view_bottom;
      // The two View lookups, view_bottom and view_top, come last. A layout missing both reports
      // view_bottom, because the search stops at the first null.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This cast runs only after all eight children are found, and a root of any other type
      // throws ClassCastException here.
      return new FragmentTrainingAbdominalBreathBinding((ConstraintLayout) rootView, imgCharacter,
          tvExhaleDesc, tvInhaleDesc, tvSubtitle, tvTip, tvTitle, viewBottom, viewTop);
    }
    // For example, if every text view exists but view_top is absent, id holds R.id.view_top, and
    // its full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
