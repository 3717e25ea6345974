/*
 * Binds R.layout.item_share, which has an image and a text view under a ConstraintLayout root.
 * inflate builds the views and calls bind, which looks both children up by ID and stops at the
 * first one missing, reporting it by resource name in a NullPointerException.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class ItemShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgItemSheet;

  /**
   * Typed as AppCompatTextView, so the layout must declare that class or a subclass for the
   * assignment to hold.
   */
  @NonNull
  public final AppCompatTextView tvTitleItemSheet;

  private ItemShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgItemSheet,
      @NonNull AppCompatTextView tvTitleItemSheet) {
    this.rootView = rootView;
    this.imgItemSheet = imgItemSheet;
    this.tvTitleItemSheet = tvTitleItemSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it is done separately below, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error after a break names the right view.
    int id;
    missingId: {
      id = R.id.img_item_sheet;
      ImageView imgItemSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSheet == null) {
        break missingId;
      }

      id = R.id.tv_title_item_sheet;
      AppCompatTextView tvTitleItemSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleItemSheet == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException.
      return new ItemShareBinding((ConstraintLayout) rootView, imgItemSheet, tvTitleItemSheet);
    }
    // If img_item_sheet is missing, the second lookup never runs and the message names
    // img_item_sheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
