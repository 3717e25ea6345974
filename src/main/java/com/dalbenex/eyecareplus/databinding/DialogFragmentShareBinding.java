/*
 * Wraps the share dialog layout, whose root is a CoordinatorLayout, and gives typed access to its
 * close icon, list and title. inflate inflates the layout and passes the root to bind. bind
 * resolves the children by id, reuses the root itself as the bottom-sheet field, and either
 * returns a full binding or throws for the first missing id.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class DialogFragmentShareBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Holds the same object as rootView, because bind assigns the root view here instead of
   * searching its children.
   */
  @NonNull
  public final CoordinatorLayout layoutBottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as AppCompatTextView, so bind's lookup must find that class or a subclass under
   * tv_title.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogFragmentShareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgClose, @NonNull CoordinatorLayout layoutBottomSheet,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutBottomSheet = layoutBottomSheet;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent. Attaching is done by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Storing id before each lookup lets a break report exactly which view was missing.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // No lookup happens here, so this step never breaks. A root that is not a CoordinatorLayout
      // throws a ClassCastException, but only after img_close was found.
      CoordinatorLayout layoutBottomSheet = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when img_close, recycler_view and tv_title were all found.
      return new DialogFragmentShareBinding((CoordinatorLayout) rootView, imgClose,
          layoutBottomSheet, recyclerView, tvTitle);
    }
    // For example, if only tv_title is absent, id still holds R.id.tv_title, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
