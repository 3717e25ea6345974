/*
 * Collects the views of the hints dialog layout into one object: the close icon, the
 * start-training container, the hints list, the title text and the title's group. inflate builds
 * the layout and hands its root to bind. bind looks up each view by id in field order and either
 * returns a complete binding or throws for the first id it cannot find.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class DialogFragmentHintsBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, so callers need no cast. The cast in bind
   * fails if the inflated root is some other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout layoutStartTraining;

  /**
   * Nothing here sets an adapter on this list, so it shows no items until the caller supplies one.
   */
  @NonNull
  public final RecyclerView rvHints;

  @NonNull
  public final TextView tvHintsTitle;

  @NonNull
  public final LinearLayout viewGroupTitle;

  private DialogFragmentHintsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull FrameLayout layoutStartTraining,
      @NonNull RecyclerView rvHints, @NonNull TextView tvHintsTitle,
      @NonNull LinearLayout viewGroupTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutStartTraining = layoutStartTraining;
    this.rvHints = rvHints;
    this.tvHintsTitle = tvHintsTitle;
    this.viewGroupTitle = viewGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does that when asked, and a null parent
    // with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_hints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHintsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves id naming the missing
    // view for the exception below.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_start_training;
      FrameLayout layoutStartTraining = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTraining == null) {
        break missingId;
      }

      id = R.id.rv_hints;
      RecyclerView rvHints = ViewBindings.findChildViewById(rootView, id);
      if (rvHints == null) {
        break missingId;
      }

      id = R.id.tv_hints_title;
      TextView tvHintsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintsTitle == null) {
        break missingId;
      }

      id = R.id.view_group_title;
      LinearLayout viewGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupTitle == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view.
      return new DialogFragmentHintsBinding((ConstraintLayout) rootView, imgClose,
          layoutStartTraining, rvHints, tvHintsTitle, viewGroupTitle);
    }
    // For example, if only view_group_title is absent, the four earlier lookups succeed, and the
    // message names the resource for R.id.view_group_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
