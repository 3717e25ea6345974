/*
 * Binds R.layout.item_training_filter, a LinearLayout root holding a divider view and a text view.
 * inflate builds the views and calls bind, which finds the two children by ID in order and throws
 * a NullPointerException naming the first one that is missing.
 */
package com.dalbenex.eyecareplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;

public final class ItemTrainingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemTrainingFilterBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView below when the flag is
    // set.
    View root = inflater.inflate(R.layout.item_training_filter, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Searches the children of rootView; a miss leaves id as R.id.divider for the error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of another class throws
      // ClassCastException here.
      return new ItemTrainingFilterBinding((LinearLayout) rootView, divider, tvName);
    }
    // If divider is missing, the tv_name lookup never runs and the message names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
